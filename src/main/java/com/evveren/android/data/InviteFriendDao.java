/*
 * Maps InviteFriend objects to rows of the INVITE_FRIEND SQLite table through greenDAO's
 * AbstractDao. Properties give each column an ordinal equal to its cursor offset. bindValues
 * writes an entity into statement slots one higher than that ordinal, and the readEntity methods
 * read it back at the same offsets. createTable builds the table plus a unique index over the user
 * and contact columns. The key methods let greenDAO store the generated row id in the entity after
 * an insert.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "INVITE_FRIEND".
 */
public class InviteFriendDao extends AbstractDao<InviteFriend, Long> {

  public static final String TABLENAME = "INVITE_FRIEND";

  /**
   * Properties of entity InviteFriend.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {

    /**
     * Ordinals 0 to 10 must match the cursor offsets in readEntity and, plus one, the bind slots
     * in bindValues. Only Id is marked as the primary key, and it maps to column _id.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property ContactId = new Property(1, int.class, "contactId", false,
        "CONTACT_ID");
    public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
    public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
    public final static Property Stared = new Property(5, boolean.class, "stared", false,
        "STARED");
    public final static Property InviteState = new Property(6, int.class, "inviteState", false,
        "INVITE_STATE");
    public final static Property LastInviteTime = new Property(7, long.class, "lastInviteTime",
        false, "LAST_INVITE_TIME");
    public final static Property LastSkipTime = new Property(8, long.class, "lastSkipTime", false,
        "LAST_SKIP_TIME");
    public final static Property IsFirstSkip = new Property(9, boolean.class, "isFirstSkip", false,
        "IS_FIRST_SKIP");
    public final static Property CurrentUserId = new Property(10, long.class, "currentUserId", false,
        "CURRENT_USER_ID");
  }


  /**
   * Both constructors forward to AbstractDao, and the second also links this DAO to a DaoSession.
   */
  public InviteFriendDao(org.greenrobot.greendao.internal.DaoConfig config) {
    super(config);
  }
  
  public InviteFriendDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    // The same IF NOT EXISTS choice applies to both the table and the index, so a repeated call
    // with ifNotExists true leaves both in place.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Booleans and times are stored as INTEGER NOT NULL. Only PHOTO, NAME and PHONE may hold NULL,
    // which matches the isNull checks in readEntity. CONTACT_ID is itself UNIQUE, and a separate
    // unique index covers the pair CURRENT_USER_ID and CONTACT_ID.
    db.execSQL("CREATE TABLE " + constraint + "\"INVITE_FRIEND\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"CONTACT_ID\" INTEGER NOT NULL UNIQUE ," + // 1: contactId
        "\"PHOTO\" TEXT," + // 2: photo
        "\"NAME\" TEXT," + // 3: name
        "\"PHONE\" TEXT," + // 4: phone
        "\"STARED\" INTEGER NOT NULL ," + // 5: stared
        "\"INVITE_STATE\" INTEGER NOT NULL ," + // 6: inviteState
        "\"LAST_INVITE_TIME\" INTEGER NOT NULL ," + // 7: lastInviteTime
        "\"LAST_SKIP_TIME\" INTEGER NOT NULL ," + // 8: lastSkipTime
        "\"IS_FIRST_SKIP\" INTEGER NOT NULL ," + // 9: isFirstSkip
        "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 10: currentUserId
    // Add Indexes
    db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INVITE_FRIEND_CURRENT_USER_ID_CONTACT_ID" +
        " ON \"INVITE_FRIEND\"" +
        " (\"CURRENT_USER_ID\" ASC,\"CONTACT_ID\" ASC);");
  }

  /** Drops the underlying database table. */
  public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    // Drops only the table by name, and with ifExists false, dropping a missing table makes
    // execSQL fail.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_FRIEND\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, InviteFriend entity) {
    // Bindings are cleared first because the statement is reused. A null id, photo, name or phone
    // is skipped rather than bound, and clearing makes it go in as NULL instead of the previous
    // entity's value.
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      // Leaving slot 1 unbound when id is null inserts NULL into the AUTOINCREMENT key, so SQLite
      // picks a new row id.
      stmt.bindLong(1, id.longValue());
    }
    stmt.bindLong(2, entity.getContactId());
 
    String photo = entity.getPhoto();
    if (photo != null) {
      stmt.bindString(3, photo);
    }
 
    String name = entity.getName();
    if (name != null) {
      stmt.bindString(4, name);
    }
 
    String phone = entity.getPhone();
    if (phone != null) {
      stmt.bindString(5, phone);
    }
    // Booleans go in as 1 or 0, and readEntity turns any non-zero value back into true.
    stmt.bindLong(6, entity.getStared() ? 1L: 0L);
    stmt.bindLong(7, entity.getInviteState());
    stmt.bindLong(8, entity.getLastInviteTime());
    stmt.bindLong(9, entity.getLastSkipTime());
    stmt.bindLong(10, entity.getIsFirstSkip() ? 1L: 0L);
    stmt.bindLong(11, entity.getCurrentUserId());
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, InviteFriend entity) {
    // Same binding as the DatabaseStatement version but for the raw SQLiteStatement path, so the
    // two methods must change together.
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getContactId());
 
    String photo = entity.getPhoto();
    if (photo != null) {
      stmt.bindString(3, photo);
    }
 
    String name = entity.getName();
    if (name != null) {
      stmt.bindString(4, name);
    }
 
    String phone = entity.getPhone();
    if (phone != null) {
      stmt.bindString(5, phone);
    }
    stmt.bindLong(6, entity.getStared() ? 1L: 0L);
    stmt.bindLong(7, entity.getInviteState());
    stmt.bindLong(8, entity.getLastInviteTime());
    stmt.bindLong(9, entity.getLastSkipTime());
    stmt.bindLong(10, entity.getIsFirstSkip() ? 1L: 0L);
    stmt.bindLong(11, entity.getCurrentUserId());
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // Returns null when the key column is NULL, otherwise the stored row id.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public InviteFriend readEntity(Cursor cursor, int offset) {
    // Offsets follow the Property ordinals; for example, with offset 0, column 5 is stared and
    // column 10 is currentUserId. Nullable text columns are checked with isNull before getString.
    InviteFriend entity = new InviteFriend( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.getInt(offset + 1), // contactId
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
        cursor.getShort(offset + 5) != 0, // stared
        cursor.getInt(offset + 6), // inviteState
        cursor.getLong(offset + 7), // lastInviteTime
        cursor.getLong(offset + 8), // lastSkipTime
        cursor.getShort(offset + 9) != 0, // isFirstSkip
        cursor.getLong(offset + 10) // currentUserId
    );
    return entity;
  }
     
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, InviteFriend entity, int offset) {
    // Fills an existing entity in place using the same offsets, so greenDAO can refresh an object
    // it already holds.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setContactId(cursor.getInt(offset + 1));
    entity.setPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setStared(cursor.getShort(offset + 5) != 0);
    entity.setInviteState(cursor.getInt(offset + 6));
    entity.setLastInviteTime(cursor.getLong(offset + 7));
    entity.setLastSkipTime(cursor.getLong(offset + 8));
    entity.setIsFirstSkip(cursor.getShort(offset + 9) != 0);
    entity.setCurrentUserId(cursor.getLong(offset + 10));
  }
  
  @Override
  protected final Long updateKeyAfterInsert(InviteFriend entity, long rowId) {
    // Writes SQLite's new row id into the entity, so later updates and deletes address that row.
    entity.setId(rowId);
    return rowId;
  }
  
  @Override
  public Long getKey(InviteFriend entity) {
    // A null entity yields a null key instead of an exception.
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(InviteFriend entity) {
    // An entity with a null id counts as not yet inserted.
    return entity.getId() != null;
  }

  @Override 
  protected final boolean isEntityUpdateable() {
    // Returning true declares that entities can be changed and written back, which the in-place
    // readEntity supports.
    return true;
  }

}
