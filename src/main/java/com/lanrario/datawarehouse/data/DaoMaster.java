/*
 * Ties the greenDAO schema at version 5 to two tables, DWH_EVENT and DWH_USER_SESSION. A DaoMaster
 * wraps an open database and registers both DAO classes, which puts their configs in daoConfigMap.
 * It then hands out DaoSession objects built from those configs. OpenHelper creates both tables
 * when a database file is first created. DevOpenHelper drops and recreates both tables on upgrade,
 * so every stored row is lost. newDevSession chains the steps: it opens a writable database
 * through DevOpenHelper, wraps it and starts a session-scoped session.
 */
package com.lanrario.datawarehouse.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
  /**
   * Raising this number makes the open helper call onUpgrade on existing databases. With
   * DevOpenHelper, that wipes both tables.
   */
  public static final int SCHEMA_VERSION = 5;

  /**
   * With ifNotExists false, the CREATE statement fails if a table is already there.
   */
  public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    DwhEventDao.createTable(db, ifNotExists);
    DwhUserSessionDao.createTable(db, ifNotExists);
  }

  public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    DwhEventDao.dropTable(db, ifExists);
    DwhUserSessionDao.dropTable(db, ifExists);
  }

  /**
   * Each call builds a new helper, opens the named database for writing and returns a fresh
   * session.
   */
  public static DaoSession newDevSession(Context context, String name) {
    org.greenrobot.greendao.database.DatabaseOpenHelper datawarehouseOpenHelper = new DevOpenHelper(context, name);
    org.greenrobot.greendao.database.Database db = datawarehouseOpenHelper.getWritableDb();
    return new DaoMaster(db).newSession();
  }

  public DaoMaster(SQLiteDatabase db) {
    this(new StandardDatabase(db));
  }

  public DaoMaster(org.greenrobot.greendao.database.Database db) {
    // Registration must happen here, before newSession, because DaoSession looks each config up in
    // daoConfigMap by DAO class.
    super(db, SCHEMA_VERSION);
    registerDaoClass(DwhEventDao.class);
    registerDaoClass(DwhUserSessionDao.class);
  }

  @Override
  public DaoSession newSession() {
    // Session scope gives each session its own identity cache, so loading the same key twice in
    // one session yields the same object.
    return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  @Override
  public DaoSession newSession(IdentityScopeType type) {
    return new DaoSession(db, type, daoConfigMap);
  }

  public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

    public OpenHelper(Context context, String name) {
      super(context, name, SCHEMA_VERSION);
    }

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(org.greenrobot.greendao.database.Database db) {
      Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
      // False is enough here because onCreate only runs on a database that has no tables yet.
      createAllTables(db, false);
    }
  }

  /**
   * WARNING: Drops all table on Upgrade! Use only during development.
   */
  public static class DevOpenHelper extends OpenHelper {
    public DevOpenHelper(Context context, String name) {
      super(context, name);
    }

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
    }

    @Override public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion +
          " by dropping all tables");
      // IF EXISTS keeps the drop from failing when a table is absent, and onCreate then rebuilds
      // both tables empty.
      dropAllTables(db, true);
      onCreate(db);
    }
  }

}
