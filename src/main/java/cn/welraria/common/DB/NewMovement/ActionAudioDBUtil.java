/*
 * Reads and writes ActionAudioDB rows through a greenDAO session that this class builds for
 * itself. getInstance creates one shared instance. Its constructor creates the open helper, a
 * DaoMaster over the writable database and a new session, and keeps only the ActionAudioDBDao.
 * Each save, query or delete method then goes straight to that DAO. Rows are saved with
 * insertOrReplace, found by audioId and deleted by primary key.
 */
package cn.welraria.common.DB.NewMovement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.welraria.common.DB.ActionAudioDBDao;
import cn.welraria.common.DB.DaoMaster;
import cn.welraria.common.DB.DaoSession;
import cn.welraria.common.util.L;

import java.util.List;

/**
 * Wraps the ActionAudioDB table in cn_welraria_shanks.db. MovementHelperUtil and SportInterruotDbUtil
 * open the same file with their own helpers.
 */
public class ActionAudioDBUtil {
    ActionAudioDBDao sDb;
    /**
     * Lazily created shared instance; volatile so the double-checked lock in getInstance publishes
     * a fully constructed object.
     */
    private static volatile ActionAudioDBUtil mAudioHelper;
    private Context context;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;

    /**
     * The DaoSession argument is not used: the first call builds the instance from context1, and
     * later calls return that same instance whatever they pass.
     */
    public static ActionAudioDBUtil getInstance(DaoSession daoSession, Context context1) {

        if (mAudioHelper == null) {
            synchronized (ActionAudioDBUtil.class) {
                if (mAudioHelper == null) {
                    mAudioHelper = new ActionAudioDBUtil(context1);
                }
            }
        }
        return mAudioHelper;
    }

    public ActionAudioDBUtil(Context context1) {
        context = context1;
        mHelper = new DaoMaster.DevOpenHelper(context, "cn_welraria_shanks.db", null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        sDb = mDaoSession.getActionAudioDBDao();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, "cn_welraria_shanks.db", null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Leaves sDb and the helper fields null, so the data methods can only run on an instance built
     * with a Context.
     */
    public ActionAudioDBUtil() {
    }

    /**
     * 保存ActionAudioDB数据
     *
     * @param dbParent
     */
    public void createDb(ActionAudioDB dbParent) {
        L.e(dbParent.getId() + "");
        // insertOrReplace overwrites a stored row with the same primary key instead of failing.
        sDb.insertOrReplace(dbParent);
    }

    /**
     * 通过audioId查找判断是否有
     *
     * @param audioId
     * @return
     */
    public Boolean selectId(String audioId) {
        ActionAudioDB p;
        // unique() gives null when no row has this audioId, and the method then returns false.
        p = sDb.queryBuilder().where(ActionAudioDBDao.Properties.AudioId.eq(audioId)).build().unique();
        return p != null && audioId.equals(p.getAudioId());
    }

    /**
     * 通过 audioId 获取 ActionAudioDB
     *
     * @param audioId
     * @return
     */
    public ActionAudioDB getActionAudioDB(String audioId) {
        return sDb.queryBuilder().where(ActionAudioDBDao.Properties.AudioId.eq(audioId)).build().unique();
    }

    /**
     * 查询 获取本地缓存的所有音频数据
     *
     * @return
     */
    public List<ActionAudioDB> getActionAudioList() {
        // Returns every cached audio row, with no filter or ordering applied.
        return sDb.queryBuilder().build().list() == null ? null : sDb.queryBuilder().build().list();
    }

    /**
     * 根据id 删除 ActionAudioDB 数据
     * @param id
     */
    public void delSportId(Long id) {
        // Deletes by primary key, not by audioId.
        sDb.deleteByKey(id);
    }

    /**
     * 删除所有数据
     */
    public void delAll(){
        sDb.deleteAll();
    }
}
