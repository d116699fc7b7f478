/*
 * Holds the "amount" value, kept as a string exactly as received.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ReclaimFemaleRewardsRespone extends BaseResponse {

    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }
}
