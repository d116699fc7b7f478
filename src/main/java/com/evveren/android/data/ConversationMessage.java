/*
 * Holds one chat message built from an OldConversationMessage. Gson maps its fields to JSON names,
 * so senderUid appears as uid, createAt as time, readStatus as read and msgType as type.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class ConversationMessage {
    @SerializedName("uid")
    private long senderUid;
    @SerializedName("time")
    private long createAt;
    @SerializedName("read")
    private int readStatus;
    @SerializedName("type")
    private int msgType;
    @SerializedName("body")
    private String body;
    @SerializedName("parameter")
    private String parameter;

    /**
     * Copies all six fields once from the old message. Later changes to that object are not
     * reflected here, and a null argument throws.
     */
    public ConversationMessage(OldConversationMessage oldConversationMessage) {
        this.senderUid = oldConversationMessage.getSenderUid();
        this.createAt = oldConversationMessage.getCreateAt();
        this.readStatus = oldConversationMessage.getReadStatus();
        this.msgType = oldConversationMessage.getMsgType();
        this.body = oldConversationMessage.getBody();
        this.parameter = oldConversationMessage.getParameter();
    }

    public String getBody() {
        return body;
    }

    public long getCreateAt() {
        return createAt;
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

    @Override
    public String toString() {
        return "ConversationMessage{" + "senderUid="
                + senderUid + ", createAt="
                + createAt + ", readStatus="
                + readStatus + ", msgType="
                + msgType + ", body='"
                + body + '\'' + ", parameter='"
                + parameter + '\'' + '}';
    }
}
