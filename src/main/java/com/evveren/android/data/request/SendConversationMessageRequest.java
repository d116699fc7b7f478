package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SendConversationMessageRequest extends BaseRequest {

    /**
     * Field and setter keep the spelling messagae; the annotation reads "message".
     */
    @c_2("message")
    private String messagae;
    @c_2("conv_id")
    private String convId;

    public SendConversationMessageRequest() {
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setMessagae(String messagae) {
        this.messagae = messagae;
    }
}
