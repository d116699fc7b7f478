/*
 * Persists MatchTag rows in the MATCH_TAG table through greenDAO's AbstractDao, keyed by a
 * nullable Long id. The Properties ordinals fix each column's position. bindValues writes an
 * entity into a statement at position ordinal+1, and readEntity reads a row back at
 * offset+ordinal. So the column list in createTable, both bindValues overloads and both readEntity
 * methods must keep the same order. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity so later updates and deletes can find the row.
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
 * DAO for table "MATCH_TAG".
*/
public class MatchTagDao extends AbstractDao<MatchTag, Long> {

    public static final String TABLENAME = "MATCH_TAG";

    /**
     * Properties of entity MatchTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to the _id primary key and is the only property flagged as the key; its ordinal
         * 0 is the cursor offset that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TID is declared UNIQUE and also gets a unique index, so inserting a second row with the
         * same tid violates the constraint and fails.
         */
        public final static Property Tid = new Property(1, int.class, "tid", false, "TID");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property Hot = new Property(2, boolean.class, "hot", false, "HOT");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property CurrentUserId = new Property(6, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public MatchTagDao(DaoConfig config) {
        super(config);
    }
    
    public MatchTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table and the index statements get IF NOT EXISTS, so
        // running this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TID\" INTEGER NOT NULL UNIQUE ," + // 1: tid
                "\"HOT\" INTEGER NOT NULL ," + // 2: hot
                "\"NAME\" TEXT," + // 3: name
                "\"ICON\" TEXT," + // 4: icon
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 6: currentUserId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MATCH_TAG_TID ON \"MATCH_TAG\"" +
                " (\"TID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's indexes, including IDX_MATCH_TAG_TID, together with the
        // table, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_TAG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchTag entity) {
        // The statement is reused for each entity, so bindings are cleared first. Every parameter
        // skipped below is then NULL, and a null name after a non-null one is not written with the
        // previous value.
        stmt.clearBindings();
 
        // A null id stays unbound, which means NULL, so SQLite assigns the next AUTOINCREMENT key
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTid());
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getHot() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchTag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTid());
        stmt.bindLong(3, entity.getHot() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; it is non-zero when the
        // row also holds other tables' columns ahead of these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MatchTag readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, while the NOT NULL columns are read
        // directly; a NULL _id becomes a null id.
        MatchTag entity = new MatchTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // tid
            cursor.getShort(offset + 2) != 0, // hot
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.getInt(offset + 5), // type
            cursor.getLong(offset + 6) // currentUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MatchTag entity, int offset) {
        // Fills an existing instance instead of creating one, using the same column-to-field
        // mapping as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.getInt(offset + 1));
        entity.setHot(cursor.getShort(offset + 2) != 0);
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setCurrentUserId(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MatchTag entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which for an INTEGER PRIMARY KEY column is the
        // _id value itself.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MatchTag entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MatchTag entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
