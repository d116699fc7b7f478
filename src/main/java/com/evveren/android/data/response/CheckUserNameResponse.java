package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class CheckUserNameResponse extends BaseResponse {

	@c_2("valid")
	boolean isValid;

	/**
	 * Also false when the field was never filled, since boolean defaults to false.
	 */
	public boolean isValid() {
		return isValid;
	}
}
