/*
 * Maps ConfigurationFileDB objects to a four-column SQLite table for greenDAO, whose AbstractDao
 * base calls these methods to write, read and key entities. Column ordinals, bind indexes (ordinal
 * plus one) and cursor offsets share one order: key, code, file, url. The key lives in
 * configurationFileId but is stored in the "_id" column, and a null key lets SQLite assign one on
 * insert.
 */
package cn.welraria.common.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welraria.common.DB.NewMovement.ConfigurationFileDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONFIGURATION_FILE_DB". One row per recognition configuration file, by its code and url.
 */
public class ConfigurationFileDBDao extends AbstractDao<ConfigurationFileDB, Long> {

    /**
     * createTable and dropTable spell this name out in their SQL instead of using the constant.
     */
    public static final String TABLENAME = "CONFIGURATION_FILE_DB";

    /**
     * Properties of entity ConfigurationFileDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property has its own Java name but maps to "_id"; it is the only property
         * flagged true as primary key.
         */
        public final static Property ConfigurationFileId = new Property(0, Long.class, "configurationFileId", true, "_id");
        public final static Property ConfigurationFileCode = new Property(1, String.class, "configurationFileCode", false, "CONFIGURATION_FILE_CODE");
        public final static Property ConfigurationFile = new Property(2, String.class, "configurationFile", false, "CONFIGURATION_FILE");
        public final static Property ConfigurationFileUrl = new Property(3, String.class, "configurationFileUrl", false, "CONFIGURATION_FILE_URL");
    }


    public ConfigurationFileDBDao(DaoConfig config) {
        super(config);
    }

    public ConfigurationFileDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call do nothing; DaoMaster.OpenHelper.onCreate passes
        // false, so an existing table there would be an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIGURATION_FILE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: configurationFileId
                "\"CONFIGURATION_FILE_CODE\" TEXT," + // 1: configurationFileCode
                "\"CONFIGURATION_FILE\" TEXT," + // 2: configurationFile
                "\"CONFIGURATION_FILE_URL\" TEXT);"); // 3: configurationFileUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIGURATION_FILE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigurationFileDB entity) {
        // Clearing bindings first means a null field below is written as SQL NULL rather than a
        // value left from an earlier entity.
        stmt.clearBindings();

        // Indexes run 1 to 4, one more than the ordinals; leaving a null key unbound inserts NULL
        // into _id, so SQLite picks the key.
        Long configurationFileId = entity.getConfigurationFileId();
        if (configurationFileId != null) {
            stmt.bindLong(1, configurationFileId);
        }

        String configurationFileCode = entity.getConfigurationFileCode();
        if (configurationFileCode != null) {
            stmt.bindString(2, configurationFileCode);
        }

        String configurationFile = entity.getConfigurationFile();
        if (configurationFile != null) {
            stmt.bindString(3, configurationFile);
        }

        String configurationFileUrl = entity.getConfigurationFileUrl();
        if (configurationFileUrl != null) {
            stmt.bindString(4, configurationFileUrl);
        }

    }

    /**
     * Same bindings for the platform statement type; change both overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigurationFileDB entity) {
        stmt.clearBindings();

        Long configurationFileId = entity.getConfigurationFileId();
        if (configurationFileId != null) {
            stmt.bindLong(1, configurationFileId);
        }

        String configurationFileCode = entity.getConfigurationFileCode();
        if (configurationFileCode != null) {
            stmt.bindString(2, configurationFileCode);
        }

        String configurationFile = entity.getConfigurationFile();
        if (configurationFile != null) {
            stmt.bindString(3, configurationFile);
        }

        String configurationFileUrl = entity.getConfigurationFileUrl();
        if (configurationFileUrl != null) {
            stmt.bindString(4, configurationFileUrl);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset; NULL gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConfigurationFileDB readEntity(Cursor cursor, int offset) {
        // The isNull guards keep SQL NULL as Java null for every column.
        ConfigurationFileDB entity = new ConfigurationFileDB( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // configurationFileId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // configurationFileCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // configurationFile
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // configurationFileUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConfigurationFileDB entity, int offset) {
        // Overwrites all four fields of an existing object from the same offsets.
        entity.setConfigurationFileId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConfigurationFileCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConfigurationFile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConfigurationFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConfigurationFileDB entity, long rowId) {
        // Stores the SQLite rowid as the key so the inserted object can later be updated or
        // deleted by it.
        entity.setConfigurationFileId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConfigurationFileDB entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getConfigurationFileId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConfigurationFileDB entity) {
        // True once the key is set, by the caller or by updateKeyAfterInsert.
        return entity.getConfigurationFileId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
