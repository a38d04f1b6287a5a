/*
 * Builds one set of DAOs over a shared database and identity scope. Each session gets its own copy
 * of the master's config, so cached entities never leak between sessions.
 */
package com.solvelor.smartpeace.gathersx.greendao.gen;

import com.solvelor.smartpeace.gathersx.entity.SearchEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session, sharing its identity scope.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig searchEntityDaoConfig;
    private final SearchEntityDao searchEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope separate from the master's config and from
        // other sessions.
        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        // Registering the DAO by entity class lets session-level calls find it by SearchEntity
        // alone.
        registerDao(SearchEntity.class, searchEntityDao);
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }
}
