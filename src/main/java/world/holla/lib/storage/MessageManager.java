/*
 * Runs MessageDao reads and writes as tasks on the shared single-thread executor and reports
 * results through callbacks on that worker thread.
 */
package world.holla.lib.storage;

import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

import world.holla.lib.Callback;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;

public class MessageManager extends AsyncDao {

  private final MessageDao messageDao;

  public MessageManager(MessageDao messageDao) {
    this.messageDao = messageDao;
  }

  /**
   * The callback receives the DAO's list directly; it is empty, not null, when no message matches.
   */
  public void getMessages(User currentUser, long localConversationId,
                            Date beforeTime, int maxNumber, Callback<List<Message>> callback) {
    Timber.d("getMessages(%s, %s, %s, %s, %s)", currentUser, localConversationId, beforeTime, maxNumber, callback);
    this.runAsync(() -> {
      List<Message> messages = this.messageDao
          .findMessages(currentUser, localConversationId, beforeTime, maxNumber);
      callback.accept(messages);
    });
  }

  public void saveMessages(User currentUser, List<Message> messages, Callback<Boolean> callback) {
    Timber.d("save(%s, %s, %s)", currentUser, messages, callback);
    // Copied on the caller's thread so changes to the caller's list after this call do not affect
    // the save; the callback reports true once put returns.
    List<Message> newMessages = Lists.newArrayList(messages);
    this.runAsync(() -> {
      this.messageDao.saveMessages(currentUser, newMessages);
      callback.accept(true);
    });
  }
}
