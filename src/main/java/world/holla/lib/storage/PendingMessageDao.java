/*
 * Stores outgoing PendingMessage entities per owning user in ObjectBox, running synchronously on
 * the caller's thread; PendingMessageManager schedules these calls on its executor.
 */
package world.holla.lib.storage;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

import timber.log.Timber;

import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.PendingMessage_;
import world.holla.lib.model.User;

public class PendingMessageDao extends EntityDao {
  PendingMessageDao(BoxStore boxStore) {
    super(boxStore);
  }

  /**
   * Returns the owner's messages oldest first, skipping offset rows and returning at most limit of
   * them.
   */
  List<PendingMessage> findPendingMessages(User user, int offset, int limit) {
    Timber.d("getPendingMessages(%s, %s, %s)", user, offset, limit);
    QueryBuilder<PendingMessage> queryBuilder =
        getBox(PendingMessage.class).query();
    queryBuilder.equal(PendingMessage_.currentUid, user.getUid());
    // Ascending createdAt keeps the oldest queued message first in each page.
    queryBuilder.order(PendingMessage_.createdAt);
    Query<PendingMessage> query = queryBuilder.build();
    try {
      return query.find(offset, limit);
    } finally {
      query.close();
    }
  }

  /**
   * Every message is stamped with the owner's uid before a single put writes them all.
   */
  void savePendingMessages(User user, PendingMessage... pendingMessages) {
    Timber.d("save(%s, %s)", user, pendingMessages);
    for (PendingMessage pendingMessage : pendingMessages) {
      pendingMessage.setCurrentUid(user.getUid());
    }
    getBox(PendingMessage.class).put(pendingMessages);
  }

  void deletePendingMessages(User user, Collection<PendingMessage> pendingMessages) {
    Timber.d("delete pendingmessages: %s, %s", user, pendingMessages);
    // Removes by entity id; user is only logged, so every message in the collection is removed
    // whatever its owner.
    getBox(PendingMessage.class).remove(pendingMessages);
  }
}
