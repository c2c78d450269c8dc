/*
 * Maps ActionAudioDB objects to rows of a ten-column SQLite table for greenDAO. Its AbstractDao
 * base calls bindValues to write an entity, readEntity and readKey to build one from a cursor, and
 * updateKeyAfterInsert to store the new row id. The Properties ordinals, the CREATE TABLE column
 * list, the bind indexes (ordinal plus one) and the cursor offsets all follow one order, so adding
 * or moving a column means changing every one of them together. The _id column is the only key,
 * and an entity with a null id gets one from SQLite on insert.
 */
package cn.welraria.common.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welraria.common.DB.NewMovement.ActionAudioDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_AUDIO_DB". One row per downloaded voice clip; looked up by audioId, or by projectCode and audioType.
 */
public class ActionAudioDBDao extends AbstractDao<ActionAudioDB, Long> {

    /**
     * The SQL in createTable and dropTable spells the name out rather than reading this constant,
     * so a rename must touch all three places.
     */
    public static final String TABLENAME = "ACTION_AUDIO_DB";

    /**
     * Properties of entity ActionAudioDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal counted from zero; only this property passes
         * true, marking it the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectName = new Property(1, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectCode = new Property(2, String.class, "projectCode", false, "PROJECT_CODE");
        public final static Property AudioType = new Property(3, String.class, "audioType", false, "AUDIO_TYPE");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property AudioId = new Property(5, String.class, "audioId", false, "AUDIO_ID");
        public final static Property AudioName = new Property(6, String.class, "audioName", false, "AUDIO_NAME");
        public final static Property AudioUrl = new Property(7, String.class, "audioUrl", false, "AUDIO_URL");
        /**
         * Size is a Long and sort an Integer; both are stored in INTEGER columns.
         */
        public final static Property AudioSize = new Property(8, Long.class, "audioSize", false, "AUDIO_SIZE");
        public final static Property AudioSort = new Property(9, Integer.class, "audioSort", false, "AUDIO_SORT");
    }


    public ActionAudioDBDao(DaoConfig config) {
        super(config);
    }

    public ActionAudioDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, as DaoMaster.OpenHelper.onCreate passes, SQLite raises
        // an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_AUDIO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECT_NAME\" TEXT," + // 1: projectName
                "\"PROJECT_CODE\" TEXT," + // 2: projectCode
                "\"AUDIO_TYPE\" TEXT," + // 3: audioType
                "\"FILE_URL\" TEXT," + // 4: fileUrl
                "\"AUDIO_ID\" TEXT," + // 5: audioId
                "\"AUDIO_NAME\" TEXT," + // 6: audioName
                "\"AUDIO_URL\" TEXT," + // 7: audioUrl
                "\"AUDIO_SIZE\" INTEGER," + // 8: audioSize
                "\"AUDIO_SORT\" INTEGER);"); // 9: audioSort
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite raise an error; DevOpenHelper
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_AUDIO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionAudioDB entity) {
        // Clearing first makes every null field below go in as SQL NULL instead of a value left
        // bound from an earlier entity on the same statement.
        stmt.clearBindings();

        // SQLite parameters count from one, so each index is the property ordinal plus one: id at
        // 1 through audioSort at 10. A null id stays unbound, so the insert writes NULL into _id
        // and SQLite picks the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }

        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(3, projectCode);
        }

        String audioType = entity.getAudioType();
        if (audioType != null) {
            stmt.bindString(4, audioType);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }

        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(6, audioId);
        }

        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(7, audioName);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(8, audioUrl);
        }

        Long audioSize = entity.getAudioSize();
        if (audioSize != null) {
            stmt.bindLong(9, audioSize);
        }

        // The Integer widens to long for bindLong; readEntity narrows it back with getInt.
        Integer audioSort = entity.getAudioSort();
        if (audioSort != null) {
            stmt.bindLong(10, audioSort);
        }

    }

    /**
     * Same bindings for the platform SQLiteStatement; the two overloads must stay identical or
     * rows written through each path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionAudioDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }

        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(3, projectCode);
        }

        String audioType = entity.getAudioType();
        if (audioType != null) {
            stmt.bindString(4, audioType);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }

        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(6, audioId);
        }

        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(7, audioName);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(8, audioUrl);
        }

        Long audioSize = entity.getAudioSize();
        if (audioSize != null) {
            stmt.bindLong(9, audioSize);
        }

        Integer audioSort = entity.getAudioSort();
        if (audioSort != null) {
            stmt.bindLong(10, audioSort);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them; a NULL _id gives null, not the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActionAudioDB readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so SQL NULL becomes a Java null; getLong or
        // getInt alone would turn it into 0.
        ActionAudioDB entity = new ActionAudioDB( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audioType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // audioId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // audioName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // audioUrl
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // audioSize
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // audioSort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionAudioDB entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudioType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAudioId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAudioName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAudioUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudioSize(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setAudioSort(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ActionAudioDB entity, long rowId) {
        // The new SQLite rowid becomes the entity's id, so the caller's object carries its key
        // after insert; the first insert into a fresh table gets rowId 1, and the id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActionAudioDB entity) {
        // A null entity yields a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionAudioDB entity) {
        // True once an id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
