package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Holds the match score and money. Both are ints that default to 0 when absent.
 */
public class RedeemGemsToScoreResponse extends BaseResponse {

    @c_2("match_score")
    private int matchScore;
    @c_2("money")
    private int money;

    public int getMatchScore() {
        return matchScore;
    }

    public int getMoney() {
        return money;
    }

}
