package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class RedeemSmileToScoreReponse extends BaseResponse {

    /**
     * The field is package-private and defaults to 0 when absent.
     */
    @c_2("match_score")
    int matchScore;

    public int getMatchScore() {
        return matchScore;
    }
}
