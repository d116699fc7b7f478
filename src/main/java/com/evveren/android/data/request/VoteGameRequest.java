package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class VoteGameRequest extends BaseRequest {

	@c_2("vote")
	private String voteName;

	/**
	 * The vote is sent as given; no check is made against allowed names.
	 */
	public void setVoteName(String voteName) {
		this.voteName = voteName;
	}
}
