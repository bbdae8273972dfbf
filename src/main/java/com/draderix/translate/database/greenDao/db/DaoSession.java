/*
 * Holds one DAO per bean type for a single session over a shared database. The constructor copies
 * each DaoConfig from the master's map, gives the copy the requested identity scope, builds the
 * DAO on it and registers it under its entity class. Generic session calls can then route an
 * entity to its DAO. Because the configs are copies, clearing one session's caches leaves other
 * sessions untouched.
 */
package com.draderix.translate.database.greenDao.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.draderix.translate.bean.BaseTextBean;
import com.draderix.translate.bean.BaseTextCollectBean;
import com.draderix.translate.bean.BasePickPhotoBean;

import com.draderix.translate.database.greenDao.db.BaseTextBeanDao;
import com.draderix.translate.database.greenDao.db.BaseTextCollectBeanDao;
import com.draderix.translate.database.greenDao.db.BasePickPhotoBeanDao;

// THIS CODE IS WRITTEN IN THE STYLE OF greenDAO's GENERATOR.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig baseTextBeanDaoConfig;
    private final DaoConfig baseTextCollectBeanDaoConfig;
    private final DaoConfig basePickPhotoBeanDaoConfig;

    private final BaseTextBeanDao baseTextBeanDao;
    private final BaseTextCollectBeanDao baseTextCollectBeanDao;
    private final BasePickPhotoBeanDao basePickPhotoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master map and from other
        // sessions; the map must hold an entry for each of the three DAO classes, or get returns
        // null and the call throws.
        baseTextBeanDaoConfig = daoConfigMap.get(BaseTextBeanDao.class).clone();
        baseTextBeanDaoConfig.initIdentityScope(type);

        baseTextCollectBeanDaoConfig = daoConfigMap.get(BaseTextCollectBeanDao.class).clone();
        baseTextCollectBeanDaoConfig.initIdentityScope(type);

        basePickPhotoBeanDaoConfig = daoConfigMap.get(BasePickPhotoBeanDao.class).clone();
        basePickPhotoBeanDaoConfig.initIdentityScope(type);

        baseTextBeanDao = new BaseTextBeanDao(baseTextBeanDaoConfig, this);
        baseTextCollectBeanDao = new BaseTextCollectBeanDao(baseTextCollectBeanDaoConfig, this);
        basePickPhotoBeanDao = new BasePickPhotoBeanDao(basePickPhotoBeanDaoConfig, this);

        // Maps each entity class to its DAO so that entity-based calls on the session, such as
        // insert, find the right table.
        registerDao(BaseTextBean.class, baseTextBeanDao);
        registerDao(BaseTextCollectBean.class, baseTextCollectBeanDao);
        registerDao(BasePickPhotoBean.class, basePickPhotoBeanDao);
    }
    
    public void clear() {
        // Empties only the cached entities; rows in the database are not touched, and later loads
        // read them again.
        baseTextBeanDaoConfig.clearIdentityScope();
        baseTextCollectBeanDaoConfig.clearIdentityScope();
        basePickPhotoBeanDaoConfig.clearIdentityScope();
    }

    public BaseTextBeanDao getBaseTextBeanDao() {
        return baseTextBeanDao;
    }

    public BaseTextCollectBeanDao getBaseTextCollectBeanDao() {
        return baseTextCollectBeanDao;
    }

    public BasePickPhotoBeanDao getBasePickPhotoBeanDao() {
        return basePickPhotoBeanDao;
    }

}
