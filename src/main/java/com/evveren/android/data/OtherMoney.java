/*
 * Holds another user's account figures: user id, days since registration, money, and totals of
 * past private calls, sent gifts and money spent. Each field is bound to a snake_case key by a
 * Gson SerializedName annotation, so the Java field names can change without touching those keys.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class OtherMoney {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("registered_day")
    private int registeredDay;
    @SerializedName("money")
    private int money;
    /**
     * The JSON key "history_private_call" fills historyCallCount, so a key rename must be made
     * here and not on the field.
     */
    @SerializedName("history_private_call")
    private int historyCallCount;
    @SerializedName("history_send_gift")
    private int historyGiftCount;
    @SerializedName("history_spend_money")
    private int historyMoney;

    public int getHistoryCallCount() {
        return historyCallCount;
    }

    public int getHistoryGiftCount() {
        return historyGiftCount;
    }

    public int getHistoryMoney() {
        return historyMoney;
    }

    public int getMoney() {
        return money;
    }

    public int getRegisteredDay() {
        return registeredDay;
    }

    public long getUserId() {
        return userId;
    }

    public void setHistoryCallCount(int historyCallCount) {
        this.historyCallCount = historyCallCount;
    }

    public void setHistoryGiftCount(int historyGiftCount) {
        this.historyGiftCount = historyGiftCount;
    }

    public void setHistoryMoney(int historyMoney) {
        this.historyMoney = historyMoney;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRegisteredDay(int registeredDay) {
        this.registeredDay = registeredDay;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
