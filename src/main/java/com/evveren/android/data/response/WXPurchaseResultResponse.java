package com.evveren.android.data.response;

/**
 * Does not extend BaseResponse. money, order_status and super_message are only readable; there
 * are no setters.
 */
public class WXPurchaseResultResponse {

    private int money;
    private int order_status;
    private int super_message;

    public int getMoney() {
        return money;
    }

    public int getOrderStatus() {
        return order_status;
    }

    public int getSuperMessage() {
        return super_message;
    }

    @Override
    public String toString() {
        return "WXPurchaseResultResponse{" +
                "money=" + money +
                ", order_status=" + order_status +
                '}';
    }
}
