package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRewardRequest extends BaseRequest{


  /**
   * The @SerializedName tag is "report_reward_id". rewardId is a primitive long and reads 0 when unset.
   */
  @SerializedName("report_reward_id")
  private long rewardId;

  public void setRewardId(long rewardId) {
    this.rewardId = rewardId;
  }
}
