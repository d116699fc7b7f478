/*
 * Maps NewMatchOption objects to rows of the NEW_MATCH_OPTION SQLite table for greenDAO's
 * AbstractDao, which calls the overridden methods. createTable builds the table and a unique
 * index. bindValues fills a prepared statement from an entity for writes, readEntity and readKey
 * turn a cursor row back into an entity or key, and updateKeyAfterInsert copies the new row id
 * into the entity. The column order in Properties, the CREATE statement, the binding slots and the
 * cursor offsets must all stay the same.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "NEW_MATCH_OPTION".
 */
public class NewMatchOptionDao extends AbstractDao<NewMatchOption, Long> {

    public static final String TABLENAME = "NEW_MATCH_OPTION";

    /**
     * Properties of entity NewMatchOption.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity adds to its cursor offset. The
         * fourth marks Id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property OptionName = new Property(2, String.class, "optionName", false, "OPTION_NAME");
        public final static Property Option = new Property(3, String.class, "option", false, "OPTION");
    }


    public NewMatchOptionDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public NewMatchOptionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so running this
        // on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_MATCH_OPTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 1: currentUserId
                "\"OPTION_NAME\" TEXT," + // 2: optionName
                "\"OPTION\" TEXT);"); // 3: option
        // Each user can hold one row per option name, and inserting a second row with the same
        // CURRENT_USER_ID and OPTION_NAME fails with a constraint error. SQLite treats NULL values
        // as distinct in a unique index, so rows with a null name are not limited.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NEW_MATCH_OPTION_CURRENT_USER_ID_OPTION_NAME " +
                "ON \"NEW_MATCH_OPTION\"" +
                " (\"CURRENT_USER_ID\" ASC,\"OPTION_NAME\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_MATCH_OPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewMatchOption entity) {
        // The statement is reused across entities. Clearing first makes every null field below
        // stay unbound and be written as NULL, rather than keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id is NULL, which the AUTOINCREMENT key replaces with a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());

        String optionName = entity.getOptionName();
        if (optionName != null) {
            stmt.bindString(3, optionName);
        }

        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(4, option);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewMatchOption entity) {
        // Uses the same slot numbers as the DatabaseStatement overload, so both statement types
        // write the same columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());

        String optionName = entity.getOptionName();
        if (optionName != null) {
            stmt.bindString(3, optionName);
        }

        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(4, option);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewMatchOption readEntity(Cursor cursor, int offset) {
        // Entity column i sits at cursor column offset + i, so with offset 2 the id comes from
        // cursor column 2. currentUserId is read without a null check because its column is NOT
        // NULL.
        NewMatchOption entity = new NewMatchOption( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // currentUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // optionName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // option
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewMatchOption entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.getLong(offset + 1));
        entity.setOptionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOption(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewMatchOption entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite row id is the _id value. Storing it lets later
        // updates and deletes find this row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewMatchOption entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NewMatchOption entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
