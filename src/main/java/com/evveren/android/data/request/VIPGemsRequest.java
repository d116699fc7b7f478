package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class VIPGemsRequest extends BaseRequest {

	/**
	 * A float can hold fractional values, unlike the int timezone in UploadRegisterInfoRequest.
	 */
	@c_2("timezone")
	float timezone;

	public float getTimezone() {
		return timezone;
	}

	public void setTimezone(float timezone) {
		this.timezone = timezone;
	}
}
