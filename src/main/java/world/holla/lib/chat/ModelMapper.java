/*
 * Converts socket resource objects and protobuf message fields into storage models, stamping each
 * with the current user's uid. The list methods map every element through the single-item methods
 * and return a new mutable list, which is empty when the response carries no data. Conversation
 * mapping copies the timestamps into Date objects and, for private conversations only, picks the
 * other participant as the target uid. Message mapping also records the local conversation id
 * passed in by the caller.
 */
package world.holla.lib.chat;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.model.type.ConversationType;
import world.holla.lib.socket.resource.ConversationResource;
import world.holla.lib.socket.resource.MessageResource;

public class ModelMapper {
  public List<Conversation> toConversations(User user, ConversationResource.GetConversations.ResponseBody responseBody) {
    List<ConversationResource.Conversation> conversations = responseBody.getData();
    List<Conversation> models = com.google.common.collect.Lists.newArrayList();
    // A null data list yields an empty result list instead of an exception.
    if (conversations != null) {
      for (ConversationResource.Conversation conversation : conversations) {
        models.add(toConversation(user, conversation));
      }
    }
    return models;
  }

  public Conversation toConversation(User user, ConversationResource.Conversation conversation) {
    Conversation model = new Conversation();
    model.setConversationId(conversation.getConversationId());
    // Each timestamp is read as epoch milliseconds by the Date(long) constructor.
    model.setUpdatedAt(new Date(conversation.getUpdatedAt()));
    model.setCreatedAt(new Date(conversation.getCreatedAt()));
    model.setLastReadAt(new Date(conversation.getLastReadAt()));
    model.setUnread(conversation.getUnread());
    model.setLatestMessageId(conversation.getLatestMessageId());
    model.setUsers(conversation.getUsers());
    model.setType(conversation.getType());
    model.setCurrentUid(user.getUid());

    if (conversation.getType() == ConversationType.PrivateConversation) {
      // First user other than the current one, otherwise the last user in the list
      String targetUid = null;
      // Example: with current uid me, users [me, a, b] gives a, [me] gives me, and an empty list
      // leaves null.
      for (String uid : conversation.getUsers()) {
        targetUid = uid;
        if (!uid.equals(user.getUid())) {
          break;
        }
      }
      model.setTargetUid(targetUid);
    }

    return model;
  }

  public List<Message> toMessages(User user, long localConversationId, MessageResource.GetMessages.ResponseBody responseBody) {
    List<MessageResource.Message> messages = responseBody.getData();
    List<Message> models = com.google.common.collect.Lists.newArrayList();

    if (messages != null) {
      for (MessageResource.Message message : messages) {
        models.add(toMessage(user, localConversationId, message));
      }
    }

    return models;
  }

  /**
   * Builds the model from the protobuf fields via Message.create, then adds the current uid and
   * the caller's local conversation id.
   */
  public Message toMessage(User user, long localConversationId, proto.MessageFields message) {
		Message model = Message.create(message);
		model.setCurrentUid(user.getUid());
		model.setCurrentUid(user.getUid());
		model.setLocalConversationId(localConversationId);

    return model;
  }

  /**
   * Copies the socket resource field by field; createdAt is passed through as it is, with none of
   * the Date conversion used for conversations.
   */
  public Message toMessage(User user, long localConversationId, MessageResource.Message message) {
		Message model = new Message();
		model.setConversationId(message.getConversationId());
		model.setCurrentUid(user.getUid());
		model.setCurrentUid(user.getUid());
		model.setExtras(message.getExtras());
		model.setCreatedAt(message.getCreatedAt());
		model.setMessageId(message.getMessageId());
		model.setType(message.getType());
		model.setSenderUid(message.getSenderUid());
		model.setContent(message.getContent());
		model.setLocalConversationId(localConversationId);

    return model;
  }
}
