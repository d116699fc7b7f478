/*
 * Response with one validity flag for a checked user name, false when absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckUserNameResponse extends BaseResponse {

	@SerializedName("valid")
	boolean isValid;

	public boolean isValid() {
		return isValid;
	}
}
