/*
 * Exposes the new_gem_amount integer through getGemAmount; a missing key gives 0.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class NewGemAmountResponse extends BaseResponse {
    @SerializedName("new_gem_amount")
    private int newGemAmount;

    public int getGemAmount() {
        return newGemAmount;
    }

}
