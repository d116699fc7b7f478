package com.lanrario.datawarehouse.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import j.a.b.b_2;
import j.a.b.j.f_2;
import j.a.b.k.d_2;

public class DaoMaster extends b_2 {
  /**
   * Bumping this makes DevOpenHelper.onUpgrade drop and recreate both tables, so every stored
   * DwhEvent and DwhUserSession row is lost on the next open.
   */
  public static final int SCHEMA_VERSION = 5;

  /**
   * A new table has to be added here, in dropAllTables and in the constructor's registerDaoClass
   * calls.
   */
  public static void createAllTables(j.a.b.j.a_2 db, boolean ifNotExists) {
    DwhEventDao.createTable(db, ifNotExists);
    DwhUserSessionDao.createTable(db, ifNotExists);
  }

  public static void dropAllTables(j.a.b.j.a_2 db, boolean ifExists) {
    DwhEventDao.dropTable(db, ifExists);
    DwhUserSessionDao.dropTable(db, ifExists);
  }

  /**
   * Uses DevOpenHelper, so any change to SCHEMA_VERSION wipes the stored data when the session is
   * opened.
   */
  public static DaoSession newDevSession(Context context, String name) {
    j.a.b.j.b_2 datawarehouseOpenHelper = new DevOpenHelper(context, name);
    j.a.b.j.a_2 db = datawarehouseOpenHelper.getWritableDb();
    return new DaoMaster(db).newSession();
  }

  public DaoMaster(SQLiteDatabase db) {
    this(new f_2(db));
  }

  public DaoMaster(j.a.b.j.a_2 db) {
    super(db, SCHEMA_VERSION);
    registerDaoClass(DwhEventDao.class);
    registerDaoClass(DwhUserSessionDao.class);
  }

  @Override
  public DaoSession newSession() {
    return new DaoSession(db, d_2.Session, daoConfigMap);
  }

  @Override
  public DaoSession newSession(d_2 type) {
    return new DaoSession(db, type, daoConfigMap);
  }

  public static abstract class OpenHelper extends j.a.b.j.b_2 {

    public OpenHelper(Context context, String name) {
      super(context, name, SCHEMA_VERSION);
    }

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(j.a.b.j.a_2 db) {
      Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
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

    @Override public void onUpgrade(j.a.b.j.a_2 db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion +
          " by dropping all tables");
      // IF EXISTS lets the upgrade succeed even when the old schema lacks one of the tables.
      // onCreate then recreates both without IF NOT EXISTS, which is safe only because they were
      // just dropped.
      dropAllTables(db, true);
      onCreate(db);
    }
  }

}
