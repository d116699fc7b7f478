/*
 * Queues pending-message reads, saves and deletes on the shared single-thread executor, so they
 * run in call order relative to each other and to other managers' tasks. Reads always come as the
 * oldest page of 50 from offset 0, so a caller moves through the queue by deleting what it has
 * handled before asking again.
 */
package world.holla.lib.storage;

import android.support.v4.util.Pair;

import com.google.common.base.Optional;

import java.util.Collection;
import java.util.List;

import timber.log.Timber;

import world.holla.lib.Callback;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.User;

public class PendingMessageManager extends AsyncDao {

  private final PendingMessageDao pendingMessageDao;

  public PendingMessageManager(PendingMessageDao pendingMessageDao) {
    this.pendingMessageDao = pendingMessageDao;
  }

  /**
   * The Optional is always present; the Boolean is true when exactly 50 rows came back, so 50 rows
   * gives true and 49 gives false.
   */
  public void getPendingMessages(User user, Callback<Optional<Pair<Boolean, List<PendingMessage>>>> callback) {
    Timber.d("getPendingMessages(%s, %s)", user, callback);

    this.runAsync(() -> {
      // Always offset 0: with no deletes in between, repeated calls return the same oldest 50.
      List<PendingMessage> pendingMessages = this.pendingMessageDao.findPendingMessages(user, 0, 50);
      // a full page means more pending messages may remain
      callback.accept(Optional.of(
              new Pair<>(pendingMessages.size() == 50, pendingMessages)
      ));
    });
  }

  /**
   * No callback: the delete is queued on the single executor. A getPendingMessages call made
   * after this one is queued behind it and will not see the deleted rows.
   */
  public void deletePendingMessages(User user, Collection<PendingMessage> pendingMessages) {
    Timber.d("delete(%s, %s)", user, pendingMessages);
    this.runAsync(() -> {
      // The collection is copied when the task runs, not when the call is made, so the caller
      // should leave it unchanged until then.
      this.pendingMessageDao.deletePendingMessages(user, com.google.common.collect.Lists.newArrayList(pendingMessages));
    });
  }

  public void savePendingMessage(User user, PendingMessage pendingMessage, Callback<Boolean> callback) {
    Timber.d("save(%s, %s, %s)", user, pendingMessage, callback);
    this.runAsync(() -> {
      // Saves and then reports true; if put throws, the callback is not called.
      this.pendingMessageDao.savePendingMessages(user, pendingMessage);
      callback.accept(true);
    });
  }

  /**
   * Converts the varargs to a list on the caller's thread and delegates to deletePendingMessages,
   * which queues the delete.
   */
  public void deletePendingMessageArray(User user, PendingMessage... pendingMessages) {
    Timber.d("delete(%s, %s)", user, pendingMessages);
    this.deletePendingMessages(user, com.google.common.collect.Lists.newArrayList(pendingMessages));
  }

}
