package world.holla.lib.storage;

import e.j.b.a.e_2;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import k.a.a_2;

import world.holla.lib.model.Conversation;
import world.holla.lib.model.Conversation_;
import world.holla.lib.model.User;

public class ConversationDao2 extends EntityDao {
  public ConversationDao2(BoxStore boxStore) {
    super(boxStore);
  }

  /**
   * Matches on the local id alone. currentUser is only logged.
   */
  e_2<Conversation> findConversationById(User currentUser, long localConversationId) {
    a_2.a("getConversation(%s, %s)", currentUser, localConversationId);
    QueryBuilder<Conversation> qb =
        getBox(Conversation.class).f();
    qb.a(Conversation_.id, localConversationId);
    Conversation res = qb.a().d();
    a_2.a("getConversation: %s", res);
    return e_2.d(res);
  }

  /**
   * Filters by both targetUid and the current user's uid, so each user finds only their own
   * private conversation with that target.
   */
  e_2<Conversation> findPrivateConversation(User user, String targetUid) {
    a_2.a("getPrivateConversationRelatedToUid(%s, %s)", user, targetUid);
    QueryBuilder<Conversation> qb = getBox(Conversation.class).f();
    qb.a(Conversation_.targetUid, targetUid);
    qb.a(Conversation_.currentUid, user.getUid());
    Conversation res = qb.a().c();
    a_2.a("getPrivateConversationRelatedToUid: %s", res);
    return e_2.d(res);
  }

  /**
   * Same per-user filter as above, keyed by conversationId instead of targetUid.
   */
  e_2<Conversation> findConversationByConversationId(User user, String conversationId) {
    a_2.a("getConversation(%s, %s)", user, conversationId);
    QueryBuilder<Conversation> qb = getBox(Conversation.class).f();
    qb.a(Conversation_.conversationId, conversationId);
    qb.a(Conversation_.currentUid, user.getUid());
    Conversation res = qb.a().d();
    a_2.a("getConversation: %s", res);
    return e_2.d(res);
  }

  /**
   * Stamps every conversation with the current uid before storing. The per-user lookups above
   * filter on that value.
   */
  void saveConversationList(User currentUser, List<Conversation> conversations) {
    a_2.a("save(%s, %s)", currentUser, conversations);
    for (Conversation conversation : conversations) {
      conversation.setCurrentUid(currentUser.getUid());
    }
    getBox(Conversation.class).a(conversations);
  }
}
