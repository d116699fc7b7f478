/*
 * Request body that adds one flag, sent under "remind_me" and false until setRemind is called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class PrimeRemindRequest extends BaseRequest {

    @SerializedName("remind_me")
    private boolean remind;

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
