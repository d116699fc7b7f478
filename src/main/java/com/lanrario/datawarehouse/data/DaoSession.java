package com.lanrario.datawarehouse.data;

import j.a.b.c_2;
import j.a.b.k.d_2;
import j.a.b.l.a_2;

import java.util.Map;

public class DaoSession extends c_2 {

  private final a_2 dwhEventDaoConfig;
  private final a_2 dwhUserSessionDaoConfig;

  private final DwhEventDao dwhEventDao;
  private final DwhUserSessionDao dwhUserSessionDao;

  public DaoSession(j.a.b.j.a_2 db, d_2 type,
      Map<Class<? extends j.a.b.a_2<?, ?>>, a_2> daoConfigMap) {
    super(db);

    // daoConfigMap.get returns null if DwhEventDao was never registered in DaoMaster, and the
    // clone call then throws NullPointerException.
    dwhEventDaoConfig = daoConfigMap.get(DwhEventDao.class).clone();
    dwhEventDaoConfig.a(type);

    dwhUserSessionDaoConfig = daoConfigMap.get(DwhUserSessionDao.class).clone();
    dwhUserSessionDaoConfig.a(type);

    dwhEventDao = new DwhEventDao(dwhEventDaoConfig, this);
    dwhUserSessionDao = new DwhUserSessionDao(dwhUserSessionDaoConfig, this);

    // A new entity needs its own config field, DAO field and registration here, as these two have.
    registerDao(DwhEvent.class, dwhEventDao);
    registerDao(DwhUserSession.class, dwhUserSessionDao);
  }

  public void clear() {
    dwhEventDaoConfig.a();
    dwhUserSessionDaoConfig.a();
  }

  public DwhEventDao getDwhEventDao() {
    return dwhEventDao;
  }

  public DwhUserSessionDao getDwhUserSessionDao() {
    return dwhUserSessionDao;
  }

}
