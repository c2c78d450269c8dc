/*
 * Maps MovementItemLog objects to the MOVEMENT_ITEM_LOG table through greenDAO's AbstractDao. The
 * static methods create and drop the table, bindValues writes the five fields into statement slots
 * 1 to 5, and readKey and readEntity read them back from cursor columns offset through offset + 4.
 * The key field is createTime, stored in the autoincrement _id column. An entity inserted without
 * a createTime therefore gets a SQLite row id written into that field.
 */
package cn.welraria.common.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welraria.common.DB.NewMovement.MovementItemLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MovementItemLogDao extends AbstractDao<MovementItemLog, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MOVEMENT_ITEM_LOG";

    /**
     * Properties of entity MovementItemLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary-key property: the createTime field maps to the _id column at ordinal 0. Every
         * key lookup, and bind index 1, refers to it.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", true, "_id");
        public final static Property StartTime = new Property(1, Long.class, "startTime", false, "START_TIME");
        public final static Property StopTime = new Property(2, Long.class, "stopTime", false, "STOP_TIME");
        public final static Property QualityScore = new Property(3, Double.class, "qualityScore", false, "QUALITY_SCORE");
        /**
         * The last ordinal is 4, giving five columns per row.
         */
        public final static Property ActionScore = new Property(4, Integer.class, "actionScore", false, "ACTION_SCORE");
    }


    public MovementItemLogDao(DaoConfig config) {
        super(config);
    }
    
    public MovementItemLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Example: with ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "MOVEMENT_ITEM_LOG". Inserting NULL into _id makes SQLite fill it with a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVEMENT_ITEM_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: createTime
                "\"START_TIME\" INTEGER," + // 1: startTime
                "\"STOP_TIME\" INTEGER," + // 2: stopTime
                "\"QUALITY_SCORE\" REAL," + // 3: qualityScore
                "\"ACTION_SCORE\" INTEGER);"); // 4: actionScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVEMENT_ITEM_LOG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MovementItemLog entity) {
        // Cleared first so that null fields below stay NULL instead of keeping values bound for an
        // earlier entity.
        stmt.clearBindings();
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }
 
        Long stopTime = entity.getStopTime();
        if (stopTime != null) {
            stmt.bindLong(3, stopTime);
        }
 
        // The Double binds without conversion and is read back with getDouble, unlike the Float
        // score in MovementItemDao.
        Double qualityScore = entity.getQualityScore();
        if (qualityScore != null) {
            stmt.bindDouble(4, qualityScore);
        }
 
        Integer actionScore = entity.getActionScore();
        if (actionScore != null) {
            stmt.bindLong(5, actionScore);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MovementItemLog entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement; both must
        // stay identical.
        stmt.clearBindings();
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }
 
        Long stopTime = entity.getStopTime();
        if (stopTime != null) {
            stmt.bindLong(3, stopTime);
        }
 
        Double qualityScore = entity.getQualityScore();
        if (qualityScore != null) {
            stmt.bindDouble(4, qualityScore);
        }
 
        Integer actionScore = entity.getActionScore();
        if (actionScore != null) {
            stmt.bindLong(5, actionScore);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MovementItemLog readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. With offset 3, createTime comes from column 3
        // and actionScore from column 7.
        MovementItemLog entity = new MovementItemLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // stopTime
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // qualityScore
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // actionScore
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MovementItemLog entity, int offset) {
        // Refills an existing instance, setting a field to null wherever the row holds NULL.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStopTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQualityScore(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setActionScore(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MovementItemLog entity, long rowId) {
        // Stores the SQLite row id as createTime, so the entity's key matches its _id after the
        // insert.
        entity.setCreateTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MovementItemLog entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getCreateTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(MovementItemLog entity) {
        // Expects a non-null entity. The key counts as present once createTime is set.
        return entity.getCreateTime() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table.
        return true;
    }
    
}
