/*
 * Lazily builds one process-wide greenDAO DaoMaster and DaoSession over a writable database named
 * "dwh-db", opened with the application context from DwhConfig. The nested open helper creates all
 * tables when the database is first created, and on a schema version change drops every table and
 * recreates them.
 */
package com.lanrario.datawarehouse.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanrario.datawarehouse.DwhConfig;
import com.lanrario.datawarehouse.data.DaoMaster;
import com.lanrario.datawarehouse.data.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DwhDatabaseHelper {

    private static volatile DwhDatabaseHelper INSTANCE = null;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private final static String databaseName =  "dwh-db";
    private DwhDatabaseHelper(){
        // Opening the writable database runs onCreate or onUpgrade here, inside getInstance's
        // synchronized block on first use.
        Database db = new AppOpenHelper(DwhConfig.getApplication().getApplicationContext(),databaseName).getWritableDb();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public static DwhDatabaseHelper getInstance(){
        // Double-checked locking; the volatile field makes other threads see a fully constructed
        // helper.
        if(INSTANCE == null){
            synchronized (DwhDatabaseHelper.class){
                if(INSTANCE == null){
                    INSTANCE = new DwhDatabaseHelper();
                }
            }
        }
        return INSTANCE;
    }

    public DaoMaster getDaoMaster(){
        return mDaoMaster;
    }

    public DaoSession getSession(){
        return mDaoSession;
    }

    private static class AppOpenHelper extends DaoMaster.OpenHelper{

        public AppOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onCreate(Database db) {
            DaoMaster.createAllTables(db,true);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            // Every existing row is discarded on upgrade; the true flags make the drop and create
            // tolerate tables that are absent or already present.
            DaoMaster.dropAllTables(db,true);
            onCreate(db);
        }

        public AppOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context,name,factory);
        }
    }
}
