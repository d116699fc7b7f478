/*
 * Reads the server's reply to a purchase callback and derives a PurchaseResult from the money
 * amount and the first-buy flag.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.PurchaseResult;

import com.google.gson.annotations.SerializedName;

public class GooglePlayCallbackResponse extends BaseResponse {

    @SerializedName("money")
    private String money;

    @SerializedName("first_buy")
    private boolean isFirstBuy;

    /**
     * money must be a decimal integer string, or Integer.valueOf throws NumberFormatException. Buy
     * type: a first buy by a user whose isLessOneDayCreate is true gives "first pay day1", any
     * other first buy gives "first pay non day1", and every later buy gives "rebuy".
     */
    public static PurchaseResult convert(OldUser user, GooglePlayCallbackResponse response) {
        PurchaseResult purchaseResult = new PurchaseResult();
        purchaseResult.setMoney(Integer.valueOf(response.getMoney()));
        purchaseResult.setBuyType(response.isFirstBuy ? user.isLessOneDayCreate() ? "first pay day1" : "first pay non day1" : "rebuy");
        return purchaseResult;
    }


    public String getMoney() {
        return money;
    }

    public boolean isFirstBuy() {
        return isFirstBuy;
    }

    @Override
    public String toString() {
        return "GooglePlayCallbackResponse{" +
                "money='" + money + '\'' +
                ", isFirstBuy=" + isFirstBuy +
                '}';
    }
}
