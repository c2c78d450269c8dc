/*
 * Maps MovementImgUrl objects, each holding an image name and URL, to rows of the MOVEMENT_IMG_URL
 * table for greenDAO's AbstractDao. The key property createTime maps to the AUTOINCREMENT _id
 * column and receives the new row id in updateKeyAfterInsert. The two TEXT columns carry null
 * through by being left unbound on write and checked with isNull on read. Properties ordinals 0 to
 * 2, bind indexes 1 to 3 and cursor offsets 0 to 2 describe one column order that every method
 * here relies on.
 */
package cn.welraria.common.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welraria.common.DB.NewMovement.MovementImgUrl;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOVEMENT_IMG_URL".
 */
public class MovementImgUrlDao extends AbstractDao<MovementImgUrl, Long> {

    public static final String TABLENAME = "MOVEMENT_IMG_URL";

    /**
     * Properties of entity MovementImgUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on _id; each ordinal plus 1 gives the bind index used in
         * bindValues.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", true, "_id");
        public final static Property ImgName = new Property(1, String.class, "imgName", false, "IMG_NAME");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
    }


    public MovementImgUrlDao(DaoConfig config) {
        super(config);
    }

    public MovementImgUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Leaving _id unbound on insert lets SQLite assign an id above every one already used in
        // this table.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVEMENT_IMG_URL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: createTime
                "\"IMG_NAME\" TEXT," + // 1: imgName
                "\"IMG_URL\" TEXT);"); // 2: imgUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVEMENT_IMG_URL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MovementImgUrl entity) {
        // Cleared first so that a null imgName or imgUrl is stored as NULL instead of keeping a
        // value bound for an earlier entity on the reused statement.
        stmt.clearBindings();

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }

        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(2, imgName);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
    }

    /**
     * Mirror of the overload above for a plain Android SQLiteStatement; both must bind the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MovementImgUrl entity) {
        stmt.clearBindings();

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }

        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(2, imgName);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MovementImgUrl readEntity(Cursor cursor, int offset) {
        // With offset 4, for example, the key is read from column 4, imgName from 5 and imgUrl
        // from 6.
        MovementImgUrl entity = new MovementImgUrl( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imgUrl
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MovementImgUrl entity, int offset) {
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(MovementImgUrl entity, long rowId) {
        // Stores the row id from the insert as the entity's key and returns it to the base class.
        entity.setCreateTime(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MovementImgUrl entity) {
        if(entity != null) {
            return entity.getCreateTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MovementImgUrl entity) {
        // False for an entity that was never inserted and had no createTime set.
        return entity.getCreateTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
