/*
 * Maps VideoMatchOption entities to rows of the VIDEO_MATCH_OPTION SQLite table through greenDAO's
 * AbstractDao, which calls the methods here. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement by column position, and readKey and
 * readEntity rebuild values from a cursor at the same positions. Properties, the CREATE TABLE
 * text, the bind indexes (position plus one) and the cursor offsets all share one column order, so
 * all four must change together. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity so later updates and deletes can find it by key.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_MATCH_OPTION".
*/
@SuppressWarnings("all")
public class VideoMatchOptionDao extends AbstractDao<VideoMatchOption, Long> {

    public static final String TABLENAME = "VIDEO_MATCH_OPTION";

    /**
     * Properties of entity VideoMatchOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position that bindValues and readEntity rely
         * on. Id is the only property flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gender = new Property(1, String.class, "gender", false, "GENDER");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property ShowAccept = new Property(3, Boolean.class, "showAccept", false, "SHOW_ACCEPT");
        /**
         * MatchFee and CurrentUserId use primitive types to match their NOT NULL columns, so they
         * are bound and read without null checks.
         */
        public final static Property MatchFee = new Property(4, int.class, "matchFee", false, "MATCH_FEE");
        public final static Property Mode = new Property(5, String.class, "mode", false, "MODE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property CurrentUserId = new Property(7, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public VideoMatchOptionDao(DaoConfig config) {
        super(config);
    }

    public VideoMatchOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns the row id when none is bound.
        // CURRENT_USER_ID is UNIQUE, so the table holds at most one row per user id, and a plain
        // insert of a second row with the same id fails on the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_MATCH_OPTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GENDER\" TEXT," + // 1: gender
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"SHOW_ACCEPT\" INTEGER," + // 3: showAccept
                "\"MATCH_FEE\" INTEGER NOT NULL ," + // 4: matchFee
                "\"MODE\" TEXT," + // 5: mode
                "\"LOCATION\" TEXT," + // 6: location
                "\"CURRENT_USER_ID\" INTEGER NOT NULL UNIQUE );"); // 7: currentUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_MATCH_OPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoMatchOption entity) {
        // The statement may be reused across entities. A null field skips its bind, so without
        // this clear the column would keep the previous entity's value instead of being written as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(2, gender);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        Boolean showAccept = entity.getShowAccept();
        if (showAccept != null) {
            // Booleans are stored as 1 or 0, and null leaves the column NULL, so true, false and
            // null all survive a round trip.
            stmt.bindLong(4, showAccept ? 1L: 0L);
        }
        // Bound without a check because getMatchFee returns a primitive, matching the NOT NULL
        // column.
        stmt.bindLong(5, entity.getMatchFee());
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(6, mode);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
        stmt.bindLong(8, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoMatchOption entity) {
        // Same mapping as the SQLiteStatement overload above, but for greenDAO's Database
        // statement wrapper; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(2, gender);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        Boolean showAccept = entity.getShowAccept();
        if (showAccept != null) {
            stmt.bindLong(4, showAccept ? 1L: 0L);
        }
        stmt.bindLong(5, entity.getMatchFee());
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(6, mode);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
        stmt.bindLong(8, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0 rather than at a fixed index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoMatchOption readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. showAccept treats any non-zero value as true: 1 gives
        // true, 0 gives false, and NULL gives null.
        VideoMatchOption entity = new VideoMatchOption(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gender
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // showAccept
            cursor.getInt(offset + 4), // matchFee
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.getLong(offset + 7) // currentUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoMatchOption entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and
        // conversions as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGender(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLanguage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowAccept(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMatchFee(cursor.getInt(offset + 4));
        entity.setMode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrentUserId(cursor.getLong(offset + 7));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoMatchOption entity, long rowId) {
        // rowId is the id SQLite assigned. For example, inserting with a null id into an empty
        // table gives 1, which is written back so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoMatchOption entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoMatchOption entity) {
        // Unlike getKey, this dereferences the entity directly, so it needs a non-null argument.
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true fits the entity's setters, which the in-place readEntity overload uses.
        return true;
    }
    
}
