/*
 * Maps MatchRoom objects to rows of the MATCH_ROOM SQLite table through greenDAO's AbstractDao.
 * Properties gives each field a column index and name, and createTable builds the table plus a
 * unique index on user id and token. bindValues, readKey, readEntity and updateKeyAfterInsert
 * convert between entity fields and statement or cursor columns in that same index order. The base
 * class calls these hooks during inserts, updates and queries, so the DDL column order, the
 * Properties ordinals, the bind positions and the cursor offsets must stay aligned.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is Long, so an entity that has not been saved can carry a null id.
 */
public class MatchRoomDao extends AbstractDao<MatchRoom, Long> {

    public static final String TABLENAME = "MATCH_ROOM";

    /**
     * Properties of entity MatchRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (0 to 5) is the cursor offset used in readEntity, and the ordinal plus one
         * is the bind position in bindValues; the true flag marks Id as the primary key stored in
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property MatchMode = new Property(3, String.class, "matchMode", false, "MATCH_MODE");
        /**
         * Stored as INTEGER 1 or 0 because SQLite has no boolean column type.
         */
        public final static Property IsPicking = new Property(4, boolean.class, "isPicking", false, "IS_PICKING");
        public final static Property MatchRoomToken = new Property(5, String.class, "matchRoomToken", false, "MATCH_ROOM_TOKEN");
    }


    public MatchRoomDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MatchRoomDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table statement and the index statement get IF NOT
        // EXISTS, so running this on an existing schema does not fail; with false, either
        // statement fails if its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MATCH_MODE and MATCH_ROOM_TOKEN allow NULL, because the other fields come from
        // primitive getters.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_ROOM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 1: currentUserId
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"MATCH_MODE\" TEXT," + // 3: matchMode
                "\"IS_PICKING\" INTEGER NOT NULL ," + // 4: isPicking
                "\"MATCH_ROOM_TOKEN\" TEXT);"); // 5: matchRoomToken
        // Allows at most one row per user and token pair, so a second insert with the same pair
        // fails with a constraint error; SQLite treats NULL values as distinct, so rows whose
        // token is NULL are not limited by this index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MATCH_ROOM_CURRENT_USER_ID_MATCH_ROOM_TOKEN ON \"MATCH_ROOM\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MATCH_ROOM_TOKEN\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_ROOM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchRoom entity) {
        // The statement is reused, and a null field is simply skipped; without this clear, that
        // parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
        stmt.bindLong(3, entity.getUpdatedAt());
 
        String matchMode = entity.getMatchMode();
        if (matchMode != null) {
            stmt.bindString(4, matchMode);
        }
        // true binds 1 and false binds 0; readEntity reads any nonzero value back as true.
        stmt.bindLong(5, entity.getIsPicking() ? 1L: 0L);
 
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(6, matchRoomToken);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchRoom entity) {
        // Same bindings as the SQLiteStatement overload, but for greenDAO's DatabaseStatement;
        // both bodies must change together so that rows come out the same on either path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
        stmt.bindLong(3, entity.getUpdatedAt());
 
        String matchMode = entity.getMatchMode();
        if (matchMode != null) {
            stmt.bindString(4, matchMode);
        }
        stmt.bindLong(5, entity.getIsPicking() ? 1L: 0L);
 
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(6, matchRoomToken);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MatchRoom readEntity(Cursor cursor, int offset) {
        // The offset lets MatchRoom columns start after other columns in the cursor; for example,
        // with offset 3 the token is read from column 8.
        MatchRoom entity = new MatchRoom(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // currentUserId
            cursor.getLong(offset + 2), // updatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // matchMode
            cursor.getShort(offset + 4) != 0, // isPicking
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // matchRoomToken
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MatchRoom entity, int offset) {
        // Refills an existing object using the same column mapping as the constructor form, and
        // sets nullable fields to null when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setMatchMode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsPicking(cursor.getShort(offset + 4) != 0);
        entity.setMatchRoomToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MatchRoom entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so later updates and deletes can
        // find the row by that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MatchRoom entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MatchRoom entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets the base class write changed fields back to the row identified by the entity's id.
        return true;
    }
    
}
