/*
 * Stores and queries workout records, their per-project items, item logs, pauses, configuration
 * files, image URLs and action audio rows through one greenDAO session. getInstance builds a
 * single shared instance, and its constructor caches seven DAOs that every other method uses
 * directly. Rows are linked by timestamps, not foreign keys. A Movement and its MovementItem rows
 * share createTime, and an item's startTime is the value its MovementPause and MovementItemLog
 * rows carry. delNoNeedMovementData follows these links when it cascades a delete.
 */
package cn.welraria.common.DB.NewMovement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.welraria.common.DB.ActionAudioDBDao;
import cn.welraria.common.DB.ConfigurationFileDBDao;
import cn.welraria.common.DB.DaoMaster;
import cn.welraria.common.DB.DaoSession;
import cn.welraria.common.DB.MovementDao;
import cn.welraria.common.DB.MovementImgUrlDao;
import cn.welraria.common.DB.MovementItemDao;
import cn.welraria.common.DB.MovementItemLogDao;
import cn.welraria.common.DB.MovementPauseDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class MovementHelperUtil {
    MovementDao movementDao;
    MovementItemDao movementItemDao;
    MovementItemLogDao movementItemLogDao;
    MovementPauseDao movementPauseDao;
    private Context context;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;
    /**
     * Shared instance; volatile for the double-checked locking in getInstance.
     */
    private static volatile MovementHelperUtil mAiHelper;
    ConfigurationFileDBDao cfDao;
    MovementImgUrlDao imgDao;
    ActionAudioDBDao actionAudioDao;

    /**
     * daoSession is ignored; only the first call's context is used to build the instance.
     */
    public static MovementHelperUtil getInstance(DaoSession daoSession, Context context) {

        if (mAiHelper == null) {
            synchronized (MovementHelperUtil.class) {
                if (mAiHelper == null) {
                    mAiHelper = new MovementHelperUtil(context);
                }
            }
        }
        return mAiHelper;
    }

    /**
     * Opens the writable database once and takes all seven DAOs from the same session.
     */
    public MovementHelperUtil(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, "cn_welraria_shanks.db", null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        movementDao = mDaoSession.getMovementDao();
        movementItemDao = mDaoSession.getMovementItemDao();
        movementItemLogDao = mDaoSession.getMovementItemLogDao();
        movementPauseDao = mDaoSession.getMovementPauseDao();
        cfDao = mDaoSession.getConfigurationFileDBDao();
        imgDao = mDaoSession.getMovementImgUrlDao();
        actionAudioDao = mDaoSession.getActionAudioDBDao();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, "cn_welraria_shanks.db", null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Leaves every DAO field null; the data methods need an instance built with a Context.
     */
    public MovementHelperUtil() {
    }

    public void createMovement(Movement movement) {
        movementDao.insertOrReplace(movement);
    }

    public Movement queryMovementID(Long createTime) {
        // createTime serves as the record's lookup key; unique() returns null when no Movement has
        // it.
        return movementDao.queryBuilder().where(MovementDao.Properties.CreateTime.eq(createTime)).build().unique();
    }

    public List<Movement> queryMovementDay(String planId, Integer movementId, Integer day) {
        // MovementType is fixed to 3 here, so only rows of that type can match the plan, movement
        // and day filters.
        return movementDao.queryBuilder().
                where(MovementDao.Properties.PlanId.eq(planId),
                        MovementDao.Properties.MovementId.eq(movementId),
                        MovementDao.Properties.Day.eq(day),
                        MovementDao.Properties.MovementType.eq(3))
                .build().list();
    }

    public List<Movement> queryMovementAll() {
        return movementDao.queryBuilder().build().list();
    }

    public void updataMovment(Movement movement) {
        // update writes by primary key, so the movement must already be stored.
        movementDao.update(movement);
    }

    public void createMovementItem(MovementItem movementItem) {

        movementItemDao.insertOrReplace(movementItem);

    }

    public List<MovementItem> queryMovementItemAll(Long createTime) {
        return movementItemDao.queryBuilder().where(MovementItemDao.Properties.CreateTime.eq(createTime)).build().list();
    }

    /**
     * Marks the oldest unstarted item of a project: it selects items with the same projectId and
     * createTime whose status and createProjectType are both 0. It sorts them by movementItemId
     * ascending and updates the first. For example, ids 7, 3 and 5 sort to 3, 5, 7, so item 3 gets
     * Item's start and stop times and status 1. At least one such item must exist, because
     * list.get(0) is read without a size check.
     */
    public void createMovementItemId(MovementItem Item) {
        QueryBuilder<MovementItem> builder = movementItemDao.queryBuilder();
        WhereCondition[] conditions = new WhereCondition[]{
                MovementItemDao.Properties.CreateTime.eq(Item.getCreateTime()),
                MovementItemDao.Properties.Status.eq(0),
                MovementItemDao.Properties.CreateProjectType.eq(0)};
        List<MovementItem> list = builder.where(MovementItemDao.Properties.ProjectId.eq(Item.getProjectId()), conditions).build().list();
        Collections.sort(list, new MovementItemComparetor());
        // The match against TIME is case-sensitive, and count is copied only for that type; a null
        // projectType on the chosen item throws here.
        if (list.get(0).getProjectType().equals("TIME")){
            list.get(0).setCount(Item.getCount());
        }
        list.get(0).setStartTime(Item.getStartTime());
        list.get(0).setStopTime(Item.getStopTime());
        list.get(0).setStatus(1);
        // Written back with insertOrReplace, so the stored row with that key is overwritten.
        createMovementItem(list.get(0));
    }


    public void createMovementItemLog(MovementItemLog movementItemLog) {
        movementItemLogDao.insertOrReplace(movementItemLog);
    }

    public List<MovementItemLog> queryMovementInfoLogAll(Long startTime) {
        return movementItemLogDao.queryBuilder().where(MovementItemLogDao.Properties.StartTime.eq(startTime)).build().list();
    }

    public void createMovementPause(MovementPause movementPause) {
        // Plain insert, so unlike the other create methods it does not replace a row that already
        // has the same key.
        movementPauseDao.insert(movementPause);
    }

    public List<MovementPause> queryMovementPauseAll(Long startTime) {
        return movementPauseDao.queryBuilder().where(MovementPauseDao.Properties.StartTime.eq(startTime)).build().list();
    }

    public void delMovement(Movement movement) {
        movementDao.delete(movement);
    }

    /**
     * Removes the pauses and then the item logs whose startTime equals the given value; each list
     * is deleted in one transaction and skipped when empty.
     */
    public void delMovementPause(Long startTime) {
     List<MovementPause> moveList = queryMovementPauseAll(startTime);
     if (moveList != null && moveList.size() != 0){
         movementPauseDao.deleteInTx(moveList);
     }
     List<MovementItemLog> logList = queryMovementInfoLogAll(startTime);
        if (logList != null && logList.size() != 0){
            movementItemLogDao.deleteInTx(logList);
        }
    }

    /**
     * Codes: 0 movements, 1 items, 2 item logs, 3 pauses, 4 all four of those, 5 image URLs. Any
     * other value deletes nothing, and a null argument throws on unboxing.
     */
    public void delMonementType(Integer movementType) {
        switch (movementType) {
            case 0:
                movementDao.deleteAll();
                break;
            case 1:
                movementItemDao.deleteAll();
                break;
            case 2:
                movementItemLogDao.deleteAll();
                break;
            case 3:
                movementPauseDao.deleteAll();
                break;
            case 4:
                movementDao.deleteAll();
                movementItemDao.deleteAll();
                movementItemLogDao.deleteAll();
                movementPauseDao.deleteAll();
                break;
            case 5:
                imgDao.deleteAll();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes a whole record in dependency order: pauses and logs for each item's startTime, then
     * the items, then the Movement. If no Movement has this createTime, nothing is deleted, even
     * when items with it exist.
     */
    public void delNoNeedMovementData(Long CreateTime) {
        Movement movement = queryMovementID(CreateTime);
        if (movement != null) {
            List<MovementItem> list = queryMovementItemAll(CreateTime);
            if (list != null && list.size() != 0) {
                for (MovementItem item : list) {
                    delMovementPause(item.getStartTime());
                }
                movementItemDao.deleteInTx(list);
            }
            movementDao.delete(movement);
        }
    }


    public ConfigurationFileDB queryConfigurationFile(String configurationFileCode, String configurationFileUrl) {
        return cfDao.queryBuilder().where(ConfigurationFileDBDao.Properties.ConfigurationFileCode.eq(configurationFileCode), ConfigurationFileDBDao.Properties.ConfigurationFileUrl.eq(configurationFileUrl)).build().unique();
    }

    public ConfigurationFileDB queryisConfigurationFile(String configurationFileCode) {
        return cfDao.queryBuilder().where(ConfigurationFileDBDao.Properties.ConfigurationFileCode.eq(configurationFileCode)).build().unique();
    }

    public void insertConfigurationFileDB(ConfigurationFileDB bean) {
        // Removing the row with the same code first keeps one row per code, so the unique()
        // lookups by code never see two.
        ConfigurationFileDB db = queryisConfigurationFile(bean.getConfigurationFileCode());
        if (db != null) {
            cfDao.delete(db);
        }
        cfDao.insertOrReplace(bean);
    }

    public void insertProjectUri(MovementImgUrl bean) {
        // Inserts only when no URL is found for this image name, so repeated calls with one name
        // add a single row.
        if (queryImgUrl(bean.getImgName()).equals("")) {
            imgDao.insert(bean);
        }
    }

    public String queryImgUrl(String imgName) {
        MovementImgUrl img = imgDao.queryBuilder().where(MovementImgUrlDao.Properties.ImgName.eq(imgName)).build().unique();
        if (img == null) {
            return "";
        } else {
            return img.getImgUrl();
        }
    }

    /**
     * Uses this class's own ActionAudioDBDao, separate from the one in ActionAudioDBUtil, and
     * requires both projectCode and audioType to match.
     */
    public List<ActionAudioDB> selectCodeAudios(String projectCode, String audioType) {
        List<ActionAudioDB> voiceList;
        voiceList = actionAudioDao.queryBuilder()
                .where(ActionAudioDBDao.Properties.ProjectCode.eq(projectCode),
                        ActionAudioDBDao.Properties.AudioType.eq(audioType))
                .build().list();
        return voiceList == null ? null : voiceList;
    }

    /**
     * Orders items by movementItemId ascending, which is how createMovementItemId ends up updating
     * the lowest id.
     */
    public class MovementItemComparetor implements Comparator<MovementItem> {
        @Override
        public int compare(MovementItem o1, MovementItem o2) {
            if (o1.getMovementItemId() > o2.getMovementItemId()) {
                return 1;
            }
            if (o1.getMovementItemId() == o2.getMovementItemId()) {
                return 0;
            }
            return -1;
        }
    }
}
