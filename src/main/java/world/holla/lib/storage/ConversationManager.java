/*
 * Offers callback-based conversation lookups and writes, each run as a task on the static
 * single-thread executor from AsyncDao, so callbacks fire on that worker thread and tasks from all
 * managers run in submission order. The getOrCreate methods look up first and, when nothing
 * matches, build and save a conversation before returning it, with the check and the save inside
 * one task. clearConversationUnreads chains on getConversationByLocalId and saves from inside that
 * lookup's callback.
 */
package world.holla.lib.storage;

import com.google.common.collect.Lists;

import java.util.List;

import timber.log.Timber;

import world.holla.lib.Callback;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;

public class ConversationManager extends AsyncDao {

  private final ConversationDao conversationDao;

  public ConversationManager(ConversationDao conversationDao) {
    this.conversationDao = conversationDao;
  }


  /**
   * The callback always gets a non-null conversation: the stored one, or one newly created and
   * saved.
   */
  public void getOrCreateGroupConversation(User currentUser, String conversationId,
                                           Callback<Conversation> callback) {
    Timber.d("getOrCreateGroupConversation(%s, %s, %s)", currentUser, conversationId, callback);
    this.runAsync(() -> {
      Conversation conversation = this.conversationDao
          .findConversationByConversationId(currentUser, conversationId).orNull();
      if (conversation == null) {
        Timber.d("no such conversation, create a new one");
        conversation = Conversation.createGroupConversation(currentUser, conversationId);
        // Saved before the callback runs, so the conversation is already persisted when the caller
        // receives it.
        this.conversationDao.saveConversationList(currentUser, Lists.newArrayList(conversation));
      }
      callback.accept(conversation);
    });
  }

  /**
   * Same flow as the group variant, keyed by owner and target uid through
   * findPrivateConversation's first-match lookup.
   */
  public void getOrCreatePrivateConversation(User currentUser, String targetUid,
                                             Callback<Conversation> callback) {
    Timber.d("getOrCreatePrivateConversation(%s, %s, %s)", currentUser, targetUid, callback);
    this.runAsync(() -> {
      Conversation conversation = this.conversationDao
          .findPrivateConversation(currentUser, targetUid).orNull();
      if (conversation == null) {
        Timber.d("no such conversation, create a new one");
        conversation = Conversation.createPrivateConversation(currentUser, targetUid);
        this.conversationDao.saveConversationList(currentUser, Lists.newArrayList(conversation));
      }
      callback.accept(conversation);
    });
  }

  /**
   * Lookup only: the callback gets absent when nothing matches, and nothing is created.
   */
  public void getPrivateConversation(User currentUser, String targetUid,
                                     Callback<com.google.common.base.Optional<Conversation>> callback) {
    Timber.d("getPrivateConversation(%s, %s, %s)", currentUser, targetUid, callback);
    this.runAsync(() -> {
      com.google.common.base.Optional<Conversation> conversation = this.conversationDao
          .findPrivateConversation(currentUser, targetUid);
      callback.accept(conversation);
    });
  }

  public void getConversation(User currentUser,
                                      String conversationId, Callback<com.google.common.base.Optional<Conversation>> callback) {
    Timber.d("getConversation(%s, %s, %s)", currentUser, conversationId, callback);
    this.runAsync(() -> {
      com.google.common.base.Optional<Conversation> conversation = this.conversationDao
          .findConversationByConversationId(currentUser, conversationId);
      callback.accept(conversation);
    });
  }

  /**
   * currentUser does not narrow this lookup; the match is on the local id alone.
   */
  public void getConversationByLocalId(User currentUser,
                                              long localConversationId,
                                              Callback<com.google.common.base.Optional<Conversation>> callback) {
    Timber.d("getConversation(%s, %s, %s)", currentUser, localConversationId, callback);
    this.runAsync(() -> {
      com.google.common.base.Optional<Conversation> conversation = this.conversationDao
          .findConversationById(currentUser, localConversationId);
      callback.accept(conversation);
    });
  }

  public void clearConversationUnreads(User currentUser,
                                       long localConversationId,
                                       Callback<com.google.common.base.Optional<Conversation>> callback) {
    Timber.d("clearConversationUnreads(%s, %s, %s)", currentUser, localConversationId, callback);

    // No runAsync here because the wrapped lookup is already queued; this callback runs on the
    // executor thread inside that task, so the save below happens in the same task.
    this.getConversationByLocalId(currentUser, localConversationId, conversationOpt -> {
      if (!conversationOpt.isPresent()) {
        Timber.d("Not found conversation by localConversationId=%s", localConversationId);
        callback.accept(com.google.common.base.Optional.absent());
        return;
      }

      Conversation conversation = conversationOpt.get();
      // Clears only when updatedAt is strictly after lastReadAt; for example updatedAt 10:05 and
      // lastReadAt 10:00 sets lastReadAt to 10:05 and unread to 0, while equal times skip the
      // save. Both dates must be non-null or after throws.
      if (conversation.getUpdatedAt().after(conversation.getLastReadAt())) {
        conversation.setLastReadAt(conversation.getUpdatedAt());
        conversation.setUnread(0);
        this.conversationDao.saveConversationList(currentUser, Lists.newArrayList(conversation));
      } else {
        Timber.d("Already clear this conversation");
      }
      // The conversation is handed back on both branches, whether or not it was saved.
      callback.accept(com.google.common.base.Optional.of(conversation));
    });
  }

  /**
   * Reports true once put returns; if put throws on the executor thread the callback is not
   * called.
   */
  public void saveConversation(User currentUser, Conversation conversation,
                                Callback<Boolean> callback) {
    Timber.d("save(%s, %s, %s)", currentUser, conversation, callback);
    this.runAsync(() -> {
      this.conversationDao.saveConversationList(currentUser, Lists.newArrayList(conversation));
      callback.accept(true);
    });
  }

  public void saveConversations(User currentUser, List<Conversation> conversations,
                               Callback<Boolean> callback) {
    Timber.d("save(%s, %s, %s)", currentUser, conversations, callback);
    // Copied on the caller's thread so later edits to the caller's list do not change what is
    // saved; the task copies again before passing it to the DAO.
    List<Conversation> newConversations = Lists.newArrayList(conversations);
    this.runAsync(() -> {
      this.conversationDao.saveConversationList(currentUser, Lists.newArrayList(newConversations));
      callback.accept(true);
    });
  }
}
