package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class SendGiftResponse extends BaseResponse {

    @SerializedName("money")
    int money;

    /**
     * A Boolean rather than a boolean, so an absent value stays null and can be told apart from
     * false.
     */
    @SerializedName("supportGift")
    Boolean supportGift;

    @SerializedName("support_gift_v2")
    Boolean supportGiftV2;

    public int getMoney() {
        return money;
    }

    // only an explicit false marks gifts as unsupported; a missing value does not
    public boolean isNotSupportGift() {
        return supportGift != null && supportGift.equals(false);
    }

    /**
     * The second flag follows the same rule: null counts as supported.
     */
    public boolean isNotSupportGiftV2() {
        return supportGiftV2 != null && supportGiftV2.equals(false);
    }

}
