/*
 * Wraps an outgoing Message or Command still to be sent, with the sending user's uid, the
 * recipients, a creation time and a retry count. Each of the two create factories chooses the
 * PendingMessageType and reuses the payload's id as this entry's id. isValid checks that the
 * payload matching the type is present. equals and hashCode cover all eight fields, and compareTo
 * orders entries by id.
 */
package world.holla.lib.model;

import com.google.common.primitives.Ints;

import io.objectbox.annotation.Entity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import world.holla.lib.model.type.PendingMessageType;

@Entity
public class PendingMessage implements IModel, Comparable<PendingMessage> {

    /**
     * Takes message.getId(), so for an unsaved message the entry shares the id derived from that
     * message's currentUid and messageId. Arrays.asList gives a fixed-size one-element list, so
     * add or remove on recipientUids throws UnsupportedOperationException.
     */
    public static PendingMessage create(User user, String recipientUid, Message message) {
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.currentUid = user.getUid();
        pendingMessage.recipientUids = Arrays.asList(recipientUid);
        pendingMessage.message = message;
        pendingMessage.createdAt = new Date();
        pendingMessage.type = PendingMessageType.PrivateMessage;
        pendingMessage.id = message.getId();
        return pendingMessage;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show here.
     * The id is whatever command.getId() returns.
     */
    public static PendingMessage create(User user, List<String> recipientUids, Command command) {
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.currentUid = user.getUid();
        pendingMessage.recipientUids = recipientUids;
        pendingMessage.command = command;
        pendingMessage.createdAt = new Date();
        pendingMessage.type = PendingMessageType.CommandMessage;
        pendingMessage.id = command.getId();
        return pendingMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PendingMessage.class != o.getClass()) return false;

        PendingMessage that = (PendingMessage) o;

        // This entry's own id is compared directly, while the nested message is compared with
        // Message.equals, which ignores the message's stored id.
        if (id != that.id) return false;
        if (retries != that.retries) return false;
        if (currentUid != null ? !currentUid.equals(that.currentUid) : that.currentUid != null)
            return false;
        if (recipientUids != null ? !recipientUids.equals(that.recipientUids) : that.recipientUids != null)
            return false;
        if (type != that.type) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (command != null ? !command.equals(that.command) : that.command != null) return false;
        return createdAt != null ? createdAt.equals(that.createdAt) : that.createdAt == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
        result = 31 * result + (recipientUids != null ? recipientUids.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (command != null ? command.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + retries;
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PendingMessage{");
        sb.append("id=").append(id);
        sb.append(", currentUid='").append(currentUid).append('\'');
        sb.append(", recipientUids=").append(recipientUids);
        sb.append(", type=").append(type);
        sb.append(", message=").append(message);
        sb.append(", command=").append(command);
        sb.append(", createdAt=").append(createdAt);
        sb.append(", retries=").append(retries);
        sb.append('}');
        return sb.toString();
    }

    private long id;
    @Override
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    String currentUid;
    public String getCurrentUid() {
        return currentUid;
    }
    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    List<String> recipientUids;
    public List<String> getRecipientUids() {
        return recipientUids;
    }
    public void setRecipientUids(List<String> recipientUids) {
        this.recipientUids = recipientUids;
    }

    PendingMessageType type;
    public PendingMessageType getType() {
        return type;
    }
    public void setType(PendingMessageType type) {
        this.type = type;
    }
    /**
     * PrivateMessage and GroupMessage need a message, and CommandMessage needs a command; any
     * other type is reported invalid. The factories above never set GroupMessage.
     */
    public boolean isValid() {
        switch (type) {
            case PrivateMessage:
            case GroupMessage:
                return null != message;
            case CommandMessage:
                return null != command;
        }
        return false;
    }

    Message message;
    public Message getMessage() {
        return message;
    }
    public void setMessage(Message message) {
        this.message = message;
    }

    Command command;
    public Command getCommand() {
        return command;
    }
    public void setCommand(Command command) {
        this.command = command;
    }

    Date createdAt;
    public Date getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Starts at 0 and counts in equals and hashCode, so changing it changes both.
     */
    int retries = 0;
    public int getRetries() {
        return retries;
    }
    public void setRetries(int retries) {
        this.retries = retries;
    }

    // Higher ids sort first
    @Override
    public int compareTo(PendingMessage another) {
        // The long difference is clamped to the int range instead of truncated. Ids 5 and 9 give 9
        // - 5 = 4, so this sorts after another. A difference of 2^40 becomes Integer.MAX_VALUE
        // rather than the 0 a plain (int) cast would give.
        return Ints.saturatedCast(another.getId() - this.getId());
    }

}
