/*
 * Lazily builds one process-wide greenDAO database handle on the first getInstance call, opening
 * the writable database "chacha-db" through the nested helper and keeping one master and one
 * session for callers to share. The helper creates every table on first open. On any schema
 * upgrade it drops all tables and rebuilds them through onCreate, so stored rows do not survive an
 * upgrade.
 */
package com.evveren.android.conversation;

import android.content.Context;
import android.util.Log;

import com.evveren.android.CCApplication;
import com.evveren.android.data.DaoMaster;
import com.evveren.android.data.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DbManager {

    private static final Logger logger = LoggerFactory.getLogger(DbManager.class);

    /**
     * Read outside the lock in getInstance; volatile makes that read see only a fully constructed
     * manager.
     */
    private static volatile DbManager instance;

    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private DbManager() {
        DbOpenHelper helper = new DbOpenHelper(
                CCApplication.getInstance().getApplicationContext(),
                "chacha-db");
        // Opening the writable database runs onCreate or onUpgrade when needed, on whichever
        // thread first calls getInstance and while it holds the class lock.
        Database db = helper.getWritableDb();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private static class DbOpenHelper extends DaoMaster.OpenHelper {

        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 66");
            DaoMaster.createAllTables(db, true);
        }

        /**
         * Every upgrade discards all stored rows, whatever oldVersion and newVersion are; the true
         * flag lets the drop skip tables that do not exist.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            logger.debug("Upgrading schema from version " + oldVersion + " to " + newVersion);
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            // drop all existing tables
            DaoMaster.dropAllTables(db, true);
            // create new ones
            onCreate(db);
            logger.debug("save preferences to new schema");
        }

    }

}
