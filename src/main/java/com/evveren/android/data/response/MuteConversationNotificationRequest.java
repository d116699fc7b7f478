/*
 * Request body that carries a conversation id and a mute value; it sits in the response package
 * but extends BaseRequest.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class MuteConversationNotificationRequest extends BaseRequest {

    @SerializedName("conversation_id")
    int conversationId;

    /**
     * Serialized as an int. setMute does no range check, so whatever value it gets is sent as
     * given.
     */
    @SerializedName("mute")
    int mute;

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    @Override
    public String toString() {
        return "MuteConversationNotificationRequest{" +
                "conversationId=" + conversationId +
                ", mute=" + mute +
                '}';
    }
}
