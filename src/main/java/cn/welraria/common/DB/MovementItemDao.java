/*
 * Maps MovementItem objects to rows of the MOVEMENT_ITEM table for greenDAO's AbstractDao, which
 * drives the calls. createTable and dropTable manage the schema, the two bindValues methods push
 * an entity's 22 fields into a statement, and readKey and readEntity turn a cursor row back into a
 * key or an entity. The Properties ordinals, the column order in createTable, the 1-based bind
 * indices and the 0-based cursor offsets all describe one layout, so a column that is added or
 * moved must change in every one of them. The key is movementItemId, kept in the _id column and
 * written back from SQLite after an insert.
 */
package cn.welraria.common.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welraria.common.DB.NewMovement.MovementItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the _id INTEGER column. An entity with a null key is inserted with
 * NULL there, so SQLite picks the row id.
 */
public class MovementItemDao extends AbstractDao<MovementItem, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, because those SQL literals
     * are not built from this constant.
     */
    public static final String TABLENAME = "MOVEMENT_ITEM";

    /**
     * Properties of entity MovementItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is also the cursor offset readEntity uses, so MovementItemId at ordinal 0 is
         * read from offset + 0 and bound at index 1.
         */
        public final static Property MovementItemId = new Property(0, Long.class, "movementItemId", true, "_id");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateProjectType = new Property(2, Integer.class, "createProjectType", false, "CREATE_PROJECT_TYPE");
        public final static Property StartTime = new Property(3, Long.class, "startTime", false, "START_TIME");
        public final static Property StopTime = new Property(4, Long.class, "stopTime", false, "STOP_TIME");
        public final static Property ProjectId = new Property(5, String.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(6, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectCode = new Property(7, String.class, "projectCode", false, "PROJECT_CODE");
        public final static Property AiFileName = new Property(8, String.class, "aiFileName", false, "AI_FILE_NAME");
        public final static Property Code = new Property(9, String.class, "code", false, "CODE");
        public final static Property ProfileUri = new Property(10, String.class, "profileUri", false, "PROFILE_URI");
        public final static Property ProjectDescription = new Property(11, String.class, "projectDescription", false, "PROJECT_DESCRIPTION");
        public final static Property ProjectImgUri = new Property(12, String.class, "projectImgUri", false, "PROJECT_IMG_URI");
        public final static Property ProjectVideo = new Property(13, String.class, "projectVideo", false, "PROJECT_VIDEO");
        /**
         * A Float field stored in a REAL column: bindValues widens it with bindDouble, and
         * readEntity narrows it back with getFloat.
         */
        public final static Property ProjectScore = new Property(14, Float.class, "projectScore", false, "PROJECT_SCORE");
        public final static Property CountTotal = new Property(15, Long.class, "countTotal", false, "COUNT_TOTAL");
        public final static Property KeepTimeTotal = new Property(16, Long.class, "keepTimeTotal", false, "KEEP_TIME_TOTAL");
        public final static Property RestTime = new Property(17, Long.class, "restTime", false, "REST_TIME");
        public final static Property Count = new Property(18, Long.class, "count", false, "COUNT");
        public final static Property KeepTime = new Property(19, Long.class, "keepTime", false, "KEEP_TIME");
        public final static Property ProjectType = new Property(20, String.class, "projectType", false, "PROJECT_TYPE");
        /**
         * The last ordinal is 21, so a row holds 22 columns and bindValues uses indices 1 to 22.
         */
        public final static Property Status = new Property(21, Integer.class, "status", false, "STATUS");
    }


    /**
     * Used when no session is supplied; the config describes this table to AbstractDao.
     */
    public MovementItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant, passed straight through to AbstractDao.
     */
    public MovementItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "MOVEMENT_ITEM" (...), which
        // does nothing if the table already exists. With false, SQLite raises an error when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means a NULL key on insert gets a new row id that SQLite does not
        // reuse from deleted rows. No column here is NOT NULL, so every other field may be stored
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVEMENT_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: movementItemId
                "\"CREATE_TIME\" INTEGER," + // 1: createTime
                "\"CREATE_PROJECT_TYPE\" INTEGER," + // 2: createProjectType
                "\"START_TIME\" INTEGER," + // 3: startTime
                "\"STOP_TIME\" INTEGER," + // 4: stopTime
                "\"PROJECT_ID\" TEXT," + // 5: projectId
                "\"PROJECT_NAME\" TEXT," + // 6: projectName
                "\"PROJECT_CODE\" TEXT," + // 7: projectCode
                "\"AI_FILE_NAME\" TEXT," + // 8: aiFileName
                "\"CODE\" TEXT," + // 9: code
                "\"PROFILE_URI\" TEXT," + // 10: profileUri
                "\"PROJECT_DESCRIPTION\" TEXT," + // 11: projectDescription
                "\"PROJECT_IMG_URI\" TEXT," + // 12: projectImgUri
                "\"PROJECT_VIDEO\" TEXT," + // 13: projectVideo
                "\"PROJECT_SCORE\" REAL," + // 14: projectScore
                "\"COUNT_TOTAL\" INTEGER," + // 15: countTotal
                "\"KEEP_TIME_TOTAL\" INTEGER," + // 16: keepTimeTotal
                "\"REST_TIME\" INTEGER," + // 17: restTime
                "\"COUNT\" INTEGER," + // 18: count
                "\"KEEP_TIME\" INTEGER," + // 19: keepTime
                "\"PROJECT_TYPE\" TEXT," + // 20: projectType
                "\"STATUS\" INTEGER);"); // 21: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "MOVEMENT_ITEM". With false, dropping
        // a table that is missing raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVEMENT_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MovementItem entity) {
        // Clearing first matters because the statement can be reused. Any field left unbound below
        // must end up NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // The bind index is the property ordinal plus one. A null id stays NULL, so an insert lets
        // SQLite assign _id.
        Long movementItemId = entity.getMovementItemId();
        if (movementItemId != null) {
            stmt.bindLong(1, movementItemId);
        }
 
        // Times are stored as INTEGER. When a time is null it is not bound, so the column holds
        // NULL.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        // Integer fields are widened to long for bindLong, and readEntity reads them back with
        // getInt.
        Integer createProjectType = entity.getCreateProjectType();
        if (createProjectType != null) {
            stmt.bindLong(3, createProjectType);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTime);
        }
 
        Long stopTime = entity.getStopTime();
        if (stopTime != null) {
            stmt.bindLong(5, stopTime);
        }
 
        // Strings go through bindString. An empty string is stored as empty text; only a null
        // becomes NULL.
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(6, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(7, projectName);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(8, projectCode);
        }
 
        String aiFileName = entity.getAiFileName();
        if (aiFileName != null) {
            stmt.bindString(9, aiFileName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
 
        String profileUri = entity.getProfileUri();
        if (profileUri != null) {
            stmt.bindString(11, profileUri);
        }
 
        String projectDescription = entity.getProjectDescription();
        if (projectDescription != null) {
            stmt.bindString(12, projectDescription);
        }
 
        String projectImgUri = entity.getProjectImgUri();
        if (projectImgUri != null) {
            stmt.bindString(13, projectImgUri);
        }
 
        String projectVideo = entity.getProjectVideo();
        if (projectVideo != null) {
            stmt.bindString(14, projectVideo);
        }
 
        // The Float is widened to double for bindDouble. For example, 0.1f is stored as its exact
        // float value, about 0.10000000149, not as the double 0.1.
        Float projectScore = entity.getProjectScore();
        if (projectScore != null) {
            stmt.bindDouble(15, projectScore);
        }
 
        Long countTotal = entity.getCountTotal();
        if (countTotal != null) {
            stmt.bindLong(16, countTotal);
        }
 
        Long keepTimeTotal = entity.getKeepTimeTotal();
        if (keepTimeTotal != null) {
            stmt.bindLong(17, keepTimeTotal);
        }
 
        Long restTime = entity.getRestTime();
        if (restTime != null) {
            stmt.bindLong(18, restTime);
        }
 
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(19, count);
        }
 
        Long keepTime = entity.getKeepTime();
        if (keepTime != null) {
            stmt.bindLong(20, keepTime);
        }
 
        String projectType = entity.getProjectType();
        if (projectType != null) {
            stmt.bindString(21, projectType);
        }
 
        // Index 22 is the last placeholder. It pairs with STATUS at ordinal 21 and cursor offset +
        // 21.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(22, status);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MovementItem entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement.
        // The two methods must stay identical, index for index.
        stmt.clearBindings();
 
        Long movementItemId = entity.getMovementItemId();
        if (movementItemId != null) {
            stmt.bindLong(1, movementItemId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        Integer createProjectType = entity.getCreateProjectType();
        if (createProjectType != null) {
            stmt.bindLong(3, createProjectType);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTime);
        }
 
        Long stopTime = entity.getStopTime();
        if (stopTime != null) {
            stmt.bindLong(5, stopTime);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(6, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(7, projectName);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(8, projectCode);
        }
 
        String aiFileName = entity.getAiFileName();
        if (aiFileName != null) {
            stmt.bindString(9, aiFileName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
 
        String profileUri = entity.getProfileUri();
        if (profileUri != null) {
            stmt.bindString(11, profileUri);
        }
 
        String projectDescription = entity.getProjectDescription();
        if (projectDescription != null) {
            stmt.bindString(12, projectDescription);
        }
 
        String projectImgUri = entity.getProjectImgUri();
        if (projectImgUri != null) {
            stmt.bindString(13, projectImgUri);
        }
 
        String projectVideo = entity.getProjectVideo();
        if (projectVideo != null) {
            stmt.bindString(14, projectVideo);
        }
 
        Float projectScore = entity.getProjectScore();
        if (projectScore != null) {
            stmt.bindDouble(15, projectScore);
        }
 
        Long countTotal = entity.getCountTotal();
        if (countTotal != null) {
            stmt.bindLong(16, countTotal);
        }
 
        Long keepTimeTotal = entity.getKeepTimeTotal();
        if (keepTimeTotal != null) {
            stmt.bindLong(17, keepTimeTotal);
        }
 
        Long restTime = entity.getRestTime();
        if (restTime != null) {
            stmt.bindLong(18, restTime);
        }
 
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(19, count);
        }
 
        Long keepTime = entity.getKeepTime();
        if (keepTime != null) {
            stmt.bindLong(20, keepTime);
        }
 
        String projectType = entity.getProjectType();
        if (projectType != null) {
            stmt.bindString(21, projectType);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(22, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset + 0. isNull is checked first because getLong cannot
        // express NULL, so a NULL id becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MovementItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity, passing constructor arguments in column order. offset is where this
        // entity's columns start in the row: with offset 5, the id comes from column 5 and status
        // from column 26. Each column is null-checked so that SQL NULL becomes a Java null instead
        // of a primitive default.
        MovementItem entity = new MovementItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // movementItemId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // createProjectType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // stopTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // projectId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // projectName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // projectCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // aiFileName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // profileUri
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // projectDescription
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // projectImgUri
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // projectVideo
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // projectScore
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // countTotal
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // keepTimeTotal
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // restTime
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // count
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // keepTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // projectType
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MovementItem entity, int offset) {
        // Overwrites every field of an existing instance from the row, including nulls, so the
        // instance ends up matching the row exactly.
        entity.setMovementItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreateProjectType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStopTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProjectId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProjectName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAiFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProfileUri(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProjectDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProjectImgUri(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProjectVideo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // getFloat narrows the stored REAL back into the Float field.
        entity.setProjectScore(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setCountTotal(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setKeepTimeTotal(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setRestTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setCount(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setKeepTime(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setProjectType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStatus(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MovementItem entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Writing it into the entity lets
        // later update or delete calls find the same row.
        entity.setMovementItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MovementItem entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMovementItemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(MovementItem entity) {
        // Expects a non-null entity. Returns true once an id has been set, either by the caller or
        // by updateKeyAfterInsert.
        return entity.getMovementItemId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table.
        return true;
    }
    
}
