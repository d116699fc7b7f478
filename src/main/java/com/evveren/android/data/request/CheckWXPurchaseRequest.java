package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class CheckWXPurchaseRequest extends BaseRequest {

    /**
     * The only field in these requests with a getter, and it returns the value exactly as set.
     */
    @c_2("transaction_token")
    private String transactionToken;

    public String getTransactionToken() {
        return transactionToken;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }
}
