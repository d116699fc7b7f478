/*
 * Carries two ints, "match_score" and "money", each read as 0 when its key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemGemsToScoreResponse extends BaseResponse {

    @SerializedName("match_score")
    private int matchScore;
    @SerializedName("money")
    private int money;

    public int getMatchScore() {
        return matchScore;
    }

    public int getMoney() {
        return money;
    }

}
