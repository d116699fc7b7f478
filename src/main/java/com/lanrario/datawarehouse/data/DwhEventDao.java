/*
 * Maps DwhEvent objects to rows of DWH_EVENT for greenDAO. Each Property fixes a field's ordinal
 * and column name. The same order governs four places: the column order in createTable, the
 * 1-based bind index (ordinal plus 1) in bindValues, and the cursor offset in both readEntity
 * methods. All four must change together. greenDAO calls bindValues on insert and update,
 * readEntity on load, and updateKeyAfterInsert to copy the new row id into the entity. Null object
 * fields become SQL NULL because their bindings stay cleared, while at and loopId are always
 * bound.
 */
package com.lanrario.datawarehouse.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DWH_EVENT".
 */
public class DwhEventDao extends AbstractDao<DwhEvent, Long> {

  public static final String TABLENAME = "DWH_EVENT";

  /**
   * Properties of entity DwhEvent.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * The true flag marks Id as the primary key, stored in the _id column.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Auth = new Property(1, String.class, "auth", false, "AUTH");
    /**
     * The primitive type matches the NOT NULL AT column; LOOP_ID below follows the same pattern.
     */
    public final static Property At = new Property(2, long.class, "at", false, "AT");
    public final static Property EventName = new Property(3, String.class, "eventName", false,
        "EVENT_NAME");
    public final static Property Attributes = new Property(4, String.class, "attributes", false,
        "ATTRIBUTES");
    public final static Property CommonProperty =
        new Property(5, String.class, "commonProperty", false, "COMMON_PROPERTY");
    public final static Property SessionId = new Property(6, String.class, "sessionId", false,
        "SESSION_ID");
    public final static Property LoopId = new Property(7, int.class, "loopId", false, "LOOP_ID");
  }

  public DwhEventDao(org.greenrobot.greendao.internal.DaoConfig config) {
    super(config);
  }

  public DwhEventDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    // For example, true gives CREATE TABLE IF NOT EXISTS "DWH_EVENT" (...), and false gives CREATE
    // TABLE "DWH_EVENT" (...), which fails if the table exists.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // With AUTOINCREMENT, SQLite picks each new _id above any id used before, so ids of deleted
    // rows are not handed out again.
    db.execSQL("CREATE TABLE " + constraint + "\"DWH_EVENT\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"AUTH\" TEXT," + // 1: auth
        "\"AT\" INTEGER NOT NULL ," + // 2: at
        "\"EVENT_NAME\" TEXT," + // 3: eventName
        "\"ATTRIBUTES\" TEXT," + // 4: attributes
        "\"COMMON_PROPERTY\" TEXT," + // 5: commonProperty
        "\"SESSION_ID\" TEXT," + // 6: sessionId
        "\"LOOP_ID\" INTEGER NOT NULL );"); // 7: loopId
  }

  /**
   * Drops the underlying database table.
   */
  public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    // With ifExists false, the statement fails when the table is missing.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DWH_EVENT\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, DwhEvent entity) {
    // Clearing first resets every parameter to NULL. Otherwise a reused statement would keep the
    // previous entity's value wherever a field here is null.
    stmt.clearBindings();

    Long id = entity.getId();
    // Leaving index 1 NULL for a new entity lets SQLite assign the row id.
    if (id != null) {
      stmt.bindLong(1, id);
    }

    String auth = entity.getAuth();
    if (auth != null) {
      stmt.bindString(2, auth);
    }
    // at is always bound at index 3, its ordinal 2 plus 1.
    stmt.bindLong(3, entity.getAt());

    String eventName = entity.getEventName();
    if (eventName != null) {
      stmt.bindString(4, eventName);
    }

    String attributes = entity.getAttributes();
    if (attributes != null) {
      stmt.bindString(5, attributes);
    }

    String commonProperty = entity.getCommonProperty();
    if (commonProperty != null) {
      stmt.bindString(6, commonProperty);
    }

    String sessionId = entity.getSessionId();
    if (sessionId != null) {
      stmt.bindString(7, sessionId);
    }
    stmt.bindLong(8, entity.getLoopId());
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, DwhEvent entity) {
    // Same bindings as the SQLiteStatement overload but through greenDAO's statement wrapper. Keep
    // both methods in step.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id.longValue());
    }

    String auth = entity.getAuth();
    if (auth != null) {
      stmt.bindString(2, auth);
    }
    stmt.bindLong(3, entity.getAt());

    String eventName = entity.getEventName();
    if (eventName != null) {
      stmt.bindString(4, eventName);
    }

    String attributes = entity.getAttributes();
    if (attributes != null) {
      stmt.bindString(5, attributes);
    }

    String commonProperty = entity.getCommonProperty();
    if (commonProperty != null) {
      stmt.bindString(6, commonProperty);
    }

    String sessionId = entity.getSessionId();
    if (sessionId != null) {
      stmt.bindString(7, sessionId);
    }
    stmt.bindLong(8, entity.getLoopId());
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // offset is the entity's first column in the cursor, so the key sits at offset plus 0.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  @Override
  public DwhEvent readEntity(Cursor cursor, int offset) {
    // Arguments follow constructor order. isNull keeps NULL text as null, while at and loopId are
    // read directly, which is safe because their columns are NOT NULL.
    DwhEvent entity = new DwhEvent( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // auth
        cursor.getLong(offset + 2), // at
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventName
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attributes
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // commonProperty
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sessionId
        cursor.getInt(offset + 7) // loopId
    );
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, DwhEvent entity, int offset) {
    // Refreshes an existing instance in place with the same column mapping as the constructor
    // form.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setAuth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setAt(cursor.getLong(offset + 2));
    entity.setEventName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setAttributes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setCommonProperty(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setSessionId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    entity.setLoopId(cursor.getInt(offset + 7));
  }

  @Override
  protected final Long updateKeyAfterInsert(DwhEvent entity, long rowId) {
    entity.setId(rowId);
    return rowId;
  }

  @Override
  public Long getKey(DwhEvent entity) {
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(DwhEvent entity) {
    // Unlike getKey, this throws on a null entity.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    // Returning true allows update calls on this DAO.
    return true;
  }

}
