package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Carries only an authorization code; nothing is checked here.
 */
public class SyncInsRequest extends BaseRequest {

	@c_2("code")
	private String authCode;

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
}
