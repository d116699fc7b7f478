package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class CreatePurchaseResponse extends BaseResponse {
	@c_2("transaction_token")
	private String transactionToken;

	/**
	 * Null until it is filled; no check is made here.
	 */
	public String getTransactionToken() {
		return this.transactionToken;
	}
}
