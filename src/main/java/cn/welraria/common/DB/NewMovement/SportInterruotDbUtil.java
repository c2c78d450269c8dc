/*
 * Gives a single shared instance that opens its own greenDAO session and keeps only the
 * SportInterruptDBDao. Rows are saved with insertOrReplace, checked for by planId, listed in full
 * and deleted by primary key.
 */
package cn.welraria.common.DB.NewMovement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.welraria.common.DB.DaoMaster;
import cn.welraria.common.DB.DaoSession;
import cn.welraria.common.DB.SportInterruptDBDao;
import cn.welraria.common.util.L;

import java.util.List;

/**
 * sportInterruot 操作
 */

public class SportInterruotDbUtil {
    /**
     * Wraps the SportInterruptDB table in the shared cn_welraria_shanks.db file.
     */
    private Context context;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    /**
     * Shared instance, volatile for the double-checked lock in getInstance.
     */
    private static volatile SportInterruotDbUtil mAiHelper;
    private SQLiteDatabase db;
    SportInterruptDBDao sDb;

    /**
     * daoSession is unused; the first context passed builds the instance, and later arguments are
     * ignored.
     */
    public static SportInterruotDbUtil getInstance(DaoSession daoSession, Context context1) {

        if (mAiHelper == null) {
            synchronized (SportInterruotDbUtil.class) {
                if (mAiHelper == null) {
                    mAiHelper = new SportInterruotDbUtil(context1);
                }
            }
        }
        return mAiHelper;
    }

    public SportInterruotDbUtil(Context context1) {
        context = context1;
        mHelper = new DaoMaster.DevOpenHelper(context, "cn_welraria_shanks.db", null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        sDb = mDaoSession.getSportInterruptDBDao();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, "cn_welraria_shanks.db", null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Leaves sDb null, so only instances built with a Context can run the data methods.
     */
    public SportInterruotDbUtil() {
    }

    /**
     * 添加
     */
    public void createDb(SportInterruptDB dbParent) {
        L.e(dbParent.getTagTime() + "");
        // Overwrites any stored row with the same primary key.
        sDb.insertOrReplace(dbParent);
    }

    /**
     * 通过id查找判断是否有
     *
     * @param planId
     * @return
     */
    public Boolean selectId(String planId) {
        SportInterruptDB p;
        // unique() yields null when no row has this planId, which makes the method return false.
        p = sDb.queryBuilder().where(SportInterruptDBDao.Properties.PlanId.eq(planId)).build().unique();
        return p != null && planId.equals(p.getPlanId());
    }

    /**
     * 全部查询
     *
     * @return
     */
    public List<SportInterruptDB> getSportInterruptList() {
        return sDb.queryBuilder().build().list() == null ? null : sDb.queryBuilder().build().list();
    }

    /**
     * 删除数据
     *
     * @param id
     */
    public void delSportId(Long id) {
        // Removes by primary key, not by planId.
        sDb.deleteByKey(id);
    }
}
