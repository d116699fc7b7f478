/*
 * Request body carrying one authorization code, serialized under the key code.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SyncInsRequest extends BaseRequest {

	@SerializedName("code")
	private String authCode;

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
}
