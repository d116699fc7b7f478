package com.evveren.android.data.source.local;

import android.database.Cursor;
import android.text.TextUtils;

import com.evveren.android.data.Conversation;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldConversationMessageDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldConversationMessageDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and writes conversation messages in the local database. Every method runs its query on the
 * calling thread and invokes the callback before returning.
 */
public class OldConversationMessageLocalDataSource implements OldConversationMessageDataSource {

  private static final Logger logger =
      LoggerFactory.getLogger(OldConversationMessageLocalDataSource.class);

  /**
   * Collects the non-empty session ids, current one first. Two empty ids give an empty list, and
   * two equal ids are both added.
   */
  private List<String> getConbinedSessions(String currentSession, String oldSession) {
    List<String> sessions = new ArrayList<>();
    if (!TextUtils.isEmpty(currentSession)) {
      sessions.add(currentSession);
    }

    if (!TextUtils.isEmpty(oldSession)) {
      sessions.add(oldSession);
    }

    return sessions;
  }

  @Override
  public void getConversationMessageList(OldUser currentUser, String session,
      String oldSession, OldConversationMessage afterConversationMessage, int limit,
      BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {
    OldConversationMessageDao oldConversationMessageDao =
        DbManager.getInstance().getDaoSession().getOldConversationMessageDao();
    Long createAt;
    // With no anchor message, the createAt bound is Long.MAX_VALUE, the largest possible value, so
    // the first page is not cut off by time.
    if (afterConversationMessage == null) {
      createAt = Long.MAX_VALUE;
    } else {
      createAt = afterConversationMessage.getCreateAt();
    }

    logger.debug("getConversationMessageList session:{}, after:{}, limit:{}", session, afterConversationMessage, limit);

    QueryBuilder<OldConversationMessage> queryBuilder = oldConversationMessageDao
        .queryBuilder();
    // Messages under either session id are read together, so history kept under the old session id
    // appears in the same list.
    queryBuilder.where(
        OldConversationMessageDao.Properties.Session.in(getConbinedSessions(session, oldSession)),
        OldConversationMessageDao.Properties.IsReadableMessage.eq(true),
        OldConversationMessageDao.Properties.CreateAt.lt(createAt));
    queryBuilder.limit(limit);
    queryBuilder.orderDesc(OldConversationMessageDao.Properties.CreateAt);

    callback.onLoaded(queryBuilder.build().forCurrentThread().list());
  }

  @Override
  public void getLatestConversationMessageList(OldUser currentUser,
      BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {

    DaoSession daoSession = DbManager.getInstance().getDaoSession();
    OldConversationMessageDao conversationMessageDao = daoSession.getOldConversationMessageDao();

    // raw condition that keeps only the newest message of each session
    String groupByStr = "1 GROUP BY " + OldConversationMessageDao.Properties.Session.columnName + " HAVING MAX("
        + OldConversationMessageDao.Properties.CreateAt.columnName + ")";

    QueryBuilder<OldConversationMessage> queryBuilder = conversationMessageDao
        .queryBuilder();
    queryBuilder.where(
        OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
        OldConversationMessageDao.Properties.IsReadableMessage.eq(true),
        new WhereCondition.StringCondition(groupByStr));
    queryBuilder.orderDesc(OldConversationMessageDao.Properties.CreateAt);

    callback.onLoaded(queryBuilder.build().forCurrentThread().list());
  }

  /**
   * Counts readable, unread messages in the given sessions that the current user did not send. The
   * long count is cast to int for the callback.
   */
  @Override
  public void getUnReadConversationMessageNum(OldUser currentUser, String session,
      String oldSession, BaseDataSource.GetDataSourceCallback<Integer> callback) {
    QueryBuilder<OldConversationMessage> queryBuilder = DbManager
        .getInstance().getDaoSession().getOldConversationMessageDao()
        .queryBuilder();
    queryBuilder.where(
        OldConversationMessageDao.Properties.Session.in(getConbinedSessions(session, oldSession)),
        OldConversationMessageDao.Properties.IsReadableMessage.eq(true),
        OldConversationMessageDao.Properties.ReadStatus.eq(0),
        OldConversationMessageDao.Properties.SenderUid.notEq(currentUser.getUid()));

    long count = queryBuilder.buildCount().count();
    logger.debug("getUnReadConversationMessageTotalNum session={}, count={}", session, count);
    callback.onLoaded((int) count);
  }

  /**
   * Same filter as getUnReadConversationMessageNum, but across every session owned by the current
   * user.
   */
  @Override
  public void getUnReadConversationMessageTotalNum(OldUser currentUser,
      BaseDataSource.GetDataSourceCallback<Integer> callback) {
    QueryBuilder<OldConversationMessage> queryBuilder = DbManager
        .getInstance().getDaoSession().getOldConversationMessageDao()
        .queryBuilder();
    queryBuilder.where(
        OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
        OldConversationMessageDao.Properties.IsReadableMessage.eq(true),
        OldConversationMessageDao.Properties.ReadStatus.eq(0),
        OldConversationMessageDao.Properties.SenderUid.notEq(currentUser.getUid()));

    long count = queryBuilder.buildCount().count();
    logger.debug("getUnReadConversationMessageTotalNum currentUser={}, count={}", currentUser, count);
    callback.onLoaded((int) count);
  }

  /**
   * Uses the same filter as getUnReadConversationMessageTotalNum, grouped per session. The result
   * maps each session id to its unread count. Sessions with nothing unread are absent, so no
   * matching rows gives an empty map.
   */
  @Override
  public void getUnreadConversationMessagesNum(OldUser currentUser,
      BaseDataSource.GetDataSourceCallback<Map<String, Integer>> callback) {
    AbstractDaoMaster dbSession = DbManager.getInstance().getDaoMaster();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SELECT " + OldConversationMessageDao.Properties.Session.columnName);
    stringBuilder.append(", count(" + OldConversationMessageDao.Properties.Id.columnName + ") AS unread ");
    stringBuilder.append(" FROM OLD_CONVERSATION_MESSAGE WHERE ");

    WhereCondition whereCondition = OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid());
    whereCondition.appendTo(stringBuilder, "OLD_CONVERSATION_MESSAGE");

    whereCondition = OldConversationMessageDao.Properties.IsReadableMessage.eq(true);
    stringBuilder.append(" and ");
    whereCondition.appendTo(stringBuilder, "OLD_CONVERSATION_MESSAGE");

    whereCondition = OldConversationMessageDao.Properties.ReadStatus.eq(0);
    stringBuilder.append(" and ");
    whereCondition.appendTo(stringBuilder, "OLD_CONVERSATION_MESSAGE");

    whereCondition = OldConversationMessageDao.Properties.SenderUid.notEq(currentUser.getUid());
    stringBuilder.append(" and ");
    whereCondition.appendTo(stringBuilder, "OLD_CONVERSATION_MESSAGE");

    stringBuilder.append(" GROUP BY " + OldConversationMessageDao.Properties.Session.columnName);

    // The bound values must follow the order in which the four conditions were appended: uid,
    // readable (true bound as 1), read status 0, uid. Reordering either side silently changes the
    // filter.
    List<String> paramList = new ArrayList<>();
    paramList.add(String.valueOf(currentUser.getUid()));
    paramList.add(String.valueOf(1));
    paramList.add(String.valueOf(0));
    paramList.add(String.valueOf(currentUser.getUid()));
    String[] params = paramList.toArray(new String[0]);
    Cursor cursor = dbSession.getDatabase()
        .rawQuery(stringBuilder.toString(), params);
    String sessionTemp;
    Map<String, Integer> unreadNums = new HashMap<>();
    // The cursor is closed in finally even if reading a row throws.
    try {
      if (cursor.moveToFirst()) {
        do {
          sessionTemp = cursor.getString(0);
          unreadNums.put(sessionTemp, cursor.getInt(1));
        } while (cursor.moveToNext());
      }
    } finally {
      cursor.close();
    }
    callback.onLoaded(unreadNums);
  }


  /**
   * Marks every message in each non-empty session as read. An empty session id skips its update,
   * and when both are empty the callback still gets TRUE.
   */
  @Override
  public void readConversationMessages(OldUser currentUser, String session, String oldSession,
      BaseDataSource.SetDataSourceCallback<Boolean> callback) {
    AbstractDaoMaster dbSession = DbManager.getInstance().getDaoMaster();
    String updateSql;
    if (!TextUtils.isEmpty(session)) {
      updateSql = "update OLD_CONVERSATION_MESSAGE set "
          + OldConversationMessageDao.Properties.ReadStatus.columnName + "=? where "
          + OldConversationMessageDao.Properties.Session.columnName + "=?";
      dbSession.getDatabase()
          .execSQL(updateSql, new Object[]{1, session});
    }

    if (!TextUtils.isEmpty(oldSession)) {
      updateSql = "update OLD_CONVERSATION_MESSAGE set "
          + OldConversationMessageDao.Properties.ReadStatus.columnName + "=? where "
          + OldConversationMessageDao.Properties.Session.columnName + "=?";
      dbSession.getDatabase()
          .execSQL(updateSql, new Object[]{1, oldSession});
    }

    // The raw UPDATEs write straight to the database, bypassing the DAO session's cached entities.
    // Clearing it stops later loads from returning the old read status.
    DbManager.getInstance().getDaoSession().clear();

    logger.debug("readConversationMessages currentUser={}, session={}, oldSession={}", currentUser, session, oldSession);
    callback.onUpdated(Boolean.TRUE);
  }

  @Override
  public void removeConversationMessage(OldUser currentUser,
      OldConversationMessage oldConversationMessage,
      BaseDataSource.SetDataSourceCallback<Boolean> callback) {
    QueryBuilder<OldConversationMessage> queryBuilder = DbManager
        .getInstance().getDaoSession().getOldConversationMessageDao()
        .queryBuilder();
    // A message is identified by the current user and its key together.
    queryBuilder.where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
        OldConversationMessageDao.Properties.Key.eq(oldConversationMessage.getKey()));
    queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    callback.onUpdated(Boolean.TRUE);
  }

  @Override
  public void removeConversationMessages(OldUser currentUser,
      String session, String oldSession, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
    QueryBuilder<OldConversationMessage> queryBuilder = DbManager
        .getInstance().getDaoSession().getOldConversationMessageDao()
        .queryBuilder();
    queryBuilder.where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
        OldConversationMessageDao.Properties.Session.in(getConbinedSessions(session, oldSession)));
    queryBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    callback.onUpdated(Boolean.TRUE);
  }

  /**
   * Stores a message for the current user, merging it with any stored copy that has the same key.
   * CurrentUserId is set first, so both the lookup and the stored row belong to this user.
   */
  @Override
  public void set(OldUser currentUser, OldConversationMessage oldConversationMessage,
      BaseDataSource.SetDataSourceCallback<OldConversationMessage> callback) {
    DaoSession daoSession = DbManager.getInstance().getDaoSession();
    OldConversationMessageDao oldConversationMessageDao = daoSession.getOldConversationMessageDao();
    oldConversationMessage.setCurrentUserId(currentUser.getUid());

    QueryBuilder<OldConversationMessage> messageQueryBuilder = oldConversationMessageDao.queryBuilder();
    messageQueryBuilder
        .where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
            OldConversationMessageDao.Properties.Key.eq(oldConversationMessage.getKey()));
    OldConversationMessage queryConversationMessage = messageQueryBuilder.build()
        .forCurrentThread().unique();

    if (queryConversationMessage != null) {
      // For a new-style session the incoming message wins. The one exception is a stored read
      // status, which is kept once read so that a message delivered again does not turn unread.
      if (Conversation.isNewConversationSession(oldConversationMessage.getSession())) {
        if (queryConversationMessage.isRead()) {
          oldConversationMessage.setReadStatus(queryConversationMessage.getReadStatus());
        }
      } else {
        // For other sessions the stored row's fields override the incoming ones. Copying the id
        // makes insertOrReplace overwrite that row instead of adding a second one.
        oldConversationMessage.setCreateAt(queryConversationMessage.getCreateAt());
        oldConversationMessage.setId(queryConversationMessage.getId());
        oldConversationMessage.setParameter(queryConversationMessage.getParameter());
        oldConversationMessage
            .setIsReadableMessage(queryConversationMessage.getIsReadableMessage());
        oldConversationMessage.setSession(queryConversationMessage.getSession());
        oldConversationMessage.setBody(queryConversationMessage.getBody());
      }
    }

    oldConversationMessageDao.insertOrReplace(oldConversationMessage);
    // Clears cached entities so later queries read the row just written.
    daoSession.clear();

    callback.onUpdated(oldConversationMessage);
  }

  @Override
  public void refresh() {

  }
}
