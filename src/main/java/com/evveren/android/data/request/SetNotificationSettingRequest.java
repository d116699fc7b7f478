package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SetNotificationSettingRequest extends BaseRequest {

    @c_2("index")
    private String index;
    @c_2("value")
    private boolean value;

    public SetNotificationSettingRequest() {
    }

    /**
     * Maps 1, 2 and 3 to setting names; for example, 2 gives "greetings_setting". Any other number
     * leaves index as it was, or null if never set.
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
