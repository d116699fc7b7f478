/*
 * Maps FilterEntry objects to rows of the FILTER_ENTRY SQLite table for the greenDAO framework,
 * using the Long id as the key. createTable and dropTable manage the schema, the bindValues
 * overloads turn an entity into statement parameters, and readKey and the readEntity methods turn
 * cursor rows back into entities. Column positions must stay in step across four places: the
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the 0-based
 * cursor offsets. After an insert, updateKeyAfterInsert writes the generated row id back into the
 * entity so later updates and deletes can find it.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FILTER_ENTRY".
*/
public class FilterEntryDao extends AbstractDao<FilterEntry, Long> {

    /**
     * Must match the quoted table name used in createTable, dropTable and the index statement.
     */
    public static final String TABLENAME = "FILTER_ENTRY";

    /**
     * Properties of entity FilterEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first column, so it is bound at index 1 and read at cursor offset 0; "_id" is the
         * SQLite column name and the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backed by a UNIQUE column and a unique index, so query builders can look an entry up by
         * title and get at most one row.
         */
        public final static Property FilterTitle = new Property(1, String.class, "filterTitle", false, "FILTER_TITLE");
        public final static Property FilterIcon = new Property(2, String.class, "filterIcon", false, "FILTER_ICON");
        public final static Property ResourcePath = new Property(3, String.class, "resourcePath", false, "RESOURCE_PATH");
        public final static Property ColorLevel = new Property(4, double.class, "colorLevel", false, "COLOR_LEVEL");
        public final static Property BlurLevel = new Property(5, double.class, "blurLevel", false, "BLUR_LEVEL");
        public final static Property FilterName = new Property(6, String.class, "filterName", false, "FILTER_NAME");
        public final static Property CheekThinning = new Property(7, double.class, "cheekThinning", false, "CHEEK_THINNING");
        public final static Property EyeEnlarging = new Property(8, double.class, "eyeEnlarging", false, "EYE_ENLARGING");
        public final static Property FaceShape = new Property(9, double.class, "faceShape", false, "FACE_SHAPE");
        public final static Property FaceShapeLevel = new Property(10, double.class, "faceShapeLevel", false, "FACE_SHAPE_LEVEL");
        /**
         * The last ordinal, 11, bound at index 12; a new property would take ordinal 12 and bind
         * index 13, and every mapping method below would need the same column.
         */
        public final static Property RedLevel = new Property(11, double.class, "redLevel", false, "RED_LEVEL");
    }


    public FilterEntryDao(DaoConfig config) {
        super(config);
    }
    
    public FilterEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so with ifNotExists true a repeat
        // call leaves an existing schema alone instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The numeric levels are NOT NULL because the entity stores them as primitive doubles,
        // which bindValues always binds; the text columns allow NULL because null strings are
        // skipped.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILTER_TITLE\" TEXT UNIQUE ," + // 1: filterTitle
                "\"FILTER_ICON\" TEXT," + // 2: filterIcon
                "\"RESOURCE_PATH\" TEXT," + // 3: resourcePath
                "\"COLOR_LEVEL\" REAL NOT NULL ," + // 4: colorLevel
                "\"BLUR_LEVEL\" REAL NOT NULL ," + // 5: blurLevel
                "\"FILTER_NAME\" TEXT," + // 6: filterName
                "\"CHEEK_THINNING\" REAL NOT NULL ," + // 7: cheekThinning
                "\"EYE_ENLARGING\" REAL NOT NULL ," + // 8: eyeEnlarging
                "\"FACE_SHAPE\" REAL NOT NULL ," + // 9: faceShape
                "\"FACE_SHAPE_LEVEL\" REAL NOT NULL ," + // 10: faceShapeLevel
                "\"RED_LEVEL\" REAL NOT NULL );"); // 11: redLevel
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FILTER_ENTRY_FILTER_TITLE ON \"FILTER_ENTRY\"" +
                " (\"FILTER_TITLE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_ENTRY\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are column ordinals plus one, so colorLevel (ordinal 4) goes to index 5.
     * clearBindings comes first because greenDAO reuses statements; without it a null field would
     * keep the previous entity's value instead of becoming NULL. A null id is left unbound, so
     * SQLite assigns the next AUTOINCREMENT value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterEntry entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filterTitle = entity.getFilterTitle();
        if (filterTitle != null) {
            stmt.bindString(2, filterTitle);
        }
 
        String filterIcon = entity.getFilterIcon();
        if (filterIcon != null) {
            stmt.bindString(3, filterIcon);
        }
 
        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(4, resourcePath);
        }
        stmt.bindDouble(5, entity.getColorLevel());
        stmt.bindDouble(6, entity.getBlurLevel());
 
        String filterName = entity.getFilterName();
        if (filterName != null) {
            stmt.bindString(7, filterName);
        }
        stmt.bindDouble(8, entity.getCheekThinning());
        stmt.bindDouble(9, entity.getEyeEnlarging());
        stmt.bindDouble(10, entity.getFaceShape());
        stmt.bindDouble(11, entity.getFaceShapeLevel());
        stmt.bindDouble(12, entity.getRedLevel());
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the plain Android SQLiteStatement path;
     * a column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterEntry entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filterTitle = entity.getFilterTitle();
        if (filterTitle != null) {
            stmt.bindString(2, filterTitle);
        }
 
        String filterIcon = entity.getFilterIcon();
        if (filterIcon != null) {
            stmt.bindString(3, filterIcon);
        }
 
        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(4, resourcePath);
        }
        stmt.bindDouble(5, entity.getColorLevel());
        stmt.bindDouble(6, entity.getBlurLevel());
 
        String filterName = entity.getFilterName();
        if (filterName != null) {
            stmt.bindString(7, filterName);
        }
        stmt.bindDouble(8, entity.getCheekThinning());
        stmt.bindDouble(9, entity.getEyeEnlarging());
        stmt.bindDouble(10, entity.getFaceShape());
        stmt.bindDouble(11, entity.getFaceShapeLevel());
        stmt.bindDouble(12, entity.getRedLevel());
    }

    /**
     * Returning true lets greenDAO run UPDATE statements for entries that already have an id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The key sits at the first column of the entity's block, so with offset 0 it is column 0 and
     * a NULL there yields no key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /**
     * The offset lets an entity be read from part of a wider cursor, as in a join: with offset 5,
     * id is column 5 and redLevel column 16. Text columns map NULL to null, while the REAL columns
     * are read directly because they are NOT NULL; resourceData has no column and stays null.
     */
    @Override
    public FilterEntry readEntity(Cursor cursor, int offset) {
        FilterEntry entity = new FilterEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filterTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filterIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcePath
            cursor.getDouble(offset + 4), // colorLevel
            cursor.getDouble(offset + 5), // blurLevel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filterName
            cursor.getDouble(offset + 7), // cheekThinning
            cursor.getDouble(offset + 8), // eyeEnlarging
            cursor.getDouble(offset + 9), // faceShape
            cursor.getDouble(offset + 10), // faceShapeLevel
            cursor.getDouble(offset + 11) // redLevel
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place with the same column mapping; resourceData is not
     * touched, so bytes set earlier survive a reload.
     */
    @Override
    public void readEntity(Cursor cursor, FilterEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilterTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilterIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourcePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColorLevel(cursor.getDouble(offset + 4));
        entity.setBlurLevel(cursor.getDouble(offset + 5));
        entity.setFilterName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCheekThinning(cursor.getDouble(offset + 7));
        entity.setEyeEnlarging(cursor.getDouble(offset + 8));
        entity.setFaceShape(cursor.getDouble(offset + 9));
        entity.setFaceShapeLevel(cursor.getDouble(offset + 10));
        entity.setRedLevel(cursor.getDouble(offset + 11));
     }
    
    /**
     * Called after an INSERT with SQLite's row id; storing it on the entity is what makes hasKey
     * true and lets the same object be updated or deleted later.
     */
    @Override
    protected final Long updateKeyAfterInsert(FilterEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(FilterEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity with a null id counts as new, so greenDAO treats saving it as an insert rather
     * than an update.
     */
    @Override
    public boolean hasKey(FilterEntry entity) {
        return entity.getId() != null;
    }

}
