/*
 * Maps BlockUser objects to the BLOCK_USER SQLite table through greenDAO's AbstractDao, with the
 * id as the Long primary key. The static methods create and drop the table. bindValues writes an
 * entity into a prepared statement's parameters 1 to 3, and the two readEntity methods read a
 * cursor row back, starting at a given column offset. After an insert, updateKeyAfterInsert copies
 * the generated row id into the entity, which makes hasKey and getKey report it from then on.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BlockUserDao extends AbstractDao<BlockUser, Long> {


    public static final String TABLENAME = "BLOCK_USER";


    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and it must match both the bind
         * indexes (ordinal + 1) and the cursor offsets used below; the last argument is the SQL
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BlockUid = new Property(1, long.class, "blockUid", false, "uid");
        public final static Property CurrentUserId = new Property(2, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public BlockUserDao(DaoConfig config) {
        super(config);
    }

    public BlockUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOCK_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"uid\" INTEGER NOT NULL ," + // 1: blockUid
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 2: currentUserId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOCK_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlockUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound after clearBindings, so it is bound as NULL and
        // SQLite assigns a new autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBlockUid());
        stmt.bindLong(3, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlockUser entity) {
        // Same binding as the DatabaseStatement overload above, for the Android SQLiteStatement
        // type; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBlockUid());
        stmt.bindLong(3, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; offset lets this entity be read from a row where other
        // columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BlockUser readEntity(Cursor cursor, int offset) {
        BlockUser entity = new BlockUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // blockUid
                cursor.getLong(offset + 2) // currentUserId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlockUser entity, int offset) {
        // Refills an existing entity in place, using the same column order as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBlockUid(cursor.getLong(offset + 1));
        entity.setCurrentUserId(cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BlockUser entity, long rowId) {
        // Stores the generated row id in the entity so that later updates and deletes can find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BlockUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BlockUser entity) {
        // Unlike getKey, this does not check for a null entity and throws NullPointerException
        // when passed one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
