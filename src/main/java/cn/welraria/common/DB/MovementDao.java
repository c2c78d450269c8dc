/*
 * Maps Movement objects to rows of the MOVEMENT table for greenDAO's AbstractDao, which drives
 * inserts, loads and refreshes through the overrides here. The Properties ordinals, the CREATE
 * TABLE column order, the 1-based bind indexes and the cursor offsets all follow one 18-column
 * layout, so a column that is added or moved must be changed in every one of those places at once.
 * The key property createTime sits on the AUTOINCREMENT _id column; after an insert the base class
 * passes the new row id to updateKeyAfterInsert, which writes it back into the entity. Null fields
 * are left unbound and read back as null, so a null in any column survives the round trip.
 */
package cn.welraria.common.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welraria.common.DB.NewMovement.Movement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOVEMENT".
 */
public class MovementDao extends AbstractDao<Movement, Long> {

    /**
     * The same name is also spelled out inside the SQL of createTable and dropTable, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "MOVEMENT";

    /**
     * Properties of entity Movement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is both the cursor offset used by
         * readEntity and one less than the bind index used in bindValues; only this property has
         * the primary-key flag set, and it maps to the _id column.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", true, "_id");
        public final static Property StartTime = new Property(1, Long.class, "startTime", false, "START_TIME");
        public final static Property StopTime = new Property(2, Long.class, "stopTime", false, "STOP_TIME");
        /**
         * Integer properties such as this one are stored in INTEGER columns, written with bindLong
         * and read back with getInt.
         */
        public final static Property Day = new Property(3, Integer.class, "day", false, "DAY");
        public final static Property Target = new Property(4, Integer.class, "target", false, "TARGET");
        public final static Property DataTime = new Property(5, String.class, "dataTime", false, "DATA_TIME");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property MovementId = new Property(7, String.class, "movementId", false, "MOVEMENT_ID");
        public final static Property MovementName = new Property(8, String.class, "movementName", false, "MOVEMENT_NAME");
        public final static Property MovementDescribe = new Property(9, String.class, "movementDescribe", false, "MOVEMENT_DESCRIBE");
        public final static Property MovementType = new Property(10, Integer.class, "movementType", false, "MOVEMENT_TYPE");
        public final static Property ExerciseTypeEnum = new Property(11, String.class, "exerciseTypeEnum", false, "EXERCISE_TYPE_ENUM");
        public final static Property PlanId = new Property(12, String.class, "planId", false, "PLAN_ID");
        public final static Property ExerciserSelectedPlanRecordId = new Property(13, String.class, "exerciserSelectedPlanRecordId", false, "EXERCISER_SELECTED_PLAN_RECORD_ID");
        public final static Property PlanName = new Property(14, String.class, "planName", false, "PLAN_NAME");
        public final static Property MovementState = new Property(15, Integer.class, "movementState", false, "MOVEMENT_STATE");
        public final static Property UploadState = new Property(16, Integer.class, "uploadState", false, "UPLOAD_STATE");
        public final static Property Estimate = new Property(17, String.class, "estimate", false, "ESTIMATE");
    }


    /**
     * Passes no DaoSession to the base class; the two-argument constructor below also ties the DAO
     * to a session.
     */
    public MovementDao(DaoConfig config) {
        super(config);
    }

    public MovementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MOVEMENT" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite pick an id larger than any it has used in this table
        // whenever the key is left NULL; no other column is NOT NULL, which matches the null
        // checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: createTime
                "\"START_TIME\" INTEGER," + // 1: startTime
                "\"STOP_TIME\" INTEGER," + // 2: stopTime
                "\"DAY\" INTEGER," + // 3: day
                "\"TARGET\" INTEGER," + // 4: target
                "\"DATA_TIME\" TEXT," + // 5: dataTime
                "\"USER_ID\" TEXT," + // 6: userId
                "\"MOVEMENT_ID\" TEXT," + // 7: movementId
                "\"MOVEMENT_NAME\" TEXT," + // 8: movementName
                "\"MOVEMENT_DESCRIBE\" TEXT," + // 9: movementDescribe
                "\"MOVEMENT_TYPE\" INTEGER," + // 10: movementType
                "\"EXERCISE_TYPE_ENUM\" TEXT," + // 11: exerciseTypeEnum
                "\"PLAN_ID\" TEXT," + // 12: planId
                "\"EXERCISER_SELECTED_PLAN_RECORD_ID\" TEXT," + // 13: exerciserSelectedPlanRecordId
                "\"PLAN_NAME\" TEXT," + // 14: planName
                "\"MOVEMENT_STATE\" INTEGER," + // 15: movementState
                "\"UPLOAD_STATE\" INTEGER," + // 16: uploadState
                "\"ESTIMATE\" TEXT);"); // 17: estimate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVEMENT\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 18 parameters of the insert or update statement the base class prepares, at index
     * ordinal + 1 because SQLite parameters start at 1; the order must match the Properties
     * ordinals.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Movement entity) {
        // The statement is reused, so without this a field that is null now would keep the value
        // bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // A null createTime leaves parameter 1 unbound, which inserts NULL into _id so SQLite
        // assigns the next id; a set value targets that exact row.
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

        // The Integer is widened to long for bindLong, which the INTEGER column stores without
        // loss.
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(4, day);
        }

        Integer target = entity.getTarget();
        if (target != null) {
            stmt.bindLong(5, target);
        }

        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(6, dataTime);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String movementId = entity.getMovementId();
        if (movementId != null) {
            stmt.bindString(8, movementId);
        }

        String movementName = entity.getMovementName();
        if (movementName != null) {
            stmt.bindString(9, movementName);
        }

        String movementDescribe = entity.getMovementDescribe();
        if (movementDescribe != null) {
            stmt.bindString(10, movementDescribe);
        }

        Integer movementType = entity.getMovementType();
        if (movementType != null) {
            stmt.bindLong(11, movementType);
        }

        String exerciseTypeEnum = entity.getExerciseTypeEnum();
        if (exerciseTypeEnum != null) {
            stmt.bindString(12, exerciseTypeEnum);
        }

        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(13, planId);
        }

        String exerciserSelectedPlanRecordId = entity.getExerciserSelectedPlanRecordId();
        if (exerciserSelectedPlanRecordId != null) {
            stmt.bindString(14, exerciserSelectedPlanRecordId);
        }

        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(15, planName);
        }

        Integer movementState = entity.getMovementState();
        if (movementState != null) {
            stmt.bindLong(16, movementState);
        }

        Integer uploadState = entity.getUploadState();
        if (uploadState != null) {
            stmt.bindLong(17, uploadState);
        }

        // estimate is the last column, so its index 18 equals the column count; a new column would
        // take index 19.
        String estimate = entity.getEstimate();
        if (estimate != null) {
            stmt.bindString(18, estimate);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, used when the base class holds a plain
     * Android SQLiteStatement; the two must stay in step or rows would be written differently
     * depending on which statement type is in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Movement entity) {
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

        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(4, day);
        }

        Integer target = entity.getTarget();
        if (target != null) {
            stmt.bindLong(5, target);
        }

        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(6, dataTime);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String movementId = entity.getMovementId();
        if (movementId != null) {
            stmt.bindString(8, movementId);
        }

        String movementName = entity.getMovementName();
        if (movementName != null) {
            stmt.bindString(9, movementName);
        }

        String movementDescribe = entity.getMovementDescribe();
        if (movementDescribe != null) {
            stmt.bindString(10, movementDescribe);
        }

        Integer movementType = entity.getMovementType();
        if (movementType != null) {
            stmt.bindLong(11, movementType);
        }

        String exerciseTypeEnum = entity.getExerciseTypeEnum();
        if (exerciseTypeEnum != null) {
            stmt.bindString(12, exerciseTypeEnum);
        }

        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(13, planId);
        }

        String exerciserSelectedPlanRecordId = entity.getExerciserSelectedPlanRecordId();
        if (exerciserSelectedPlanRecordId != null) {
            stmt.bindString(14, exerciserSelectedPlanRecordId);
        }

        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(15, planName);
        }

        Integer movementState = entity.getMovementState();
        if (movementState != null) {
            stmt.bindLong(16, movementState);
        }

        Integer uploadState = entity.getUploadState();
        if (uploadState != null) {
            stmt.bindLong(17, uploadState);
        }

        String estimate = entity.getEstimate();
        if (estimate != null) {
            stmt.bindString(18, estimate);
        }
    }

    /**
     * Reads only the key column at offset + 0 and returns null for a NULL _id; offset is where
     * this entity's columns begin in the cursor, 0 for a plain query and later in a wider row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Movement readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 5 createTime comes from
        // column 5 and estimate from column 22; isNull is checked first because getLong or getInt
        // could return a value such as 0 rather than null. The arguments follow the Movement
        // constructor's parameter order, which must match the ordinals.
        Movement entity = new Movement( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTime
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // stopTime
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // day
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // target
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dataTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // movementId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // movementName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // movementDescribe
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // movementType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // exerciseTypeEnum
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // planId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // exerciserSelectedPlanRecordId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // planName
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // movementState
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // uploadState
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // estimate
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Movement entity, int offset) {
        // Overwrites every field of an existing Movement from the row, setting fields to null for
        // NULL columns, so nothing from the entity's earlier state is kept.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStopTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDay(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTarget(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDataTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMovementId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMovementName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMovementDescribe(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMovementType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setExerciseTypeEnum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlanId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExerciserSelectedPlanRecordId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPlanName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMovementState(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setUploadState(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setEstimate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Movement entity, long rowId) {
        // Called after an insert with SQLite's new row id; storing it as createTime gives the
        // entity its key so later updates and deletes reach the same row, and the value is
        // returned to the base class as that key.
        entity.setCreateTime(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Movement entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getCreateTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Movement entity) {
        // True once updateKeyAfterInsert has written back a row id, or when the entity was loaded
        // from the table or given a createTime by its caller.
        return entity.getCreateTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that Movement objects may be changed in place, which
        // updateKeyAfterInsert and the three-argument readEntity both do.
        return true;
    }

}
