/*
 * Builds one DAO for each of ten entities from a shared map of configs. The constructor works in
 * three fixed phases. First, for each DAO class it looks up the config, clones it and gives the
 * clone an identity scope of the requested type. Next it builds each DAO on its clone together
 * with this session. Last it registers each DAO under its entity class, so the base session can
 * route entity-typed calls to it. The getters return the instances built here.
 */
package huya.com.libdatabase.manager;

import huya.com.libdatabase.bean.MsgSessionBean;
import huya.com.libdatabase.bean.MsgMarkRead;
import huya.com.libdatabase.bean.MsgRedHotBean;
import huya.com.libdatabase.bean.WatchLivingTimeBean;
import huya.com.libdatabase.bean.AppointmentBean;
import huya.com.libdatabase.bean.Note;
import huya.com.libdatabase.bean.NikoSearchHistoryBean;
import huya.com.libdatabase.bean.SearchHistoryBean;
import huya.com.libdatabase.bean.WatchHistoryBean;
import huya.com.libdatabase.bean.GiftEffectResourceBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity registered in DaoMaster, each working on a copy of its config with the
 * session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per entity, each carrying this session's identity scope; the DAO of the
     * same entity is built on it.
     */
    private final DaoConfig msgSessionBeanDaoConfig;
    private final DaoConfig msgMarkReadDaoConfig;
    private final DaoConfig msgRedHotBeanDaoConfig;
    private final DaoConfig watchLivingTimeBeanDaoConfig;
    private final DaoConfig appointmentBeanDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig nikoSearchHistoryBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig watchHistoryBeanDaoConfig;
    private final DaoConfig giftEffectResourceBeanDaoConfig;

    /**
     * Each DAO is created once in the constructor, and its getter returns that same instance for
     * the life of the session.
     */
    private final MsgSessionBeanDao msgSessionBeanDao;
    private final MsgMarkReadDao msgMarkReadDao;
    private final MsgRedHotBeanDao msgRedHotBeanDao;
    private final WatchLivingTimeBeanDao watchLivingTimeBeanDao;
    private final AppointmentBeanDao appointmentBeanDao;
    private final NoteDao noteDao;
    private final NikoSearchHistoryBeanDao nikoSearchHistoryBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final WatchHistoryBeanDao watchHistoryBeanDao;
    private final GiftEffectResourceBeanDao giftEffectResourceBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the ten DAO classes: a missing one makes get
     * return null, and the following clone then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope, so only this session's copy gets the
        // scope and the map's config is left untouched; two sessions built from one map therefore
        // keep separate identity scopes.
        msgSessionBeanDaoConfig = daoConfigMap.get(MsgSessionBeanDao.class).clone();
        msgSessionBeanDaoConfig.initIdentityScope(type);

        msgMarkReadDaoConfig = daoConfigMap.get(MsgMarkReadDao.class).clone();
        msgMarkReadDaoConfig.initIdentityScope(type);

        msgRedHotBeanDaoConfig = daoConfigMap.get(MsgRedHotBeanDao.class).clone();
        msgRedHotBeanDaoConfig.initIdentityScope(type);

        watchLivingTimeBeanDaoConfig = daoConfigMap.get(WatchLivingTimeBeanDao.class).clone();
        watchLivingTimeBeanDaoConfig.initIdentityScope(type);

        appointmentBeanDaoConfig = daoConfigMap.get(AppointmentBeanDao.class).clone();
        appointmentBeanDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        nikoSearchHistoryBeanDaoConfig = daoConfigMap.get(NikoSearchHistoryBeanDao.class).clone();
        nikoSearchHistoryBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        watchHistoryBeanDaoConfig = daoConfigMap.get(WatchHistoryBeanDao.class).clone();
        watchHistoryBeanDaoConfig.initIdentityScope(type);

        giftEffectResourceBeanDaoConfig = daoConfigMap.get(GiftEffectResourceBeanDao.class).clone();
        giftEffectResourceBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives its scoped clone plus this session, so every DAO here shares the same
        // database and the same scope type.
        msgSessionBeanDao = new MsgSessionBeanDao(msgSessionBeanDaoConfig, this);
        msgMarkReadDao = new MsgMarkReadDao(msgMarkReadDaoConfig, this);
        msgRedHotBeanDao = new MsgRedHotBeanDao(msgRedHotBeanDaoConfig, this);
        watchLivingTimeBeanDao = new WatchLivingTimeBeanDao(watchLivingTimeBeanDaoConfig, this);
        appointmentBeanDao = new AppointmentBeanDao(appointmentBeanDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        nikoSearchHistoryBeanDao = new NikoSearchHistoryBeanDao(nikoSearchHistoryBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        watchHistoryBeanDao = new WatchHistoryBeanDao(watchHistoryBeanDaoConfig, this);
        giftEffectResourceBeanDao = new GiftEffectResourceBeanDao(giftEffectResourceBeanDaoConfig, this);

        // Registering under the entity class lets the base session's entity-typed calls, such as
        // insert or delete with a bean, find the matching DAO; an entity class not registered here
        // has no DAO to route to.
        registerDao(MsgSessionBean.class, msgSessionBeanDao);
        registerDao(MsgMarkRead.class, msgMarkReadDao);
        registerDao(MsgRedHotBean.class, msgRedHotBeanDao);
        registerDao(WatchLivingTimeBean.class, watchLivingTimeBeanDao);
        registerDao(AppointmentBean.class, appointmentBeanDao);
        registerDao(Note.class, noteDao);
        registerDao(NikoSearchHistoryBean.class, nikoSearchHistoryBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(WatchHistoryBean.class, watchHistoryBeanDao);
        registerDao(GiftEffectResourceBean.class, giftEffectResourceBeanDao);
    }

    public MsgSessionBeanDao getMsgSessionBeanDao() {
        return msgSessionBeanDao;
    }

    public MsgMarkReadDao getMsgMarkReadDao() {
        return msgMarkReadDao;
    }

    public MsgRedHotBeanDao getMsgRedHotBeanDao() {
        return msgRedHotBeanDao;
    }

    public WatchLivingTimeBeanDao getWatchLivingTimeBeanDao() {
        return watchLivingTimeBeanDao;
    }

    public AppointmentBeanDao getAppointmentBeanDao() {
        return appointmentBeanDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public NikoSearchHistoryBeanDao getNikoSearchHistoryBeanDao() {
        return nikoSearchHistoryBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public WatchHistoryBeanDao getWatchHistoryBeanDao() {
        return watchHistoryBeanDao;
    }

    public GiftEffectResourceBeanDao getGiftEffectResourceBeanDao() {
        return giftEffectResourceBeanDao;
    }
}
