package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * A chat message pushed in a PRIVATE_CONVERSATION or GROUP_CONVERSATION Envelope. Fields:
 * 1 int32 type (1 text, 2 notification, 3 system), 2 message_id, 3 conversation_id,
 * 4 recipient_id (the peer of the receiving user), 5 sender_uid, 6 content, 7 extras,
 * 8 int64 created_at (ms).
 */
public final class MessageFields extends ProtoMessage {
    private int type;
    private String messageId = "";
    private String conversationId = "";
    private String recipientId = "";
    private String senderUid = "";
    private String content = "";
    private String extras = "";
    private long createdAt;

    public int getType() { return type; }
    public String getMessageId() { return messageId; }
    public String getConversationId() { return conversationId; }
    public String getRecipientId() { return recipientId; }
    public String getSenderUid() { return senderUid; }
    public String getContent() { return content; }
    public String getExtras() { return extras; }
    public long getCreatedAt() { return createdAt; }

    public static Builder newBuilder() { return new Builder(); }

    @Override void writeTo(CodedOutputStream out) throws IOException {
        if (type != 0) out.writeInt32(1, type);
        writeString(out, 2, messageId);
        writeString(out, 3, conversationId);
        writeString(out, 4, recipientId);
        writeString(out, 5, senderUid);
        writeString(out, 6, content);
        writeString(out, 7, extras);
        if (createdAt != 0) out.writeInt64(8, createdAt);
    }

    @Override boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (tag) {
            case 1 << 3: type = in.readInt32(); return true;
            case 2 << 3 | 2: messageId = in.readStringRequireUtf8(); return true;
            case 3 << 3 | 2: conversationId = in.readStringRequireUtf8(); return true;
            case 4 << 3 | 2: recipientId = in.readStringRequireUtf8(); return true;
            case 5 << 3 | 2: senderUid = in.readStringRequireUtf8(); return true;
            case 6 << 3 | 2: content = in.readStringRequireUtf8(); return true;
            case 7 << 3 | 2: extras = in.readStringRequireUtf8(); return true;
            case 8 << 3: createdAt = in.readInt64(); return true;
            default: return false;
        }
    }

    @Override public String toString() {
        return "MessageFields{type=" + type + ", messageId=" + messageId + ", conversationId=" + conversationId
                + ", recipientId=" + recipientId + ", senderUid=" + senderUid + ", createdAt=" + createdAt + '}';
    }

    public static final class Builder {
        private final MessageFields m = new MessageFields();
        public Builder setType(int v) { m.type = v; return this; }
        public Builder setMessageId(String v) { m.messageId = v; return this; }
        public Builder setConversationId(String v) { m.conversationId = v; return this; }
        public Builder setRecipientId(String v) { m.recipientId = v; return this; }
        public Builder setSenderUid(String v) { m.senderUid = v; return this; }
        public Builder setContent(String v) { m.content = v; return this; }
        public Builder setExtras(String v) { m.extras = v; return this; }
        public Builder setCreatedAt(long v) { m.createdAt = v; return this; }
        public MessageFields build() { return m; }
    }
}
