/*
 * Response carrying one money amount, which defaults to 0 when absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ContinuePrivateCallResponse extends BaseResponse {

	@SerializedName("money")
	private int money;

	public int getMoney() {
		return money;
	}
}
