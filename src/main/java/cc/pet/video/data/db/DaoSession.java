/*
 * Holds one DAO per entity for a single session. Each DAO is built from a copy of the master's
 * config, so sessions do not share identity caches. registerDao maps each entity class to its DAO,
 * so the session's generic calls that take an entity find the right DAO.
 */
package cc.pet.video.data.db;

import cc.pet.video.data.model.dao.SearchHistoryDBM;
import cc.pet.video.data.model.dao.UserInfoDBM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final UserInfoDBMDao userInfoDBMDao;
    private final SearchHistoryDBMDao searchHistoryDBMDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        userInfoDBMDao = new UserInfoDBMDao(config(daoConfigMap, UserInfoDBMDao.class, type), this);
        searchHistoryDBMDao = new SearchHistoryDBMDao(config(daoConfigMap, SearchHistoryDBMDao.class, type), this);
        registerDao(UserInfoDBM.class, userInfoDBMDao);
        registerDao(SearchHistoryDBM.class, searchHistoryDBMDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<?> daoClass, IdentityScopeType type) {
        // Relies on DaoMaster having registered the class. The clone keeps initIdentityScope from
        // changing the master's shared config, giving each session its own cache.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UserInfoDBMDao getUserInfoDBMDao() {
        return userInfoDBMDao;
    }

    public SearchHistoryDBMDao getSearchHistoryDBMDao() {
        return searchHistoryDBMDao;
    }
}
