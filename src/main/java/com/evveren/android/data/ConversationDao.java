/*
 * Maps Conversation objects to rows of the CONVERSATION SQLite table through greenDAO's
 * AbstractDao, keyed by the autoincrement _id column. createTable defines the schema, the two
 * bindValues methods write an entity into 16 statement parameters, and the readEntity methods
 * rebuild an entity from a cursor starting at a given column offset. Parameter positions are
 * 1-based and cursor offsets 0-based, so column n is bound at n+1 and read at offset+n, matching
 * the ordinals in Properties. The two id lists are stored as text through LongListConverter, and
 * user and latestMessage have no column at all.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evveren.android.util.converter.LongListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

public class ConversationDao extends AbstractDao<Conversation, Long> {

  public static final String TABLENAME = "CONVERSATION";
  /**
   * One converter per list column. Each turns a List<Long> into a text value when writing and
   * turns that text back into a list when reading.
   */
  private final LongListConverter matchRequestListConverter = new LongListConverter();
  private final LongListConverter voiceRequestListConverter = new LongListConverter();

  public ConversationDao(DaoConfig config) {
    super(config);
  }

  public ConversationDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Builds the schema, putting the same IF NOT EXISTS prefix on the table and on both indexes so
   * that a repeated call with ifNotExists true does nothing. CID and CONV_ID are each unique
   * across the whole table, and the two composite indexes also make them unique per
   * CURRENT_USER_ID, so an insert that repeats either value fails its constraint. _id
   * autoincrements when no id is bound.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    db.execSQL("CREATE TABLE "
        + constraint
        + "\"CONVERSATION\" ("
        + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
        + "\"CID\" INTEGER NOT NULL UNIQUE ,"
        + "\"CONV_ID\" TEXT NOT NULL UNIQUE ,"
        + "\"IS_WRITABLE\" INTEGER NOT NULL ,"
        + "\"IS_CREATOR\" INTEGER NOT NULL ,"
        + "\"IS_NOTIFICATION_MUTED\" INTEGER NOT NULL ,"
        + "\"LAST_DELETED_AT\" INTEGER NOT NULL ,"
        + "\"CURRENT_USER_ID\" INTEGER NOT NULL ,"
        + "\"CONVERSATION_USER_ID\" INTEGER NOT NULL ,"
        + "\"CONVERSATION_TYPE\" TEXT,"
        + "\"IS_MATCH_PLUS\" INTEGER NOT NULL ,"
        + "\"IS_VOICE_PLUS\" INTEGER NOT NULL ,"
        + "\"ORIGIN\" TEXT,"
        + "\"PAID_USER_ID\" INTEGER NOT NULL ,"
        + "\"MATCH_REQUEST_LIST\" TEXT,"
        + "\"VOICE_REQUEST_LIST\" TEXT);");
    db.execSQL("CREATE UNIQUE INDEX "
        + constraint
        + "IDX_CONVERSATION_CURRENT_USER_ID_CID"
        + " ON \"CONVERSATION\""
        + " (\"CURRENT_USER_ID\" ASC,\"CID\" ASC);");
    db.execSQL("CREATE UNIQUE INDEX "
        + constraint
        + "IDX_CONVERSATION_CURRENT_USER_ID_CONV_ID"
        + " ON \"CONVERSATION\""
        + " (\"CURRENT_USER_ID\" ASC,\"CONV_ID\" ASC);");
  }

  /**
   * In SQLite, dropping the table also drops its indexes. With ifExists false, a missing table
   * makes execSQL throw.
   */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
    db.execSQL(sql);
  }

  /**
   * Fills the 16 parameters in column order. clearBindings comes first because the statement is
   * reused: a nullable field left unbound must read as NULL, not as the previous entity's value. A
   * null id leaves _id unbound so SQLite assigns the next rowid. convId is bound without a null
   * check, so it must be set, which matches its NOT NULL column.
   */
  @Override protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getCid());
    stmt.bindString(3, entity.getConvId());
    stmt.bindLong(4, entity.getIsWritable() ? 1L : 0L);
    stmt.bindLong(5, entity.getIsCreator() ? 1L : 0L);
    stmt.bindLong(6, entity.getIsNotificationMuted() ? 1L : 0L);
    stmt.bindLong(7, entity.getLastDeletedAt());
    stmt.bindLong(8, entity.getCurrentUserId());
    stmt.bindLong(9, entity.getConversationUserId());

    // conversationType, origin and the two lists have nullable columns, so each is bound only when
    // present.
    String conversationType = entity.getConversationType();
    if (conversationType != null) {
      stmt.bindString(10, conversationType);
    }
    stmt.bindLong(11, entity.getIsMatchPlus() ? 1L : 0L);
    stmt.bindLong(12, entity.getIsVoicePlus() ? 1L : 0L);

    String origin = entity.getOrigin();
    if (origin != null) {
      stmt.bindString(13, origin);
    }
    stmt.bindLong(14, entity.getPaidUserId());

    // Each list is stored as the converter's text. An empty list is still bound, while a null list
    // leaves the column NULL.
    List<Long> matchRequestList = entity.getMatchRequestList();
    if (matchRequestList != null) {
      stmt.bindString(15, matchRequestListConverter.convertToDatabaseValue(matchRequestList));
    }
    List<Long> voiceRequestList = entity.getVoiceRequestList();
    if (voiceRequestList != null) {
      stmt.bindString(16, voiceRequestListConverter.convertToDatabaseValue(voiceRequestList));
    }
  }

  /**
   * Same binding as the SQLiteStatement overload, done through greenDAO's DatabaseStatement type,
   * so the two overloads must change together.
   */
  @Override protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getCid());
    stmt.bindString(3, entity.getConvId());
    stmt.bindLong(4, entity.getIsWritable() ? 1L : 0L);
    stmt.bindLong(5, entity.getIsCreator() ? 1L : 0L);
    stmt.bindLong(6, entity.getIsNotificationMuted() ? 1L : 0L);
    stmt.bindLong(7, entity.getLastDeletedAt());
    stmt.bindLong(8, entity.getCurrentUserId());
    stmt.bindLong(9, entity.getConversationUserId());

    String conversationType = entity.getConversationType();
    if (conversationType != null) {
      stmt.bindString(10, conversationType);
    }
    stmt.bindLong(11, entity.getIsMatchPlus() ? 1L : 0L);
    stmt.bindLong(12, entity.getIsVoicePlus() ? 1L : 0L);

    String origin = entity.getOrigin();
    if (origin != null) {
      stmt.bindString(13, origin);
    }
    stmt.bindLong(14, entity.getPaidUserId());

    List<Long> matchRequestList = entity.getMatchRequestList();
    if (matchRequestList != null) {
      stmt.bindString(15, matchRequestListConverter.convertToDatabaseValue(matchRequestList));
    }
    List<Long> voiceRequestList = entity.getVoiceRequestList();
    if (voiceRequestList != null) {
      stmt.bindString(16, voiceRequestListConverter.convertToDatabaseValue(voiceRequestList));
    }
  }

  /**
   * The key is the first column of this entity's range, and null when that column is NULL.
   */
  @Override public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  /**
   * Builds a new entity from the row starting at offset. Booleans are stored as 0 or 1 and read
   * back as true for any nonzero value. Example: IS_WRITABLE 1 at offset+3 gives isWritable true.
   * Nullable text and list columns turn NULL into null, NOT NULL columns are read directly, and
   * user and latestMessage stay null.
   */
  @Override public Conversation readEntity(Cursor cursor, int offset) {
    Conversation entity = new Conversation(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.getInt(offset + 1), // cid
        cursor.getString(offset + 2), // convId
        cursor.getShort(offset + 3) != 0, // isWritable
        cursor.getShort(offset + 4) != 0, // isCreator
        cursor.getShort(offset + 5) != 0, // isNotificationMuted
        cursor.getLong(offset + 6), // lastDeletedAt
        cursor.getLong(offset + 7), // currentUserId
        cursor.getLong(offset + 8), // conversationUserId
        cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // conversationType
        cursor.getShort(offset + 10) != 0, // isMatchPlus
        cursor.getShort(offset + 11) != 0, // isVoicePlus
        cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // origin
        cursor.getLong(offset + 13), // paidUserId
        cursor.isNull(offset + 14)
            ? null
            : matchRequestListConverter.convertToEntityProperty(cursor.getString(offset + 14)), // matchRequestList
        cursor.isNull(offset + 15)
            ? null
            : voiceRequestListConverter.convertToEntityProperty(cursor.getString(offset + 15)) // voiceRequestList
    );
    return entity;
  }

  /**
   * Overwrites an existing entity in place from the same columns. user and latestMessage have no
   * column, so they keep their current values.
   */
  @Override public void readEntity(Cursor cursor, Conversation entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setCid(cursor.getInt(offset + 1));
    entity.setConvId(cursor.getString(offset + 2));
    entity.setIsWritable(cursor.getShort(offset + 3) != 0);
    entity.setIsCreator(cursor.getShort(offset + 4) != 0);
    entity.setIsNotificationMuted(cursor.getShort(offset + 5) != 0);
    entity.setLastDeletedAt(cursor.getLong(offset + 6));
    entity.setCurrentUserId(cursor.getLong(offset + 7));
    entity.setConversationUserId(cursor.getLong(offset + 8));
    entity.setConversationType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    entity.setIsMatchPlus(cursor.getShort(offset + 10) != 0);
    entity.setIsVoicePlus(cursor.getShort(offset + 11) != 0);
    entity.setOrigin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setPaidUserId(cursor.getLong(offset + 13));
    entity.setMatchRequestList(cursor.isNull(offset + 14)
        ? null
        : matchRequestListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
    entity.setVoiceRequestList(cursor.isNull(offset + 15)
        ? null
        : voiceRequestListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
  }

  /**
   * After an insert, the SQLite rowid becomes the entity id, so later updates and deletes by key
   * find this row.
   */
  @Override protected final Long updateKeyAfterInsert(
      Conversation entity, long rowId) {
    entity.setId(rowId);
    return rowId;
  }

  @Override public Long getKey(Conversation entity) {
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /**
   * Unlike getKey, this expects a non-null entity.
   */
  @Override public boolean hasKey(Conversation entity) {
    return entity.getId() != null;
  }

  /**
   * Returning true tells greenDAO that entities of this type may be updated in place.
   */
  @Override protected final boolean isEntityUpdateable() {
    return true;
  }

  /**
   * Column metadata used to build queries. Each ordinal equals the cursor offset used in
   * readEntity and is one less than the bind position, and only Id is marked as the primary key.
   * The list properties are typed String because they are stored as converted text.
   */
  public static class Properties {
    public static final Property Id =
        new Property(0, Long.class, "id", true, "_id");
    public static final Property Cid =
        new Property(1, int.class, "cid", false, "CID");
    public static final Property ConvId =
        new Property(2, String.class, "convId", false, "CONV_ID");
    public static final Property IsWritable =
        new Property(3, boolean.class, "isWritable", false, "IS_WRITABLE");
    public static final Property IsCreator =
        new Property(4, boolean.class, "isCreator", false, "IS_CREATOR");
    public static final Property IsNotificationMuted =
        new Property(5, boolean.class, "isNotificationMuted", false, "IS_NOTIFICATION_MUTED");
    public static final Property LastDeletedAt =
        new Property(6, long.class, "lastDeletedAt", false, "LAST_DELETED_AT");
    public static final Property CurrentUserId =
        new Property(7, long.class, "currentUserId", false, "CURRENT_USER_ID");
    public static final Property ConversationUserId =
        new Property(8, long.class, "conversationUserId", false, "CONVERSATION_USER_ID");
    public static final Property ConversationType =
        new Property(9, String.class, "conversationType", false, "CONVERSATION_TYPE");
    public static final Property IsMatchPlus =
        new Property(10, boolean.class, "isMatchPlus", false, "IS_MATCH_PLUS");
    public static final Property IsVoicePlus =
        new Property(11, boolean.class, "isVoicePlus", false, "IS_VOICE_PLUS");
    public static final Property Origin =
        new Property(12, String.class, "origin", false, "ORIGIN");
    public static final Property PaidUserId =
        new Property(13, long.class, "paidUserId", false, "PAID_USER_ID");
    public static final Property MatchRequestList =
        new Property(14, String.class, "matchRequestList", false, "MATCH_REQUEST_LIST");
    public static final Property VoiceRequestList =
        new Property(15, String.class, "voiceRequestList", false, "VOICE_REQUEST_LIST");
  }
}
