/*
 * Request body naming one notification setting and a boolean for it, keyed "index" and "value".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SetNotificationSettingRequest extends BaseRequest {

    @SerializedName("index")
    private String index;
    @SerializedName("value")
    private boolean value;

    public SetNotificationSettingRequest() {
    }

    /**
     * Maps 1, 2 and 3 to the setting names shown, e.g. setIndex(2) stores "greetings_setting". Any
     * other number matches no case and leaves the field as it was, or null if it was never set.
     */
    public void setIndex(int index) {
        switch (index) {
            case 1:
                this.index = "normal_chat_setting";
                break;
            case 2:
                this.index = "greetings_setting";
                break;
            case 3:
                this.index = "new_matches_setting";
                break;
        }
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
