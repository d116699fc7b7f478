/*
 * Holds the outcome of a reward request: a result code from res, money and score amounts, and a
 * notice message. Absent numbers stay 0 and an absent message stays null.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetRewardResponse extends BaseResponse {

    @SerializedName("res") private int result;
    @SerializedName("money") private int money;
    @SerializedName("score") private int score;
    @SerializedName("notice_msg") private String notice_msg;

    public int getMoney() {
        return money;
    }

    public String getNoticeMsg() {
        return notice_msg;
    }

    public int getResult() {
        return result;
    }

    public int getScore() {
        return score;
    }
}
