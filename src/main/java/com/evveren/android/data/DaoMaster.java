/*
 * Builds the greenDAO schema for this package: static helpers create or drop every entity table
 * through its DAO, the open helpers call those helpers when Android opens the database file, and
 * an instance registers each DAO class so sessions can be made from it. SQLite compares its stored
 * version with SCHEMA_VERSION, sending a new file to onCreate and an older one to onUpgrade. A
 * session comes from opening a Database, wrapping it in DaoMaster and calling newSession, which
 * newDevSession does in one step.
 */
package com.evveren.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the base master, so raising it makes SQLite call
     * onUpgrade on existing files; for example, a file stored at 65 and opened by this code runs
     * onUpgrade(db, 65, 66), which under DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 66;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each CREATE gets IF NOT EXISTS and tables already present are
        // kept; with false, an existing table makes the statement fail. A table added here also
        // needs a line in dropAllTables and in the constructor.
        AppInformationDao.createTable(db, ifNotExists);
        BlockUserDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        DailyTaskDao.createTable(db, ifNotExists);
        FilterEntryDao.createTable(db, ifNotExists);
        FriendRequestDao.createTable(db, ifNotExists);
        InviteFriendDao.createTable(db, ifNotExists);
        LogDataDao.createTable(db, ifNotExists);
        MatchOptionTagDao.createTable(db, ifNotExists);
        MatchRoomDao.createTable(db, ifNotExists);
        MatchSessionDao.createTable(db, ifNotExists);
        MatchTagDao.createTable(db, ifNotExists);
        NearbyCardUserDao.createTable(db, ifNotExists);
        NewMatchOptionDao.createTable(db, ifNotExists);
        OldConversationMessageDao.createTable(db, ifNotExists);
        OldMatchUserDao.createTable(db, ifNotExists);
        OldRelationUserDao.createTable(db, ifNotExists);
        OldUserDao.createTable(db, ifNotExists);
        RelationUserDao.createTable(db, ifNotExists);
        ShareLinkDao.createTable(db, ifNotExists);
        TranslationEntityDao.createTable(db, ifNotExists);
        VideoMatchOptionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true each DROP gets IF EXISTS, so a missing table is skipped instead of
        // failing; DevOpenHelper passes true, so an older file that lacks some of these tables
        // still upgrades.
        AppInformationDao.dropTable(db, ifExists);
        BlockUserDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        DailyTaskDao.dropTable(db, ifExists);
        FilterEntryDao.dropTable(db, ifExists);
        FriendRequestDao.dropTable(db, ifExists);
        InviteFriendDao.dropTable(db, ifExists);
        LogDataDao.dropTable(db, ifExists);
        MatchOptionTagDao.dropTable(db, ifExists);
        MatchRoomDao.dropTable(db, ifExists);
        MatchSessionDao.dropTable(db, ifExists);
        MatchTagDao.dropTable(db, ifExists);
        NearbyCardUserDao.dropTable(db, ifExists);
        NewMatchOptionDao.dropTable(db, ifExists);
        OldConversationMessageDao.dropTable(db, ifExists);
        OldMatchUserDao.dropTable(db, ifExists);
        OldRelationUserDao.dropTable(db, ifExists);
        OldUserDao.dropTable(db, ifExists);
        RelationUserDao.dropTable(db, ifExists);
        ShareLinkDao.dropTable(db, ifExists);
        TranslationEntityDao.dropTable(db, ifExists);
        VideoMatchOptionDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract, so it is used through a subclass such as DevOpenHelper; both constructors pin the
     * version to SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a new file, so a plain CREATE without IF NOT EXISTS cannot clash with
            // an existing table.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come first: onCreate creates with ifNotExists false, so any table left
            // in place would make it fail. Every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a config to daoConfigMap; DaoSession reads one entry per DAO
        // class and calls clone() on it, so a DAO left out here gives null there and a
        // NullPointerException.
        registerDaoClass(AppInformationDao.class);
        registerDaoClass(BlockUserDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(DailyTaskDao.class);
        registerDaoClass(FilterEntryDao.class);
        registerDaoClass(FriendRequestDao.class);
        registerDaoClass(InviteFriendDao.class);
        registerDaoClass(LogDataDao.class);
        registerDaoClass(MatchOptionTagDao.class);
        registerDaoClass(MatchRoomDao.class);
        registerDaoClass(MatchSessionDao.class);
        registerDaoClass(MatchTagDao.class);
        registerDaoClass(NearbyCardUserDao.class);
        registerDaoClass(NewMatchOptionDao.class);
        registerDaoClass(OldConversationMessageDao.class);
        registerDaoClass(OldMatchUserDao.class);
        registerDaoClass(OldRelationUserDao.class);
        registerDaoClass(OldUserDao.class);
        registerDaoClass(RelationUserDao.class);
        registerDaoClass(ShareLinkDao.class);
        registerDaoClass(TranslationEntityDao.class);
        registerDaoClass(VideoMatchOptionDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session as the default type; the overload below lets the caller pass another.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The session clones every config in daoConfigMap, so sessions made with different types
        // do not share caches.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Opening writably creates or upgrades the file right here, so a file at an older version
        // loses its data before the session exists.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        return new DaoMaster(db).newSession();
    }


}
