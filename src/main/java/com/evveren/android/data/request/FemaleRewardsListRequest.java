/*
 * Request body for a rewards list, filtered by type and timezone.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class FemaleRewardsListRequest extends BaseRequest {
    @SerializedName("type")
    String type;

    @SerializedName("timezone")
    int timezone;

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setType(String type) {
        // Only "gift" is kept, and any other value becomes null. A null argument throws
        // NullPointerException.
        if (type.equals("gift")) {
            this.type = type;
        } else {
            this.type = null;
        }
    }
}
