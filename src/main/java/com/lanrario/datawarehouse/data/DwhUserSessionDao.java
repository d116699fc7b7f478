/*
 * Maps DwhUserSession objects to DWH_USER_SESSION for greenDAO. The table has two columns: an
 * autoincrement _id and a nullable AUTH text. Property ordinals set the column order in
 * createTable, the bind index minus one in bindValues, and the cursor offset in both readEntity
 * methods, so these must change together. greenDAO calls bindValues on insert and update,
 * readEntity on load, and updateKeyAfterInsert to store the generated id back on the entity.
 */
package com.lanrario.datawarehouse.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DWH_USER_SESSION".
 */
public class DwhUserSessionDao extends AbstractDao<DwhUserSession, Long> {

  public static final String TABLENAME = "DWH_USER_SESSION";

  /**
   * Properties of entity DwhUserSession.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * The true flag marks Id as the primary key, stored in the _id column.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Auth = new Property(1, String.class, "auth", false, "AUTH");
  }

  public DwhUserSessionDao(org.greenrobot.greendao.internal.DaoConfig config) {
    super(config);
  }

  public DwhUserSessionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    // True adds IF NOT EXISTS. Without it, the statement fails if the table already exists.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    db.execSQL("CREATE TABLE " + constraint + "\"DWH_USER_SESSION\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"AUTH\" TEXT);"); // 1: auth
  }

  /**
   * Drops the underlying database table.
   */
  public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    // With ifExists false, the statement fails when the table is missing.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DWH_USER_SESSION\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, DwhUserSession entity) {
    // Resetting bindings to NULL stops a reused statement from carrying the previous entity's id
    // or auth.
    stmt.clearBindings();

    Long id = entity.getId();
    // A null id leaves index 1 NULL, so SQLite assigns a new row id.
    if (id != null) {
      stmt.bindLong(1, id);
    }

    String auth = entity.getAuth();
    if (auth != null) {
      stmt.bindString(2, auth);
    }
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, DwhUserSession entity) {
    // Same bindings as the SQLiteStatement overload. Keep both methods in step.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id.longValue());
    }

    String auth = entity.getAuth();
    if (auth != null) {
      stmt.bindString(2, auth);
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // The key is the column at offset, where this entity's columns start in the cursor.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  @Override
  public DwhUserSession readEntity(Cursor cursor, int offset) {
    // Arguments follow constructor order, id then auth, and NULL columns become null fields.
    DwhUserSession entity = new DwhUserSession( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // auth
    );
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, DwhUserSession entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setAuth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
  }

  @Override
  protected final Long updateKeyAfterInsert(DwhUserSession entity, long rowId) {
    // Storing the generated rowId on the entity lets later updates and deletes find the row.
    entity.setId(rowId);
    return rowId;
  }

  @Override
  public Long getKey(DwhUserSession entity) {
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(DwhUserSession entity) {
    // Unlike getKey, this throws on a null entity.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    // Returning true allows update calls on this DAO.
    return true;
  }

}
