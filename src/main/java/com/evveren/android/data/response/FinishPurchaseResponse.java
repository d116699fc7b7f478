/*
 * Maps the server's reply to a completed purchase onto a PurchaseResult. convert copies the
 * balance and count fields one-to-one, then picks a buy-type label from the first_buy flag and the
 * user's account age.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.PurchaseResult;

import com.google.gson.annotations.SerializedName;

public class FinishPurchaseResponse extends BaseResponse {

    @SerializedName("money")
    private int money;

    @SerializedName("super_message")
    private int superMessage;

    /**
     * The wire key unlock_like_profile fills likeMeCoin, and the key reconnect below fills
     * reconnectCoin, so the Java names do not match the JSON keys.
     */
    @SerializedName("unlock_like_profile")
    private int likeMeCoin;

    @SerializedName("reconnect")
    private int reconnectCoin;

    @SerializedName("match_duration")
    private long matchDuration;

    @SerializedName("match_times")
    private int matchTimes;

    @SerializedName("first_buy")
    private boolean isFirstBuy;


    public int getMoney() {
        return money;
    }

    public int getSuperMessage() {
        return superMessage;
    }

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public int getReconnectCoin() {
        return reconnectCoin;
    }

    public boolean isFirstBuy() {
        return isFirstBuy;
    }

    /**
     * response must be non-null. user is dereferenced only when isFirstBuy is true, so a null user
     * still works for a rebuy.
     */
    public static PurchaseResult convert(OldUser user, FinishPurchaseResponse response) {

        PurchaseResult result = new PurchaseResult();

        result.setMoney(response.getMoney());
        result.setSuperMessage(response.getSuperMessage());
        result.setLikeMeCoin(response.getLikeMeCoin());
        result.setReconnectCoin(response.getReconnectCoin());
        result.setMatchDuration(response.getMatchDuration());
        result.setMatchTimes(response.getMatchTimes());


        String buyType = "";

        // Example: first_buy true with isLessOneDayCreate true gives "first pay day1". first_buy
        // true with it false gives "first pay non day1". first_buy false gives "rebuy" whatever
        // the user.
        if (response.isFirstBuy()) {
            if (user.isLessOneDayCreate()) {
                buyType = "first pay day1";
            } else {
                buyType = "first pay non day1";
            }
        } else {
            buyType = "rebuy";
        }

        result.setBuyType(buyType);

        return result;
    }
}
