/*
 * Adds an int "mute" and a long "uid" to the BaseRequest fields, and both default to 0.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MuteNotificationRequest extends BaseRequest{

  public int getMute() {
    return mute;
  }

  public long getUid() {
    return uid;
  }

  @SerializedName("mute")
  private int mute;

  @SerializedName("uid")
  private long uid;

  public void setMute(int mute) {
    this.mute = mute;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  @Override
  public String toString() {
    // Prints only mute and uid, and nothing from BaseRequest is included.
    return "MuteNotificationRequest{" +
        "mute=" + mute +
        ", uid=" + uid +
        '}';
  }
}
