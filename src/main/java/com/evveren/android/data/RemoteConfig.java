/*
 * Holds remote configuration values filled by Gson from snake_case JSON keys. Most getters turn a
 * seconds value into milliseconds, while getLaunchPicControl, getMatchAutoSkipStage and
 * getMatchMaxWaitTime return the raw number.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class RemoteConfig {

  @SerializedName("agora_max_connect_time")
  private int agoraMaxConnectTime;
  @SerializedName("launch_pic_control")
  private int launchPicControl;
  @SerializedName("match_auto_accept_stage3")
  private int matchAutoAcceptStage3;
  @SerializedName("match_auto_skip_stage")
  private int matchAutoSkipStage;
  @SerializedName("match_max_wait_time")
  private int matchMaxWaitTime;
  @SerializedName("match_skip_second")
  private int matchSkipSecond;
  @SerializedName("rvc_max_waiting_time")
  private int rvcMaxWaitingTime;

  /**
   * Multiplies seconds by 1000, so 15 becomes 15000; a key missing from the JSON leaves the field
   * at 0, giving 0 ms.
   */
  public int getAgoraMaxConnectMillisTime() {
    return agoraMaxConnectTime * 1000;
  }

  public int getLaunchPicControl() {
    return launchPicControl;
  }

  public int getMatchAcceptMillisTime() {
    return matchAutoAcceptStage3 * 1000;
  }

  public int getMatchAutoSkipStage() {
    return matchAutoSkipStage;
  }

  public int getMatchMaxWaitTime() {
    return matchMaxWaitTime;
  }

  public int getMatchSkipMillisTime() {
    return matchSkipSecond * 1000;
  }

  public int getRvcMaxWaitingMillisTime() {
    return rvcMaxWaitingTime * 1000;
  }
}
