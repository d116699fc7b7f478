/*
 * Bundles one DAO per table for a single session. The constructor clones each config from the
 * master's map, gives the clone an identity scope of the requested type, builds the DAO on it and
 * registers the DAO by entity class. Generic session calls find the DAO through that registration.
 * clear() empties both identity caches.
 */
package com.lanrario.datawarehouse.data;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

  private final DaoConfig dwhEventDaoConfig;
  private final DaoConfig dwhUserSessionDaoConfig;

  private final DwhEventDao dwhEventDao;
  private final DwhUserSessionDao dwhUserSessionDao;

  public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
      Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
    super(db);

    // Cloning keeps initIdentityScope from touching the shared config in the master's map. A
    // missing registration makes get return null and this line throw.
    dwhEventDaoConfig = daoConfigMap.get(DwhEventDao.class).clone();
    dwhEventDaoConfig.initIdentityScope(type);

    dwhUserSessionDaoConfig = daoConfigMap.get(DwhUserSessionDao.class).clone();
    dwhUserSessionDaoConfig.initIdentityScope(type);

    dwhEventDao = new DwhEventDao(dwhEventDaoConfig, this);
    dwhUserSessionDao = new DwhUserSessionDao(dwhUserSessionDaoConfig, this);

    registerDao(DwhEvent.class, dwhEventDao);
    registerDao(DwhUserSession.class, dwhUserSessionDao);
  }

  /**
   * After this, loads build new objects from the database instead of returning cached instances.
   */
  public void clear() {
    dwhEventDaoConfig.clearIdentityScope();
    dwhUserSessionDaoConfig.clearIdentityScope();
  }

  public DwhEventDao getDwhEventDao() {
    return dwhEventDao;
  }

  public DwhUserSessionDao getDwhUserSessionDao() {
    return dwhUserSessionDao;
  }

}
