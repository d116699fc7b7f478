/*
 * Response carrying one transaction token string, which is null if transaction_token is absent
 * from the JSON.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class CreatePurchaseResponse extends BaseResponse {
	@SerializedName("transaction_token")
	private String transactionToken;

	public String getTransactionToken() {
		return this.transactionToken;
	}
}
