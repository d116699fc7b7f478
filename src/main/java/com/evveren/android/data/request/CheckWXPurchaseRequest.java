/*
 * Request body for checking a purchase by its transaction token. The token can also be read back
 * through its getter after it is set.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckWXPurchaseRequest extends BaseRequest {

    @SerializedName("transaction_token")
    private String transactionToken;

    public String getTransactionToken() {
        return transactionToken;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }
}
