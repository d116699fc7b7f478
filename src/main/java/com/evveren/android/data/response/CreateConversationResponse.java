package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Extended by CreateSupMsgConversationResponse, which adds a super message count.
 */
public class CreateConversationResponse extends BaseResponse {

    @c_2("conversation")
    private ConversationResponse mConversationResponse;
    /**
     * Stays false unless it is filled.
     */
    @c_2("supportVoice")
    private boolean supportVoice;

    public ConversationResponse getConversationResponse() {
        return mConversationResponse;
    }

    public boolean isSupportVoice() {
        return supportVoice;
    }
}
