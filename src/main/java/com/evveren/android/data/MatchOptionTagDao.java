/*
 * greenDAO data access object for MatchOptionTag. createTable builds MATCH_OPTION_TAG with an
 * auto-incremented key and a unique index on TID, the bindValues overloads write id, tid and
 * currentUserId into slots 1 to 3, and readKey and readEntity read them back by cursor offset.
 * Because the key is a nullable Long, hasKey and updateKeyAfterInsert let a new tag get its id
 * from the insert.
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
 * DAO for table "MATCH_OPTION_TAG".
*/
public class MatchOptionTagDao extends AbstractDao<MatchOptionTag, Long> {

  public static final String TABLENAME = "MATCH_OPTION_TAG";

  /**
    * Properties of entity MatchOptionTag.<br/>
    * Can be used for QueryBuilder and for referencing column names.
  */
  public static class Properties {
    /**
     * Boxed Long, so null can mean that the row has not been stored yet.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Tid = new Property(1, int.class, "tid", false, "TID");
    public final static Property CurrentUserId = new Property(2, long.class, "currentUserId", false, "CURRENT_USER_ID");
  }


  public MatchOptionTagDao(DaoConfig config) {
    super(config);
  }
  
  public MatchOptionTagDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    db.execSQL("CREATE TABLE " + constraint + "\"MATCH_OPTION_TAG\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"TID\" INTEGER NOT NULL ," + // 1: tid
        "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 2: currentUserId
    // The unique index is on TID alone, so across all users at most one row may hold a given tid,
    // and a plain insert of a duplicate tid violates it. The IF NOT EXISTS choice is reused for
    // the index.
    db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MATCH_OPTION_TAG_TID ON \"MATCH_OPTION_TAG\"" +
        " (\"TID\" ASC);");
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_OPTION_TAG\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, MatchOptionTag entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    // A null id leaves slot 1 NULL after clearBindings, so SQLite assigns the next AUTOINCREMENT
    // value.
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getTid());
    stmt.bindLong(3, entity.getCurrentUserId());
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, MatchOptionTag entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getTid());
    stmt.bindLong(3, entity.getCurrentUserId());
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // Returns null for a NULL _id instead of 0, which keeps unsaved rows distinct from stored
    // ones.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public MatchOptionTag readEntity(Cursor cursor, int offset) {
    MatchOptionTag entity = new MatchOptionTag( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.getInt(offset + 1), // tid
      cursor.getLong(offset + 2) // currentUserId
    );
    return entity;
  }
   
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, MatchOptionTag entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setTid(cursor.getInt(offset + 1));
    entity.setCurrentUserId(cursor.getLong(offset + 2));
   }
    
  /** @inheritdoc */
  @Override
  protected final Long updateKeyAfterInsert(MatchOptionTag entity, long rowId) {
    // Writes the generated key back, so the same object can later be updated or deleted by id.
    entity.setId(rowId);
    return rowId;
  }
  
  /** @inheritdoc */
  @Override
  public Long getKey(MatchOptionTag entity) {
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /** @inheritdoc */
  @Override
  public boolean hasKey(MatchOptionTag entity) {
    // A non-null id means the row is already stored.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
}
