/*
 * Adds a super_message int to the conversation response, so one parse yields the conversation, the
 * voice flag and that count.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class CreateSupMsgConversationResponse extends CreateConversationResponse {
    @SerializedName("super_message")
    private int superMessage;

    public int getSuperMessage() {
        return superMessage;
    }
}
