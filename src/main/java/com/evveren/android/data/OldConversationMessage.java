/*
 * Carries one chat message between JSON, an Android Parcel, and code that sorts and compares
 * messages. Gson maps the JSON names uid, time, read, type, body, conv_id and parameter onto the
 * annotated fields. writeToParcel and the protected Parcel constructor must write and read the
 * fields in the same order, and CREATOR calls that constructor when Android rebuilds a message.
 * Identity checks go through key and ordering through createAt.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Chat message identified by key. equals and isSameAs treat two messages with the same key as the
 * same message; compareTo does so only when their times match too.
 */
public class OldConversationMessage implements Comparable<OldConversationMessage>, Parcelable {
    /**
     * Android looks up this static field to rebuild messages from a Parcel. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<OldConversationMessage> CREATOR = new Creator<OldConversationMessage>() {
        @Override
        public OldConversationMessage createFromParcel(Parcel in) {
            return new OldConversationMessage(in);
        }

        @Override
        public OldConversationMessage[] newArray(int size) {
            return new OldConversationMessage[size];
        }
    };

    private Long id;
    /**
     * equals, hashCode and the compareTo tie-break all read this field. Changing it while the
     * message sits in a HashSet, or serves as a HashMap key, makes the entry unreachable there.
     */
    private String key;
    private String session;
    private long currentUserId;
    @SerializedName("uid") private long senderUid;
    @SerializedName("time") private long createAt;
    @SerializedName("read") private int readStatus; //Read = 1
    @SerializedName("type") private int msgType;
    @SerializedName("body") private String body;
    @SerializedName("conv_id") private String convId;
    private boolean isReadableMessage;
    private boolean isRewardComplete;
    private int genderVerifyStatus;
    private int genderVerifyId;
    private String imRemoteConversationId;
    private long imLocalConversationId;
    private String imSendUid;
    @SerializedName("parameter") private String parameter;
    /**
     * Neither the long constructor nor the copy constructor sets this field. It starts false there
     * and changes only through setLoadFromStart or a Parcel.
     */
    private boolean isLoadFromStart;

    public OldConversationMessage() {
    }

    /**
     * Takes every stored field except isLoadFromStart. The argument order differs from the field
     * order, with parameter before convId and imSendUid before isRewardComplete, so callers must
     * follow this signature.
     */
    public OldConversationMessage(Long id, String key, String session, long currentUserId, long senderUid, long createAt,
                                  int readStatus, int msgType, String body, String parameter, String convId, boolean isReadableMessage, String imSendUid,
                                  boolean isRewardComplete, int genderVerifyStatus, int genderVerifyId, String imRemoteConversationId, long imLocalConversationId) {
        this.id = id;
        this.key = key;
        this.session = session;
        this.currentUserId = currentUserId;
        this.senderUid = senderUid;
        this.createAt = createAt;
        this.readStatus = readStatus;
        this.msgType = msgType;
        this.body = body;
        this.parameter = parameter;
        this.convId = convId;
        this.isReadableMessage = isReadableMessage;
        this.imSendUid = imSendUid;
        this.isRewardComplete = isRewardComplete;
        this.genderVerifyStatus = genderVerifyStatus;
        this.genderVerifyId = genderVerifyId;
        this.imRemoteConversationId = imRemoteConversationId;
        this.imLocalConversationId = imLocalConversationId;
    }

    /**
     * Copies each field value except isLoadFromStart, which stays false. A copy of a message
     * loaded from the start therefore reports false.
     */
    public OldConversationMessage(OldConversationMessage msg) {
        id = msg.id;
        key = msg.key;
        session = msg.session;
        currentUserId = msg.currentUserId;
        senderUid = msg.senderUid;
        createAt = msg.createAt;
        readStatus = msg.readStatus;
        msgType = msg.msgType;
        body = msg.body;
        parameter = msg.parameter;
        isReadableMessage = msg.isReadableMessage;
        convId = msg.convId;
        imSendUid = msg.imSendUid;
        isRewardComplete = msg.isRewardComplete;
        genderVerifyStatus = msg.genderVerifyStatus;
        genderVerifyId = msg.genderVerifyId;
        imRemoteConversationId = msg.imRemoteConversationId;
        imLocalConversationId = msg.imLocalConversationId;
    }

    public String getBody() {
        return body;
    }

    public String getConvId() {
        return convId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public int getGenderVerifyId() {
        return genderVerifyId;
    }

    public int getGenderVerifyStatus() {
        return genderVerifyStatus;
    }

    public Long getId() {
        return id;
    }

    public long getImLocalConversationId() {
        return imLocalConversationId;
    }

    public String getImRemoteConversationId() {
        return imRemoteConversationId;
    }

    public String getImSendUid() {
        return imSendUid;
    }

    public boolean getIsReadableMessage() {
        return isReadableMessage;
    }

    public boolean getIsRewardComplete() {
        return isRewardComplete;
    }

    public String getKey() {
        return key;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getParameter() {
        return parameter;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public String getSession() {
        return session;
    }

    /**
     * Returns createAt as decimal text, so a createAt of 1500 gives "1500". getUid does the same
     * for senderUid.
     */
    public String getTime() {
        return String.valueOf(createAt);
    }

    public String getUid() {
        return String.valueOf(senderUid);
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        // Rests on key alone, as equals does. With a null key the hash is 0.
        return result;
    }

    public boolean isLoadFromStart() {
        return isLoadFromStart;
    }

    public boolean isRead() {
        // Only the value 1 counts as read, and 0 or any other value reports unread.
        return readStatus == 1;
    }

    /**
     * Stricter than equals, because readStatus must match too. An unread message with key "a" and
     * its read copy are equal but not the same. A null msg fails equals and returns false before
     * msg is read.
     */
    public boolean isSameAs(OldConversationMessage msg) {
        if (!equals(msg)) {
            return false;
        }

        return readStatus == msg.readStatus;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setGenderVerifyId(int genderVerifyId) {
        this.genderVerifyId = genderVerifyId;
    }

    public void setGenderVerifyStatus(int genderVerifyStatus) {
        this.genderVerifyStatus = genderVerifyStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImLocalConversationId(long imLocalConversationId) {
        this.imLocalConversationId = imLocalConversationId;
    }

    public void setImRemoteConversationId(String imRemoteConversationId) {
        this.imRemoteConversationId = imRemoteConversationId;
    }

    public void setImSendUid(String imSendUid) {
        this.imSendUid = imSendUid;
    }

    public void setIsReadableMessage(boolean readableMessage) {
        isReadableMessage = readableMessage;
    }

    public void setIsRewardComplete(boolean rewardComplete) {
        isRewardComplete = rewardComplete;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLoadFromStart(boolean loadFromStart) {
        isLoadFromStart = loadFromStart;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public String toString() {
        return "OldConversationMessage{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", session='" + session + '\'' +
                ", currentUserId=" + currentUserId +
                ", senderUid=" + senderUid +
                ", createAt=" + createAt +
                ", readStatus=" + readStatus +
                ", msgType=" + msgType +
                ", body='" + body + '\'' +
                ", parameter='" + parameter + '\'' +
                ", convId='" + convId + '\'' +
                ", isReadableMessage=" + isReadableMessage +
                ", imSendUid='" + imSendUid + '\'' +
                ", isRewardComplete=" + isRewardComplete +
                ", genderVerifyStatus=" + genderVerifyStatus +
                ", genderVerifyId=" + genderVerifyId +
                ", imRemoteConversationId='" + imRemoteConversationId + '\'' +
                ", imLocalConversationId=" + imLocalConversationId +
                ", isLoadFromStart=" + isLoadFromStart +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals an OldConversationMessage, and equals stays symmetric.
        if (obj != null && OldConversationMessage.class == obj.getClass()) {
            final OldConversationMessage other = (OldConversationMessage)obj;

            // Two null keys count as equal, so all messages without a key are equal to each other
            // and share hash 0.
            return key != null ? key.equals(other.key) : other.key == null;
        }
        return false;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives and comes back as null
        // through readValue.
        dest.writeValue(id);
        dest.writeString(key);
        dest.writeString(session);
        dest.writeLong(this.currentUserId);
        dest.writeLong(this.senderUid);
        dest.writeLong(this.createAt);
        dest.writeInt(this.readStatus);
        dest.writeInt(this.msgType);
        dest.writeString(this.body);
        dest.writeString(this.convId);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isRewardComplete ? (byte)1 : 0);
        dest.writeInt(this.genderVerifyStatus);
        dest.writeInt(this.genderVerifyId);
        dest.writeString(this.imRemoteConversationId);
        dest.writeLong(this.imLocalConversationId);
        dest.writeString(this.parameter);
        dest.writeByte(this.isReadableMessage ? (byte)1 : 0);
        dest.writeString(this.imSendUid);
        dest.writeByte(this.isLoadFromStart ? (byte)1 : 0);
    }

    protected OldConversationMessage(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. Moving or adding a field on one side
        // only shifts every later value into the wrong field.
        id = (Long)in.readValue(Long.class.getClassLoader());
        key = in.readString();
        session = in.readString();
        this.currentUserId = in.readLong();
        this.senderUid = in.readLong();
        this.createAt = in.readLong();
        this.readStatus = in.readInt();
        this.msgType = in.readInt();
        this.body = in.readString();
        this.convId = in.readString();
        this.isRewardComplete = in.readByte() != 0;
        this.genderVerifyStatus = in.readInt();
        this.genderVerifyId = in.readInt();
        this.imRemoteConversationId = in.readString();
        this.imLocalConversationId = in.readLong();
        this.parameter = in.readString();
        this.isReadableMessage = in.readByte() != 0;
        this.imSendUid = in.readString();
        this.isLoadFromStart = in.readByte() != 0;
    }

    /**
     * msg must not be null, because equals returns false for null and the next step reads
     * msg.createAt. Since equals ignores createAt, messages with key "a" at times 100 and 200 are
     * equal, yet comparing the first to the second returns 1. So a TreeSet keeps both, while a
     * HashSet keeps one.
     */
    @Override
    public int compareTo(OldConversationMessage msg) {
        // Sorts newest first, so a larger createAt gives -1. Equal times fall back to the key, a
        // null key first, so only the same key at the same time compares as 0.
        if (this.equals(msg) && createAt == msg.createAt) {
            return 0;
        }

        if (createAt > msg.createAt) {
            return -1;
        } else if (createAt < msg.createAt) {
            return 1;
        }

        // Keys compare lexicographically by char value, so at equal times "a" sorts before "b".
        return key == null ? -1 : msg.key == null ? 1 : key.compareTo(msg.key);
    }
}
