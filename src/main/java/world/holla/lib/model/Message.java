/*
 * Holds one chat message as a stored entity, built either from an incoming protobuf MessageFields
 * or by local factories that take a fresh message id from ConversationIdValidator.generateId.
 * Until the store assigns an id, getId derives one from currentUid and messageId;
 * MessageCursor.put sends that value and writes the returned id back through setId. equals and
 * hashCode cover every field except the id, so a saved copy and an unsaved copy with the same
 * contents compare equal. compareTo orders messages newest first.
 */
package world.holla.lib.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.objectbox.annotation.Entity;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import proto.MessageFields;

import world.holla.lib.model.type.MessageType;
import world.holla.lib.util.ConversationIdValidator;

@Entity
public class Message implements Comparable<Message>, IModel {

    /**
     * Copies the proto fields one to one, and Date(long) reads the proto's createdAt as epoch
     * milliseconds. currentUid and localConversationId stay unset (null and 0), so a caller that
     * stores the result should set currentUid first, because getId hashes it into the derived id.
     */
    public static Message create(MessageFields notification) {
        Message message = new Message();
        message.setMessageId(notification.getMessageId());
        message.setConversationId(notification.getConversationId());
        message.setType(MessageType.of(notification.getType()));
        message.setSenderUid(notification.getSenderUid());
        message.setContent(notification.getContent());
        message.setExtras(notification.getExtras());
        message.setCreatedAt(new Date(notification.getCreatedAt()));
        return message;
    }

    /**
     * Carries only a fresh messageId, the extras payload and the NotificationMessage type.
     * createdAt stays null, so compareTo places this message after every dated one.
     */
    public static Message createNotificationMessage(String extras) {
        Message message = new Message();
        message.setMessageId(ConversationIdValidator.generateId());
        message.setExtras(extras);
        message.setType(MessageType.NotificationMessage);
        return message;
    }

    /**
     * The user is both sender and currentUid, which fixes the derived id before the first put.
     * extras is given a non-null value so that MessageCursor.put writes the extras column instead
     * of skipping it.
     */
    public static Message createTextMessage(User user, long conversationId, String content, Date date) {
        Message message = new Message();
        message.setMessageId(ConversationIdValidator.generateId());
        message.setCurrentUid(user.getUid());
        message.setLocalConversationId(conversationId);
        message.setSenderUid(user.getUid());
        message.setContent(content);
        message.setCreatedAt(date);
        message.setExtras("");
        message.setType(MessageType.TextMessage);
        return message;
    }

    /**
     * No sender, date or conversation is set here: localConversationId stays 0 and createdAt stays
     * null.
     */
    public static Message createTextMessage(String content, String extras) {
        Message message = new Message();
        message.setMessageId(ConversationIdValidator.generateId());
        message.setContent(content);
        message.setExtras(extras);
        message.setType(MessageType.TextMessage);
        return message;
    }

    /**
     * Each field is checked in a null-tolerant way. The stored id is left out, while isLocal,
     * which MessageCursor does not write, is included.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Message.class != o.getClass()) return false;

        Message message = (Message) o;

        if (localConversationId != message.localConversationId) return false;
        if (isLocal != message.isLocal) return false;
        if (messageId != null ? !messageId.equals(message.messageId) : message.messageId != null)
            return false;
        if (conversationId != null ? !conversationId.equals(message.conversationId) : message.conversationId != null)
            return false;
        if (type != message.type) return false;
        if (senderUid != null ? !senderUid.equals(message.senderUid) : message.senderUid != null)
            return false;
        if (content != null ? !content.equals(message.content) : message.content != null)
            return false;
        if (extras != null ? !extras.equals(message.extras) : message.extras != null)
            return false;
        if (createdAt != null ? !createdAt.equals(message.createdAt) : message.createdAt != null)
            return false;
        return currentUid != null ? currentUid.equals(message.currentUid) : message.currentUid == null;

    }

    /**
     * Uses the same fields as equals. The long localConversationId is folded into an int by XOR of
     * its two halves: 0x1_0000_0002 gives 1 ^ 2 = 3.
     */
    @Override
    public int hashCode() {
        int result = messageId != null ? messageId.hashCode() : 0;
        result = 31 * result + (int) (localConversationId ^ (localConversationId >>> 32));
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (senderUid != null ? senderUid.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
        result = 31 * result + (isLocal ? 1 : 0);
        return result;
    }

    /**
     * Prints getId() rather than the field, so an unsaved message shows its derived id.
     */
    @Override
    public String toString() {
        return "Message{" +
                "id=" + getId() +
                ", messageId='" + messageId + '\'' +
                ", localConversationId=" + localConversationId +
                ", conversationId='" + conversationId + '\'' +
                ", type=" + type +
                ", senderUid='" + senderUid + '\'' +
                ", content='" + content + '\'' +
                ", extras='" + extras + '\'' +
                ", createdAt=" + createdAt +
                ", currentUid='" + currentUid + '\'' +
                ", isLocal=" + isLocal +
                '}';
    }

    /**
     * Assigned through setId, which MessageCursor.put calls with the id the store returns. The
     * cursor reads it only through getId.
     */
    private long id;

    // Unsaved messages derive their id from the current user and the message id
    @Override
    public long getId() {
        // An id of 0 means not yet stored. The string "currentUid:messageId" (e.g. "u:m") is
        // hashed to a name-based UUID, whose high 64 bits without the sign bit give a positive id
        // (never 0: the UUID's version bits are set). Two messages with the same string get the
        // same id; distinct strings practically never do. MessageCursor.put passes this value as
        // the id.
        if (id == 0 && ConversationIdValidator.isValid(messageId)) {
            // currentUid enters the string as is, so a null one gives "null:" followed by the
            // messageId. Once setId stores a non-zero id, this branch is skipped, and later
            // changes to currentUid or messageId no longer move the id.
            return UUID.nameUUIDFromBytes(String.format("%s:%s", currentUid, messageId)
                    .getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE;
        }
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    String messageId;
    public String getMessageId() {
        return messageId;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    long localConversationId;
    public long getLocalConversationId() {
        return localConversationId;
    }
    public void setLocalConversationId(long localConversationId) {
        this.localConversationId = localConversationId;
    }

    String conversationId;
    public String getConversationId() {
        return conversationId;
    }
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    MessageType type;
    public MessageType getType() {
        return type;
    }
    public void setType(MessageType type) {
        this.type = type;
    }

    String senderUid;
    public String getSenderUid() {
        return senderUid;
    }
    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    String content;
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }

    String extras;
    public String getExtras() {
        return extras;
    }
    public void setExtras(String extras) {
        this.extras = extras;
    }

    Date createdAt;
    public Date getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    String currentUid;
    public String getCurrentUid() {
        return currentUid;
    }
    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    /**
     * Jackson leaves this out of JSON, and it is absent from Message_ and from MessageCursor.put,
     * so it is neither serialized nor stored. It still counts in equals and hashCode.
     */
    @JsonIgnore
    boolean isLocal;
    public boolean isLocal() {
        return isLocal;
    }
    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * Sorts newest first. With this at time 10 and another at 20, 20.compareTo(10) is positive, so
     * this goes after another. An undated message goes after every dated one, and two undated ones
     * tie.
     */
    @Override
    public int compareTo(Message another) {
        if ((another == null || another.createdAt == null) && this.createdAt == null) return 0;
        if (another.createdAt == null) return -1;
        if (this.createdAt == null) return 1;
        return another.createdAt.compareTo(this.createdAt);
    }

}
