/*
 * Request body that sends a single Firebase push token under push_token; toString prints the raw
 * token value.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class UpdateFirebasePushTokenRequest extends BaseRequest {

	@SerializedName("push_token")
	private String pushToken;

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	@Override
	public String toString() {
		return "UpdateFirebasePushTokenRequest{" +
				"pushToken='" + pushToken + '\'' +
				'}';
	}
}
