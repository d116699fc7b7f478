package world.holla.lib.storage;

import e.j.b.b.e_2;

import java.util.List;

import k.a.a_2;

import world.holla.lib.Callback2;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;

/**
 * All work is queued on the shared AsyncDao thread, and callbacks are invoked on that thread
 * rather than the caller's.
 */
public class ConversationManager extends AsyncDao {

  private final ConversationDao2 conversationDao;

  public ConversationManager(ConversationDao2 conversationDao) {
    this.conversationDao = conversationDao;
  }


  /**
   * Lookup and creation run in one task on the single executor thread. Two calls through this
   * class for the same conversationId therefore cannot both miss and each create one.
   */
  public void getOrCreateGroupConversation2(User currentUser, String conversationId,
                                           Callback2<Conversation> callback) {
    a_2.a("getOrCreateGroupConversation(%s, %s, %s)", currentUser, conversationId, callback);
    this.runAsync(() -> {
      Conversation conversation = this.conversationDao
          .findConversationByConversationId(currentUser, conversationId).c();
      if (conversation == null) {
        a_2.a("no such conversation, create a new one");
        conversation = Conversation.createGroupConversation(currentUser, conversationId);
        this.conversationDao.saveConversationList(currentUser, e_2.a(conversation));
      }
      callback.accept(conversation);
    });
  }

  /**
   * Same get-or-create pattern, keyed by targetUid. A new private conversation is saved under
   * currentUser before the callback runs.
   */
  public void getOrCreatePrivateConversation2(User currentUser, String targetUid,
                                             Callback2<Conversation> callback) {
    a_2.a("getOrCreatePrivateConversation(%s, %s, %s)", currentUser, targetUid, callback);
    this.runAsync(() -> {
      Conversation conversation = this.conversationDao
          .findPrivateConversation(currentUser, targetUid).c();
      if (conversation == null) {
        a_2.a("no such conversation, create a new one");
        conversation = Conversation.createPrivateConversation(currentUser, targetUid);
        this.conversationDao.saveConversationList(currentUser, e_2.a(conversation));
      }
      callback.accept(conversation);
    });
  }

  /**
   * No creation here. The callback gets the lookup result as is, possibly empty.
   */
  public void getPrivateConversation2(User currentUser, String targetUid,
                                     Callback2<e.j.b.a.e_2<Conversation>> callback) {
    a_2.a("getPrivateConversation(%s, %s, %s)", currentUser, targetUid, callback);
    this.runAsync(() -> {
      e.j.b.a.e_2<Conversation> conversation = this.conversationDao
          .findPrivateConversation(currentUser, targetUid);
      callback.accept(conversation);
    });
  }

  public void getConversation3(User currentUser,
                                      String conversationId, Callback2<e.j.b.a.e_2<Conversation>> callback) {
    a_2.a("getConversation(%s, %s, %s)", currentUser, conversationId, callback);
    this.runAsync(() -> {
      e.j.b.a.e_2<Conversation> conversation = this.conversationDao
          .findConversationByConversationId(currentUser, conversationId);
      callback.accept(conversation);
    });
  }

  /**
   * The lookup matches on the local id only. currentUser is logged but does not filter the result.
   */
  public void getConversationByLocalId(User currentUser,
                                              long localConversationId,
                                              Callback2<e.j.b.a.e_2<Conversation>> callback) {
    a_2.a("getConversation(%s, %s, %s)", currentUser, localConversationId, callback);
    this.runAsync(() -> {
      e.j.b.a.e_2<Conversation> conversation = this.conversationDao
          .findConversationById(currentUser, localConversationId);
      callback.accept(conversation);
    });
  }

  /**
   * Not wrapped in runAsync itself. The lookup task runs on the executor, and the update inside
   * its callback runs on that same thread. A missing conversation is reported with an empty
   * result.
   */
  public void clearConversationUnreads2(User currentUser,
                                       long localConversationId,
                                       Callback2<e.j.b.a.e_2<Conversation>> callback) {
    a_2.a("clearConversationUnreads(%s, %s, %s)", currentUser, localConversationId, callback);

    this.getConversationByLocalId(currentUser, localConversationId, conversationOpt -> {
      if (!conversationOpt.b()) {
        a_2.d("Not found conversation by localConversationId=%s", localConversationId);
        callback.accept(e.j.b.a.e_2.d());
        return;
      }

      Conversation conversation = conversationOpt.a();
      // Move lastReadAt up to updatedAt and zero the unread count only when something changed
      // since the last read. An already-read conversation is not saved again.
      if (conversation.getUpdatedAt().after(conversation.getLastReadAt())) {
        conversation.setLastReadAt(conversation.getUpdatedAt());
        conversation.setUnread(0);
        this.conversationDao.saveConversationList(currentUser, e_2.a(conversation));
      } else {
        a_2.a("Already clear this conversation");
      }
      callback.accept(e.j.b.a.e_2.e(conversation));
    });
  }

  /**
   * The callback gets true once the save call returns. Nothing here reports a failed save.
   */
  public void saveConversation(User currentUser, Conversation conversation,
                                Callback2<Boolean> callback) {
    a_2.a("save(%s, %s, %s)", currentUser, conversation, callback);
    this.runAsync(() -> {
      this.conversationDao.saveConversationList(currentUser, e_2.a(conversation));
      callback.accept(true);
    });
  }

  public void saveConversations(User currentUser, List<Conversation> conversations,
                               Callback2<Boolean> callback) {
    a_2.a("save(%s, %s, %s)", currentUser, conversations, callback);
    List<Conversation> newConversations = e_2.a(conversations);
    this.runAsync(() -> {
      this.conversationDao.saveConversationList(currentUser, e_2.a(newConversations));
      callback.accept(true);
    });
  }
}
