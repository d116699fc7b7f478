package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class ClaimInvitationGemsResponse extends BaseResponse {
	@c_2("reward_earned")
	private int rewardEarned;
	@c_2("user_gems")
	private int userGems;

	/**
	 * Both counts stay 0 when they are never filled.
	 */
	public int getRewardEarned() {
		return rewardEarned;
	}

	public int getUserGems() {
		return userGems;
	}
}
