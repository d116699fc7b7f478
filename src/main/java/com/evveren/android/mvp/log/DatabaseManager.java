/*
 * Keeps one database holder per process: the first getInstance call opens a writable database
 * through the open helper named by DB_NAME and wraps it in a master object, and getSession hands
 * out sessions from it.
 */
package com.evveren.android.mvp.log;

import android.content.Context;

import com.evveren.android.data.DaoMaster;
import com.evveren.android.data.DaoSession;

public class DatabaseManager {

    public static final String DB_NAME = "holla-db-encrypted";
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads; only the first caller's context is used.
     */
    private static volatile DatabaseManager instance = null;
    private DaoSession daoSession;
    private DaoMaster daoMaster;

    private DatabaseManager(Context context) {
        if (instance == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        // Each call builds a fresh session and overwrites the stored one.
        this.daoSession = this.daoMaster.newSession();
        return this.daoSession;
    }

}
