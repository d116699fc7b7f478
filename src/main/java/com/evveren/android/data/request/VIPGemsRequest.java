/*
 * Request body carrying a single timezone as a float, so non-whole values survive; the field is
 * package-visible and has a getter.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class VIPGemsRequest extends BaseRequest {

	@SerializedName("timezone")
	float timezone;

	public float getTimezone() {
		return timezone;
	}

	public void setTimezone(float timezone) {
		this.timezone = timezone;
	}
}
