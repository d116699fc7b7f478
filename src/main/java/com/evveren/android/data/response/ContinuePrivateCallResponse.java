package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class ContinuePrivateCallResponse extends BaseResponse {

	@c_2("money")
	private int money;

	/**
	 * Stays 0 when money was never filled.
	 */
	public int getMoney() {
		return money;
	}
}
