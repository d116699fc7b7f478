/*
 * greenDAO data access object that maps LogData to the LOG_DATA table. createTable and dropTable
 * manage the schema, the bindValues overloads write an entity's four fields into statement slots 1
 * to 4, and readKey and readEntity read the same columns back by cursor offset. The Properties
 * order, the CREATE TABLE text, the bind indices and the cursor offsets must stay in agreement, so
 * a new column needs a change in each of them.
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
 * DAO for table "LOG_DATA".
*/
public class LogDataDao extends AbstractDao<LogData, Long> {

  public static final String TABLENAME = "LOG_DATA";

  /**
    * Properties of entity LogData.<br/>
    * Can be used for QueryBuilder and for referencing column names.
  */
  public static class Properties {
    /**
     * The _id key maps to the primitive createTimeAsId, so an entity's key is never null.
     */
    public final static Property CreateTimeAsId = new Property(0, long.class, "createTimeAsId", true, "_id");
    /**
     * The title field is stored in a column named DBLogData, not TITLE, so queries should use this
     * constant.
     */
    public final static Property Title = new Property(1, String.class, "title", false, "DBLogData");
    public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    public final static Property DataType = new Property(3, int.class, "dataType", false, "DATA_TYPE");
  }


  public LogDataDao(DaoConfig config) {
    super(config);
  }
  
  public LogDataDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so in SQLite it aliases the rowid.
    db.execSQL("CREATE TABLE " + constraint + "\"LOG_DATA\" (" + //
        "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: createTimeAsId
        "\"DBLogData\" TEXT," + // 1: title
        "\"VALUE\" TEXT," + // 2: value
        "\"DATA_TYPE\" INTEGER NOT NULL );"); // 3: dataType
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_DATA\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, LogData entity) {
    // A null title or value skips its bind, and clearing first makes that slot NULL instead of
    // keeping the string bound for an earlier entity on a reused statement.
    stmt.clearBindings();
 
    stmt.bindLong(1, entity.getCreateTimeAsId());
 
    String title = entity.getTitle();
    if (title != null) {
      stmt.bindString(2, title);
    }
 
    String value = entity.getValue();
    if (value != null) {
      stmt.bindString(3, value);
    }
    stmt.bindLong(4, entity.getDataType());
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, LogData entity) {
    // Same binding as the SQLiteStatement overload, done through greenDAO's statement abstraction;
    // both must change together.
    stmt.clearBindings();
 
    stmt.bindLong(1, entity.getCreateTimeAsId());
 
    String title = entity.getTitle();
    if (title != null) {
      stmt.bindString(2, title);
    }
 
    String value = entity.getValue();
    if (value != null) {
      stmt.bindString(3, value);
    }
    stmt.bindLong(4, entity.getDataType());
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public LogData readEntity(Cursor cursor, int offset) {
    // Text columns are checked with isNull so that SQL NULL becomes a Java null; the long and int
    // columns are read directly.
    LogData entity = new LogData( //
      cursor.getLong(offset + 0), // createTimeAsId
      cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
      cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
      cursor.getInt(offset + 3) // dataType
    );
    return entity;
  }
   
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, LogData entity, int offset) {
    entity.setCreateTimeAsId(cursor.getLong(offset + 0));
    entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setDataType(cursor.getInt(offset + 3));
   }
    
  /** @inheritdoc */
  @Override
  protected final Long updateKeyAfterInsert(LogData entity, long rowId) {
    // The row id returned by the insert becomes the entity's key, replacing whatever
    // createTimeAsId held.
    entity.setCreateTimeAsId(rowId);
    return rowId;
  }
  
  /** @inheritdoc */
  @Override
  public Long getKey(LogData entity) {
    if (entity != null) {
      return entity.getCreateTimeAsId();
    } else {
      return null;
    }
  }

  /** @inheritdoc */
  @Override
  public boolean hasKey(LogData entity) {
    throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
}
