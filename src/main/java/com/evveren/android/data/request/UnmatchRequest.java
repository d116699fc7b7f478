package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class UnmatchRequest extends BaseRequest {

	@c_2("target_uid")
	private long targetUid;

	/**
	 * A targetUid that is never set stays 0, the long default.
	 */
	public void setTargetUid(long targetUid) {
		this.targetUid = targetUid;
	}
}
