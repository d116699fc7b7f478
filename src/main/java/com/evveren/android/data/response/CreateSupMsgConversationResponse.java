package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class CreateSupMsgConversationResponse extends CreateConversationResponse {
    /**
     * Inherits the conversation and supportVoice and adds only this count.
     */
    @c_2("super_message")
    private int superMessage;

    public int getSuperMessage() {
        return superMessage;
    }
}
