/*
 * Request body carrying one target user id under target_uid; if it is never set it stays at the
 * long default of 0.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class UnmatchRequest extends BaseRequest {

	@SerializedName("target_uid")
	private long targetUid;

	public void setTargetUid(long targetUid) {
		this.targetUid = targetUid;
	}
}
