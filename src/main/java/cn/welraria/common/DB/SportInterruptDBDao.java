/*
 * Maps SportInterruptDB objects to rows of the SPORT_INTERRUPT_DB table through greenDAO's
 * AbstractDao. Each row has an integer "_id" primary key held in the tagTime field plus six
 * nullable text columns, three of which hold JSON strings stored and returned as they are, without
 * parsing. The base class binds entities with bindValues for inserts and updates, rebuilds them
 * from cursors with readEntity or reads just the id with readKey, and writes SQLite's assigned id
 * back through updateKeyAfterInsert. The Properties ordinals, the CREATE TABLE text, the bind
 * positions and the cursor offsets share one column order, so all four must move together.
 */
package cn.welraria.common.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welraria.common.DB.NewMovement.SportInterruptDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_INTERRUPT_DB".
 */
public class SportInterruptDBDao extends AbstractDao<SportInterruptDB, Long> {

    /**
     * The base class uses this name when it builds queries; createTable and dropTable repeat it in
     * their SQL, so a rename must touch both.
     */
    public static final String TABLENAME = "SPORT_INTERRUPT_DB";

    /**
     * Properties of entity SportInterruptDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set, so tagTime holds the "_id" row id; the
         * other six map one-to-one onto TEXT columns in ordinal order.
         */
        public final static Property TagTime = new Property(0, Long.class, "tagTime", true, "_id");
        public final static Property ExId = new Property(1, String.class, "exId", false, "EX_ID");
        public final static Property PlanId = new Property(2, String.class, "planId", false, "PLAN_ID");
        public final static Property ExerciserSelectedPlanRecordId = new Property(3, String.class, "exerciserSelectedPlanRecordId", false, "EXERCISER_SELECTED_PLAN_RECORD_ID");
        /**
         * The JSON properties are plain String columns; this DAO neither checks nor parses their
         * contents and passes the text through unchanged.
         */
        public final static Property PlanSportItemJson = new Property(4, String.class, "planSportItemJson", false, "PLAN_SPORT_ITEM_JSON");
        public final static Property MoveInfoJson = new Property(5, String.class, "moveInfoJson", false, "MOVE_INFO_JSON");
        public final static Property SportDataJson = new Property(6, String.class, "sportDataJson", false, "SPORT_DATA_JSON");
    }


    public SportInterruptDBDao(DaoConfig config) {
        super(config);
    }

    public SportInterruptDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails on an existing table; with true it leaves
        // that table and its rows alone. AUTOINCREMENT makes SQLite pick a new "_id" whenever an
        // insert leaves it NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_INTERRUPT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tagTime
                "\"EX_ID\" TEXT," + // 1: exId
                "\"PLAN_ID\" TEXT," + // 2: planId
                "\"EXERCISER_SELECTED_PLAN_RECORD_ID\" TEXT," + // 3: exerciserSelectedPlanRecordId
                "\"PLAN_SPORT_ITEM_JSON\" TEXT," + // 4: planSportItemJson
                "\"MOVE_INFO_JSON\" TEXT," + // 5: moveInfoJson
                "\"SPORT_DATA_JSON\" TEXT);"); // 6: sportDataJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_INTERRUPT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportInterruptDB entity) {
        // Statements are reused between entities, so old values are cleared first; a null field is
        // then skipped and its parameter stays SQL NULL instead of keeping the previous entity's
        // value. Positions run from 1 to 7 as ordinal plus one, tagTime at 1 and sportDataJson at
        // 7.
        stmt.clearBindings();

        Long tagTime = entity.getTagTime();
        if (tagTime != null) {
            stmt.bindLong(1, tagTime);
        }

        String exId = entity.getExId();
        if (exId != null) {
            stmt.bindString(2, exId);
        }

        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(3, planId);
        }

        String exerciserSelectedPlanRecordId = entity.getExerciserSelectedPlanRecordId();
        if (exerciserSelectedPlanRecordId != null) {
            stmt.bindString(4, exerciserSelectedPlanRecordId);
        }

        String planSportItemJson = entity.getPlanSportItemJson();
        if (planSportItemJson != null) {
            stmt.bindString(5, planSportItemJson);
        }

        String moveInfoJson = entity.getMoveInfoJson();
        if (moveInfoJson != null) {
            stmt.bindString(6, moveInfoJson);
        }

        String sportDataJson = entity.getSportDataJson();
        if (sportDataJson != null) {
            stmt.bindString(7, sportDataJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportInterruptDB entity) {
        // Same positions and null handling as the DatabaseStatement overload; the two must be
        // changed together.
        stmt.clearBindings();

        Long tagTime = entity.getTagTime();
        if (tagTime != null) {
            stmt.bindLong(1, tagTime);
        }

        String exId = entity.getExId();
        if (exId != null) {
            stmt.bindString(2, exId);
        }

        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(3, planId);
        }

        String exerciserSelectedPlanRecordId = entity.getExerciserSelectedPlanRecordId();
        if (exerciserSelectedPlanRecordId != null) {
            stmt.bindString(4, exerciserSelectedPlanRecordId);
        }

        String planSportItemJson = entity.getPlanSportItemJson();
        if (planSportItemJson != null) {
            stmt.bindString(5, planSportItemJson);
        }

        String moveInfoJson = entity.getMoveInfoJson();
        if (moveInfoJson != null) {
            stmt.bindString(6, moveInfoJson);
        }

        String sportDataJson = entity.getSportDataJson();
        if (sportDataJson != null) {
            stmt.bindString(7, sportDataJson);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(SportInterruptDB entity, long rowId) {
        // An entity inserted with tagTime null that SQLite stores as row 7 now reports tagTime 7,
        // so later updates and deletes by key reach that row.
        entity.setTagTime(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportInterruptDB entity) {
        if (entity != null) {
            return entity.getTagTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportInterruptDB entity) {
        // Unlike getKey there is no null guard, so the entity must not be null; false means an
        // insert lets SQLite pick the id.
        return entity.getTagTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class it may write the generated id back into the entity
        // through updateKeyAfterInsert.
        return true;
    }

    @Override
    public SportInterruptDB readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, 0 for a plain query; with offset
        // 2, tagTime comes from column 2 and sportDataJson from column 8. A NULL column becomes
        // null rather than an empty string or 0.
        SportInterruptDB entity = new SportInterruptDB(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagTime
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // exId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // exerciserSelectedPlanRecordId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // planSportItemJson
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // moveInfoJson
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // sportDataJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportInterruptDB entity, int offset) {
        // Overwrites all seven fields of an existing object, setting a field to null where its
        // column is NULL.
        entity.setTagTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExerciserSelectedPlanRecordId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlanSportItemJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMoveInfoJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSportDataJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base class can get a row's id without building the
        // whole entity; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
