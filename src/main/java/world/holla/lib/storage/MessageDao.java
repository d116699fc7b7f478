/*
 * Reads and writes Message entities in ObjectBox on the calling thread, for MessageManager to run
 * from its executor.
 */
package world.holla.lib.storage;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import world.holla.lib.model.Message;
import world.holla.lib.model.Message_;
import world.holla.lib.model.User;

public class MessageDao extends EntityDao {
  public MessageDao(BoxStore boxStore) {
    super(boxStore);
  }

  /**
   * Pages backwards in time: newest first, strictly older than beforeTime, at most maxNumber rows;
   * currentUser does not filter the result.
   */
  List<Message> findMessages(User currentUser, long localConversationId,
                             Date beforeTime, int maxNumber) {
    Timber.d("getMessages(%s, %s, %s)", localConversationId, beforeTime, maxNumber);
    QueryBuilder<Message> qb = getBox(Message.class).query();
    qb.equal(Message_.localConversationId, localConversationId);
    // Strictly less, so a message created exactly at beforeTime is excluded from this page.
    qb.less(Message_.createdAt, beforeTime);
    qb.orderDesc(Message_.createdAt);
    Query<Message> query = qb.build();
    List<Message> res;
    try {
      // Offset 0 with limit maxNumber; for example maxNumber 20 with 35 matches returns the 20
      // newest.
      res = query.find(0, maxNumber);
    } finally {
      query.close();
    }
    Timber.i("getMessages: %s", res);
    return res;
  }

  /**
   * Stamps each message with the owner's uid, then one put writes them all.
   */
  void saveMessages(User currentUser, Collection<Message> messages) {
    Timber.d("save(%s, %s)", currentUser, messages);
    for (Message message : messages) {
      message.setCurrentUid(currentUser.getUid());
    }
    getBox(Message.class).put(messages);
  }
}
