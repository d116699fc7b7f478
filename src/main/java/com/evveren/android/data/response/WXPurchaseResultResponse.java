package com.evveren.android.data.response;

/**
 * Does not extend BaseResponse. money and order_status are only readable; there are no setters.
 */
public class WXPurchaseResultResponse {

    private int money;
    private int order_status;

    public int getMoney() {
        return money;
    }

    public int getOrderStatus() {
        return order_status;
    }

    @Override
    public String toString() {
        return "WXPurchaseResultResponse{" +
                "money=" + money +
                ", order_status=" + order_status +
                '}';
    }
}
