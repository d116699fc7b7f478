package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class FemaleRewardsListRequest extends BaseRequest {
    @c_2("type")
    String type;

    @c_2("timezone")
    int timezone;

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setType(String type) {
        // Only "gift" is kept and any other value becomes null. A null argument throws
        // NullPointerException.
        if (type.equals("gift")) {
            this.type = type;
        } else {
            this.type = null;
        }
    }
}
