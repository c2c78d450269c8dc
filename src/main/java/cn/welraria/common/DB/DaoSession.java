/*
 * Holds one DAO per entity type for a single greenDAO session. The constructor clones each DAO's
 * config from the DaoMaster's map, gives the clone an identity scope of the requested type, builds
 * the DAO on it and registers the DAO under its entity class. Sessions therefore keep separate
 * entity caches while sharing the master's database. clear empties every cache, and the getters
 * return the same DAO instances for the session's whole life.
 */
package cn.welraria.common.DB;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.welraria.common.DB.NewMovement.ActionAudioDB;
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB;
import cn.welraria.common.DB.NewMovement.Movement;
import cn.welraria.common.DB.NewMovement.MovementImgUrl;
import cn.welraria.common.DB.NewMovement.MovementItem;
import cn.welraria.common.DB.NewMovement.MovementItemLog;
import cn.welraria.common.DB.NewMovement.MovementPause;
import cn.welraria.common.DB.NewMovement.SportInterruptDB;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * This session's own copies of the master's configs; each carries the identity scope its DAO
     * uses.
     */
    private final DaoConfig actionAudioDBDaoConfig;
    private final DaoConfig configurationFileDBDaoConfig;
    private final DaoConfig movementDaoConfig;
    private final DaoConfig movementImgUrlDaoConfig;
    private final DaoConfig movementItemDaoConfig;
    private final DaoConfig movementItemLogDaoConfig;
    private final DaoConfig movementPauseDaoConfig;
    private final DaoConfig sportInterruptDBDaoConfig;

    /**
     * One DAO per table, fixed for the session's life.
     */
    private final ActionAudioDBDao actionAudioDBDao;
    private final ConfigurationFileDBDao configurationFileDBDao;
    private final MovementDao movementDao;
    private final MovementImgUrlDao movementImgUrlDao;
    private final MovementItemDao movementItemDao;
    private final MovementItemLogDao movementItemLogDao;
    private final MovementPauseDao movementPauseDao;
    private final SportInterruptDBDao sportInterruptDBDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope off the config the master shares with
        // other sessions; the master's map must hold an entry for each of these eight classes, or
        // this lookup fails.
        actionAudioDBDaoConfig = daoConfigMap.get(ActionAudioDBDao.class).clone();
        actionAudioDBDaoConfig.initIdentityScope(type);

        configurationFileDBDaoConfig = daoConfigMap.get(ConfigurationFileDBDao.class).clone();
        configurationFileDBDaoConfig.initIdentityScope(type);

        movementDaoConfig = daoConfigMap.get(MovementDao.class).clone();
        movementDaoConfig.initIdentityScope(type);

        movementImgUrlDaoConfig = daoConfigMap.get(MovementImgUrlDao.class).clone();
        movementImgUrlDaoConfig.initIdentityScope(type);

        movementItemDaoConfig = daoConfigMap.get(MovementItemDao.class).clone();
        movementItemDaoConfig.initIdentityScope(type);

        movementItemLogDaoConfig = daoConfigMap.get(MovementItemLogDao.class).clone();
        movementItemLogDaoConfig.initIdentityScope(type);

        movementPauseDaoConfig = daoConfigMap.get(MovementPauseDao.class).clone();
        movementPauseDaoConfig.initIdentityScope(type);

        sportInterruptDBDaoConfig = daoConfigMap.get(SportInterruptDBDao.class).clone();
        sportInterruptDBDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session as
        // its owner.
        actionAudioDBDao = new ActionAudioDBDao(actionAudioDBDaoConfig, this);
        configurationFileDBDao = new ConfigurationFileDBDao(configurationFileDBDaoConfig, this);
        movementDao = new MovementDao(movementDaoConfig, this);
        movementImgUrlDao = new MovementImgUrlDao(movementImgUrlDaoConfig, this);
        movementItemDao = new MovementItemDao(movementItemDaoConfig, this);
        movementItemLogDao = new MovementItemLogDao(movementItemLogDaoConfig, this);
        movementPauseDao = new MovementPauseDao(movementPauseDaoConfig, this);
        sportInterruptDBDao = new SportInterruptDBDao(sportInterruptDBDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic calls, such as insert(entity)
        // or load(Class, key), find the right DAO.
        registerDao(ActionAudioDB.class, actionAudioDBDao);
        registerDao(ConfigurationFileDB.class, configurationFileDBDao);
        registerDao(Movement.class, movementDao);
        registerDao(MovementImgUrl.class, movementImgUrlDao);
        registerDao(MovementItem.class, movementItemDao);
        registerDao(MovementItemLog.class, movementItemLogDao);
        registerDao(MovementPause.class, movementPauseDao);
        registerDao(SportInterruptDB.class, sportInterruptDBDao);
    }

    /**
     * Empties every identity scope, so later loads read rows from the database instead of
     * returning cached objects; the DAOs and configs stay in use.
     */
    public void clear() {
        actionAudioDBDaoConfig.clearIdentityScope();
        configurationFileDBDaoConfig.clearIdentityScope();
        movementDaoConfig.clearIdentityScope();
        movementImgUrlDaoConfig.clearIdentityScope();
        movementItemDaoConfig.clearIdentityScope();
        movementItemLogDaoConfig.clearIdentityScope();
        movementPauseDaoConfig.clearIdentityScope();
        sportInterruptDBDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor.
     */
    public ActionAudioDBDao getActionAudioDBDao() {
        return actionAudioDBDao;
    }

    public ConfigurationFileDBDao getConfigurationFileDBDao() {
        return configurationFileDBDao;
    }

    public MovementDao getMovementDao() {
        return movementDao;
    }

    public MovementImgUrlDao getMovementImgUrlDao() {
        return movementImgUrlDao;
    }

    public MovementItemDao getMovementItemDao() {
        return movementItemDao;
    }

    public MovementItemLogDao getMovementItemLogDao() {
        return movementItemLogDao;
    }

    public MovementPauseDao getMovementPauseDao() {
        return movementPauseDao;
    }

    public SportInterruptDBDao getSportInterruptDBDao() {
        return sportInterruptDBDao;
    }

}
