/*
 * greenDAO data access for TranslationEntity rows in TRANSLATION_ENTITY. Properties lists the
 * columns in the order that bindValues and readEntity use: bind indices 1 to 4, cursor offsets 0
 * to 3. createTable adds a unique index on RAW_TEXT, so each source text maps to at most one row.
 * On insert a null id is left unbound so SQLite assigns one, and updateKeyAfterInsert then copies
 * the new row id back into the entity.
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
 * DAO for table "TRANSLATION_ENTITY".
*/
public class TranslationEntityDao extends AbstractDao<TranslationEntity, Long> {

    public static final String TABLENAME = "TRANSLATION_ENTITY";

    /**
     * Properties of entity TranslationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, which matches the cursor offset in
         * readEntity and is one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RawText = new Property(1, String.class, "rawText", false, "RAW_TEXT");
        public final static Property TargetLan = new Property(2, String.class, "targetLan", false, "TARGET_LAN");
        public final static Property ResultText = new Property(3, String.class, "resultText", false, "RESULT_TEXT");
    }

    public TranslationEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TranslationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statements, so one flag
        // governs both.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_TEXT\" TEXT NOT NULL ," + // 1: rawText
                "\"TARGET_LAN\" TEXT," + // 2: targetLan
                "\"RESULT_TEXT\" TEXT);"); // 3: resultText
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TRANSLATION_ENTITY_RAW_TEXT " +
                "ON \"TRANSLATION_ENTITY\"" +
                " (\"RAW_TEXT\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslationEntity entity) {
        // Statements are reused, so clearing first keeps a previous entity's values out of columns
        // skipped below; an unbound parameter is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, in line with the column being NOT NULL.
        stmt.bindString(2, entity.getRawText());
 
        String targetLan = entity.getTargetLan();
        if (targetLan != null) {
            stmt.bindString(3, targetLan);
        }
 
        String resultText = entity.getResultText();
        if (resultText != null) {
            stmt.bindString(4, resultText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslationEntity entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getRawText());
 
        String targetLan = entity.getTargetLan();
        if (targetLan != null) {
            stmt.bindString(3, targetLan);
        }
 
        String resultText = entity.getResultText();
        if (resultText != null) {
            stmt.bindString(4, resultText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset, so joined queries can pass a nonzero
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TranslationEntity readEntity(Cursor cursor, int offset) {
        // rawText is read without an isNull check because the column is NOT NULL; the other
        // nullable columns map SQL NULL to Java null.
        TranslationEntity entity = new TranslationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // rawText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetLan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // resultText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TranslationEntity entity, int offset) {
        // Refills an existing entity in place, with the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRawText(cursor.getString(offset + 1));
        entity.setTargetLan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResultText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TranslationEntity entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity, so a later update or delete finds the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TranslationEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TranslationEntity entity) {
        // A null id means the entity has not been persisted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
