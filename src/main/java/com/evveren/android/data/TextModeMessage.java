/*
 * Holds one chat entry, either a text message or a typing indicator, with the sender uid, the
 * local user's uid, the body and a creation time. The static factory fills every field at once,
 * taking the creation time from TimeUtil.nowMillis at the moment it is called.
 */
package com.evveren.android.data;

import com.evveren.android.util.TimeUtil;

/**
 * 文本消息和typing类型消息的实体
 */

public class TextModeMessage {

    private long sendUid;
    private long currentUid;
    private String body;
    private long createAt;
    private boolean isTypingMessage;

    /**
     * currentUid comes from user and sendUid from the uid argument, so user must be non-null
     * because getUid is called on it. The creation time is the time of this call, not of the
     * original send.
     */
    public static TextModeMessage getTextModeMessage(String body, OldUser user, long uid,
            boolean isTypeMessage) {
        TextModeMessage message = new TextModeMessage();
        message.setBody(body);
        message.setCreateAt(TimeUtil.nowMillis());
        message.setCurrentUid(user.getUid());
        message.setSendUid(uid);
        message.setTypingMessage(isTypeMessage);
        return message;
    }

    public String getBody() {
        return body;
    }

    public long getCreateAt() {
        return createAt;
    }

    public long getCurrentUid() {
        return currentUid;
    }

    public long getSendUid() {
        return sendUid;
    }

    public boolean isTypingMessage() {
        return isTypingMessage;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setCurrentUid(long currentUid) {
        this.currentUid = currentUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public void setTypingMessage(boolean typingMessage) {
        isTypingMessage = typingMessage;
    }

    @Override
    public String toString() {
        return "TextModeMessage{" +
                "sendUid=" + sendUid +
                ", currentUid=" + currentUid +
                ", body='" + body + '\'' +
                ", createAt=" + createAt +
                ", isTypingMessage=" + isTypingMessage +
                '}';
    }
}
