/*
 * Maps AppInformation entities to rows of the APP_INFORMATION SQLite table for greenDAO, which
 * calls these overrides when it inserts, updates and loads rows. Values are written and read by
 * position, so the column order 0 to 3 in Properties, the CREATE TABLE statement, the 1-based bind
 * positions and the cursor offsets must stay aligned. The unique index on CURRENT_USER_ID and KEY
 * allows one row per non-null key for each user.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "APP_INFORMATION".
*/
public class AppInformationDao extends AbstractDao<AppInformation, Long> {

    public static final String TABLENAME = "APP_INFORMATION";

    /** Properties of entity AppInformation, with their column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, which is stored in the "_id" column. When the id is
         * null it is not bound, and SQLite assigns one on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property CurrentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public AppInformationDao(DaoConfig config) {
        super(config);
    }
    
    public AppInformationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the index as well, so with ifNotExists true both
        // statements can be rerun on an existing database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFORMATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"VALUE\" TEXT," + // 2: value
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 3: currentUserId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_APP_INFORMATION_CURRENT_USER_ID_KEY ON \"APP_INFORMATION\"" +
                " (\"CURRENT_USER_ID\" ASC,\"KEY\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFORMATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInformation entity) {
        // Clears earlier values because the statement may be reused. Without this, an unbound null
        // key or value would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // Bound in every case, since currentUserId is a primitive and its column is NOT NULL.
        stmt.bindLong(4, entity.getCurrentUserId());
    }

    /**
     * Binds the same values as the overload above, but for a raw SQLiteStatement; the two
     * overloads have to change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInformation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getCurrentUserId());
    }

    @Override
    protected final Long updateKeyAfterInsert(AppInformation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppInformation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppInformation entity) {
        // Unlike getKey, this dereferences entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public AppInformation readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can start at any column of the
        // cursor. Nullable columns are checked with isNull so that a NULL stays null instead of
        // becoming 0.
        AppInformation entity = new AppInformation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.getLong(offset + 3) // currentUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppInformation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check is needed because the column is NOT NULL.
        entity.setCurrentUserId(cursor.getLong(offset + 3));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
