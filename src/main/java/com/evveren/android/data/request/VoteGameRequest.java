/*
 * Request body carrying one vote name, serialized under the key vote.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class VoteGameRequest extends BaseRequest {

	@SerializedName("vote")
	private String voteName;

	public void setVoteName(String voteName) {
		this.voteName = voteName;
	}
}
