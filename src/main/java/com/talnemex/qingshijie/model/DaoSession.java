/*
 * Builds a greenDAO session around one database handle with a single DAO, LocalInfoDao, whose
 * configuration and identity cache belong to this session alone.
 */
package com.talnemex.qingshijie.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig localInfoDaoConfig;
    private final LocalInfoDao localInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned before its identity scope is set, so the cache created here
        // is not shared with other sessions built from the same map.
        localInfoDaoConfig = daoConfigMap.get(LocalInfoDao.class).clone();
        localInfoDaoConfig.initIdentityScope(type);

        localInfoDao = new LocalInfoDao(localInfoDaoConfig, this);

        registerDao(LocalInfo.class, localInfoDao);
    }

    /**
     * Empties the cached LocalInfo objects, so later loads read fresh rows from the database.
     */
    public void clear() {
        localInfoDaoConfig.clearIdentityScope();
    }

    public LocalInfoDao getLocalInfoDao() {
        return localInfoDao;
    }

}
