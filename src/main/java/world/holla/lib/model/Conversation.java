/*
 * Models a chat conversation, either private between the current user and one target user or a
 * group identified by a conversation id. The factories fill in the fields for each kind and start
 * lastReadAt at the epoch. When no id has been assigned, getId computes one from the uids, type
 * code and target or group id, without storing it. That derived id is also what the persistence
 * layer's id getter and toString see. Equality and hashing cover every field except id. Ordering
 * puts the most recently updated conversation first.
 */
package world.holla.lib.model;

import com.google.common.collect.Lists;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.type.ConversationType;
import world.holla.lib.util.ConversationIdValidator;

@Entity
public class Conversation implements Comparable<Conversation>, IModel {
    /**
     * Zero means unassigned; getId then falls back to a derived value.
     */
    private long id;
    String conversationId;
    String currentUid;
    String targetUid;
    ConversationType type;
    /**
     * Only the private factory fills this, with the current and target uids in that order; group
     * conversations leave it null.
     */
    List<String> users;
    /**
     * Both factories start this at the epoch, so every later timestamp counts as newer than the
     * last read.
     */
    Date lastReadAt;
    int unread;
    String latestMessageId;
    Date createdAt;
    Date updatedAt;

    /**
     * Leaves targetUid and users null and sets conversationId, which getId uses for groups;
     * createdAt and updatedAt share one timestamp.
     */
    public static Conversation createGroupConversation(User currentUser, String groupConversationId) {
        Date now = new Date();
        Conversation conversation = new Conversation();
        conversation.setCurrentUid(currentUser.getUid());
        conversation.setConversationId(groupConversationId);
        conversation.setType(ConversationType.GroupConversation);
        conversation.setCreatedAt(now);
        conversation.setUpdatedAt(now);
        conversation.setLastReadAt(new Date(0));
        return conversation;
    }

    /**
     * Leaves conversationId null; getId keys private conversations on targetUid instead.
     */
    public static Conversation createPrivateConversation(User currentUser, String targetUid) {
        Date now = new Date();
        Conversation conversation = new Conversation();
        conversation.setTargetUid(targetUid);
        conversation.setCurrentUid(currentUser.getUid());
        conversation.setUsers(Lists.newArrayList(currentUser.getUid(), targetUid));
        conversation.setType(ConversationType.PrivateConversation);
        conversation.setCreatedAt(now);
        conversation.setUpdatedAt(now);
        conversation.setLastReadAt(new Date(0));
        return conversation;
    }

    /**
     * Compares all fields but id, so two conversations with different stored ids can still be
     * equal; hashCode uses the same field set, keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Conversation.class != o.getClass()) {
            return false;
        }

        Conversation that = (Conversation) o;

        if (unread != that.unread) {
            return false;
        }
        if (conversationId != null ? !conversationId.equals(that.conversationId) : that
                .conversationId != null) {
            return false;
        }
        if (currentUid != null ? !currentUid.equals(that.currentUid) : that.currentUid != null) {
            return false;
        }
        if (targetUid != null ? !targetUid.equals(that.targetUid) : that.targetUid != null) {
            return false;
        }
        if (latestMessageId != null ? !latestMessageId.equals(that.latestMessageId) : that
                .latestMessageId != null) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        if (users != null ? !users.equals(that.users) : that.users != null) {
            return false;
        }
        if (lastReadAt != null ? !lastReadAt.equals(that.lastReadAt) : that.lastReadAt != null) {
            return false;
        }
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null) {
            return false;
        }
        return updatedAt != null ? updatedAt.equals(that.updatedAt) : that.updatedAt == null;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    @Override
    public long getId() {
        // An id of 0 means none is assigned yet; derive one from the uids and the conversation type.
        if (id == 0L && type != null && ConversationIdValidator.isValid(currentUid)) {
            // The result is a String hash code widened to long, so it lies in int range, can be
            // negative and can collide for different keys. For example, currentUid "a" with
            // targetUid "b" hashes "a:<code>:b". Nothing is written back, so each call recomputes.
            // If type is null or any needed uid fails validation, the stored id (possibly 0) is
            // returned.
            if (type == ConversationType.PrivateConversation && ConversationIdValidator.isValid
                    (targetUid)) {
                return String.format("%s:%s:%s", currentUid, ConversationType
                        .PrivateConversation.getCode(), targetUid).hashCode();

            } else if (type == ConversationType.GroupConversation && ConversationIdValidator
                    .isValid(conversationId)) {
                // Groups key on conversationId where private conversations use targetUid.
                return String.format("%s:%s:%s", currentUid, ConversationType
                        .GroupConversation.getCode(), conversationId).hashCode();
            }
        }
        return id;
    }

    public Date getLastReadAt() {
        return lastReadAt;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public ConversationType getType() {
        return type;
    }

    public int getUnread() {
        return unread;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public List<String> getUsers() {
        return users;
    }

    @Override
    public int hashCode() {
        int result = conversationId != null ? conversationId.hashCode() : 0;
        result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
        result = 31 * result + (targetUid != null ? targetUid.hashCode() : 0);
        result = 31 * result + (latestMessageId != null ? latestMessageId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (users != null ? users.hashCode() : 0);
        result = 31 * result + (lastReadAt != null ? lastReadAt.hashCode() : 0);
        result = 31 * result + unread;
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastReadAt(Date lastReadAt) {
        this.lastReadAt = lastReadAt;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setType(ConversationType type) {
        this.type = type;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Conversation{");
        // Uses getId rather than the field, so an unsaved conversation prints its derived id.
        sb.append("id=").append(getId());
        sb.append(", conversationId='").append(conversationId).append('\'');
        sb.append(", currentUid='").append(currentUid).append('\'');
        sb.append(", targetUid='").append(targetUid).append('\'');
        sb.append(", type=").append(type);
        sb.append(", users=").append(users);
        sb.append(", lastReadAt=").append(lastReadAt);
        sb.append(", unread=").append(unread);
        sb.append(", latestMessageId=").append(latestMessageId);
        sb.append(", createdAt=").append(createdAt);
        sb.append(", updatedAt=").append(updatedAt);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Sorts by updatedAt descending. Two null timestamps compare equal. When only the argument's
     * timestamp is null, this sorts first (-1); when only this one's is null, it sorts after (1).
     * So conversations without a timestamp end up last.
     */
    @Override
    public int compareTo(Conversation conversation) {
        if ((conversation == null || conversation.updatedAt == null) && this.updatedAt == null) {
            return 0;
        } else if (conversation.updatedAt == null) {
            return -1;
        } else if (this.updatedAt == null) {
            return 1;
        }
        // Arguments are reversed to get descending order. For example, this at 10:00 against an
        // argument at 11:00 gives a positive result, placing the 11:00 conversation first.
        return conversation.updatedAt.compareTo(this.updatedAt);
    }
}
