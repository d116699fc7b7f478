/*
 * Holds a single package-private "match_score" int, which is 0 when absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemSmileToScoreReponse extends BaseResponse {

    @SerializedName("match_score")
    int matchScore;

    public int getMatchScore() {
        return matchScore;
    }
}
