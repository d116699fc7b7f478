package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * All four strings are set separately, and nothing here checks that they belong to the same
 * purchase.
 */
public class FinishPurchaseRequest extends BaseRequest {

    @c_2("transaction_token")
    private String transactionToken;

    @c_2("purchase_data")
    private String purchaseData;

    @c_2("product_type")
    private String productType;

    @c_2("signature")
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
