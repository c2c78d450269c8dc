/*
 * Maps MovementPause objects to rows of the MOVEMENT_PAUSE table through greenDAO's AbstractDao,
 * using five nullable integer columns whose first, "_id", is the primary key kept in the
 * createTime field. The base class calls bindValues to fill insert and update statements, and
 * readEntity and readKey to turn cursor rows back into objects. After an insert it calls
 * updateKeyAfterInsert to store the id SQLite assigns. The Properties ordinals, the CREATE TABLE
 * column order, the bind positions (ordinal plus one) and the cursor offsets all follow one order
 * and must change together.
 */
package cn.welraria.common.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welraria.common.DB.NewMovement.MovementPause;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOVEMENT_PAUSE".
*/
public class MovementPauseDao extends AbstractDao<MovementPause, Long> {

    /**
     * The base class uses this name when it builds queries; createTable and dropTable repeat it in
     * their SQL, so a rename must touch both.
     */
    public static final String TABLENAME = "MOVEMENT_PAUSE";

    /**
     * Properties of entity MovementPause.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only
         * this property is the key, so createTime holds the "_id" row id.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", true, "_id");
        public final static Property MovementId = new Property(1, Long.class, "movementId", false, "MOVEMENT_ID");
        public final static Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
        public final static Property StopTime = new Property(3, Long.class, "stopTime", false, "STOP_TIME");
        public final static Property RestSeconds = new Property(4, Long.class, "restSeconds", false, "REST_SECONDS");
    }


    public MovementPauseDao(DaoConfig config) {
        super(config);
    }
    
    public MovementPauseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails on an existing table; with true it leaves
        // that table and its rows alone. AUTOINCREMENT makes SQLite pick a new "_id" whenever an
        // insert leaves it NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOVEMENT_PAUSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: createTime
                "\"MOVEMENT_ID\" INTEGER," + // 1: movementId
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"STOP_TIME\" INTEGER," + // 3: stopTime
                "\"REST_SECONDS\" INTEGER);"); // 4: restSeconds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVEMENT_PAUSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MovementPause entity) {
        // Statements are reused between entities, so old values are cleared first; a null field is
        // then skipped and its parameter stays SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }
 
        Long movementId = entity.getMovementId();
        if (movementId != null) {
            stmt.bindLong(2, movementId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime);
        }
 
        Long stopTime = entity.getStopTime();
        if (stopTime != null) {
            stmt.bindLong(4, stopTime);
        }
 
        Long restSeconds = entity.getRestSeconds();
        if (restSeconds != null) {
            stmt.bindLong(5, restSeconds);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MovementPause entity) {
        // Same positions and null handling as the DatabaseStatement overload; the two must be
        // changed together.
        stmt.clearBindings();
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }
 
        Long movementId = entity.getMovementId();
        if (movementId != null) {
            stmt.bindLong(2, movementId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime);
        }
 
        Long stopTime = entity.getStopTime();
        if (stopTime != null) {
            stmt.bindLong(4, stopTime);
        }
 
        Long restSeconds = entity.getRestSeconds();
        if (restSeconds != null) {
            stmt.bindLong(5, restSeconds);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(MovementPause entity, long rowId) {
        // An entity inserted with createTime null that SQLite stores as row 42 now reports
        // createTime 42, so later updates and deletes by key find its row.
        entity.setCreateTime(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MovementPause entity) {
        if(entity != null) {
            return entity.getCreateTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MovementPause entity) {
        // Unlike getKey there is no null guard, so the entity must not be null; false means an
        // insert lets SQLite pick the id.
        return entity.getCreateTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public MovementPause readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, 0 for a plain query; with offset
        // 3, createTime comes from column 3 and restSeconds from column 7. A NULL column becomes a
        // null Long, not 0.
        MovementPause entity = new MovementPause(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // movementId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // stopTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // restSeconds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MovementPause entity, int offset) {
        // Overwrites every field of an existing object, setting a field to null where its column
        // is NULL.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMovementId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStopTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRestSeconds(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
