/*
 * Request body carrying message text under "message" and a conversation id string under "conv_id".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SendConversationMessageRequest extends BaseRequest {

    @SerializedName("message")
    private String messagae;
    @SerializedName("conv_id")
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
