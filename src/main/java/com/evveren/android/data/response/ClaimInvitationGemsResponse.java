/*
 * Response carrying the reward earned and the user_gems count, both ints that default to 0 when
 * absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ClaimInvitationGemsResponse extends BaseResponse {
	@SerializedName("reward_earned")
	private int rewardEarned;
	@SerializedName("user_gems")
	private int userGems;

	public int getRewardEarned() {
		return rewardEarned;
	}

	public int getUserGems() {
		return userGems;
	}
}
