/*
 * Maps ShareLink entities to the SHARE_LINK table through greenDAO. createTable defines four
 * columns and a unique index on the user id and link name pair. bindValues writes an entity into
 * an insert or update statement, readEntity and readKey turn cursor rows back into entities, and
 * updateKeyAfterInsert writes the new row id back. Property ordinals, column order in createTable,
 * bind indexes and cursor offsets all describe the same column order and must change together.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SHARE_LINK".
*/
public class ShareLinkDao extends AbstractDao<ShareLink, Long> {

    public static final String TABLENAME = "SHARE_LINK";

    /**
     * Properties of entity ShareLink.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" primary key; each ordinal is the column's position in a row and
         * one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property LinkName = new Property(2, String.class, "linkName", false, "LINK_NAME");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
    }


    public ShareLinkDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ShareLinkDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists the guard covers both the table and the index. The unique index makes
        // SQLite reject a second row with the same CURRENT_USER_ID and LINK_NAME, but rows whose
        // LINK_NAME is NULL do not collide because SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_LINK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 1: currentUserId
                "\"LINK_NAME\" TEXT," + // 2: linkName
                "\"LINK\" TEXT);"); // 3: link
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SHARE_LINK_CURRENT_USER_ID_LINK_NAME ON \"SHARE_LINK\"" +
                " (\"CURRENT_USER_ID\" ASC,\"LINK_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_LINK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShareLink entity) {
        // Statements are reused, so bindings are cleared first; otherwise a null field, which is
        // skipped below, would keep the previous entity's value instead of being bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaves a null id unbound so AUTOINCREMENT assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
 
        String linkName = entity.getLinkName();
        if (linkName != null) {
            stmt.bindString(3, linkName);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShareLink entity) {
        // Binds the same way as the DatabaseStatement overload above; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
 
        String linkName = entity.getLinkName();
        if (linkName != null) {
            stmt.bindString(3, linkName);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Treats offset as the index of this entity's first column in the cursor, so rows can be
        // read from a cursor whose columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShareLink readEntity(Cursor cursor, int offset) {
        // currentUserId is NOT NULL in the table, so it is read without a null check, unlike the
        // other three columns.
        ShareLink entity = new ShareLink(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // currentUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // linkName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // link
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShareLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.getLong(offset + 1));
        entity.setLinkName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ShareLink entity, long rowId) {
        // The insert's rowId becomes the entity's id, so a later update or delete of the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShareLink entity) {
        // Accepts a null entity, while hasKey below expects a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShareLink entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
