/*
 * Response carrying the created conversation in its server form plus a voice-support flag; the
 * nested ConversationResponse is returned as parsed and is turned into a Conversation through one
 * of its builders.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class CreateConversationResponse extends BaseResponse {

    @SerializedName("conversation")
    private ConversationResponse mConversationResponse;
    /**
     * This key is camelCase, unlike the snake_case keys used elsewhere.
     */
    @SerializedName("supportVoice")
    private boolean supportVoice;

    public ConversationResponse getConversationResponse() {
        return mConversationResponse;
    }

    public boolean isSupportVoice() {
        return supportVoice;
    }
}
