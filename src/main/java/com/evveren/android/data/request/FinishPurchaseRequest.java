/*
 * Request body that completes a purchase with the transaction token, the raw purchase data, the
 * product type and the signature string. Each is set separately and sent as a string. Unset values
 * stay null, and default Gson leaves them out of the JSON.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class FinishPurchaseRequest extends BaseRequest {

    @SerializedName("transaction_token")
    private String transactionToken;

    @SerializedName("purchase_data")
    private String purchaseData;

    @SerializedName("product_type")
    private String productType;

    @SerializedName("signature")
    private String dataSignature;

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }

}
