/*
 * Looks up and stores Conversation entities in an ObjectBox box on the calling thread;
 * ConversationManager calls it from its executor. Each lookup builds a query, runs it and closes
 * it in a finally block, so the query is released even when the lookup throws, then wraps a null
 * result as Optional.absent(). Saving stamps each conversation with the owner's uid before a
 * single put.
 */
package world.holla.lib.storage;

import com.google.common.base.Optional;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import timber.log.Timber;

import world.holla.lib.model.Conversation;
import world.holla.lib.model.Conversation_;
import world.holla.lib.model.User;

public class ConversationDao extends EntityDao {
  public ConversationDao(BoxStore boxStore) {
    super(boxStore);
  }

  /**
   * Filters on the local entity id alone; currentUser is only logged and does not narrow the
   * result.
   */
  Optional<Conversation> findConversationById(User currentUser, long localConversationId) {
    Timber.d("getConversation(%s, %s)", currentUser, localConversationId);
    QueryBuilder<Conversation> qb =
        getBox(Conversation.class).query();
    qb.equal(Conversation_.id, localConversationId);
    Query<Conversation> query = qb.build();
    Conversation res;
    try {
      // findUnique expects at most one match, which the id filter gives.
      res = query.findUnique();
    } finally {
      query.close();
    }
    Timber.d("getConversation: %s", res);
    return Optional.fromNullable(res);
  }

  /**
   * Both conditions must hold: the target uid and the owning user's uid.
   */
  Optional<Conversation> findPrivateConversation(User user, String targetUid) {
    Timber.d("getPrivateConversationRelatedToUid(%s, %s)", user, targetUid);
    QueryBuilder<Conversation> qb = getBox(Conversation.class).query();
    qb.equal(Conversation_.targetUid, targetUid);
    qb.equal(Conversation_.currentUid, user.getUid());
    Query<Conversation> query = qb.build();
    Conversation res;
    try {
      // findFirst returns the first match if several rows share this owner and target, rather than
      // failing.
      res = query.findFirst();
    } finally {
      query.close();
    }
    Timber.d("getPrivateConversationRelatedToUid: %s", res);
    return Optional.fromNullable(res);
  }

  /**
   * Scoped to the owner too, so one conversationId stored under two users resolves separately for
   * each.
   */
  Optional<Conversation> findConversationByConversationId(User user, String conversationId) {
    Timber.d("getConversation(%s, %s)", user, conversationId);
    QueryBuilder<Conversation> qb = getBox(Conversation.class).query();
    qb.equal(Conversation_.conversationId, conversationId);
    qb.equal(Conversation_.currentUid, user.getUid());
    Query<Conversation> query = qb.build();
    Conversation res;
    try {
      res = query.findUnique();
    } finally {
      query.close();
    }
    Timber.d("getConversation: %s", res);
    return Optional.fromNullable(res);
  }

  /**
   * Mutates the given conversations in place, then writes them all in one put that inserts new
   * entities and overwrites existing ones.
   */
  void saveConversationList(User currentUser, List<Conversation> conversations) {
    Timber.d("save(%s, %s)", currentUser, conversations);
    for (Conversation conversation : conversations) {
      conversation.setCurrentUid(currentUser.getUid());
    }
    getBox(Conversation.class).put(conversations);
  }
}
