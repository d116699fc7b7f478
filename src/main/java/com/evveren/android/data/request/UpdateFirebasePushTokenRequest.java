package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class UpdateFirebasePushTokenRequest extends BaseRequest {

	@c_2("push_token")
	private String pushToken;

	/**
	 * Stores the token as given; null is kept as null.
	 */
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
