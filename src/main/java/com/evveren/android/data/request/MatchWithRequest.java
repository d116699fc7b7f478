/*
 * Adds an int target id, a cancel flag, a version string and a room id string to the BaseRequest
 * fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchWithRequest extends BaseRequest {


  @SerializedName("target_uid")
  private int targetUid;

  @SerializedName("is_cancel")
  private boolean isCancel;

  @SerializedName("version")
  private String version;

  /**
   * The @SerializedName tag is "room_id", while the field and setter use channelId.
   */
  @SerializedName("room_id")
  private String channelId;

  /**
   * This flag is serialized as "is_cancel" and stays false until it is set.
   */
  public void setCancel(boolean cancel) {
    isCancel = cancel;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setTargetUid(int targetUid) {
    this.targetUid = targetUid;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  @Override
  public String toString() {
    // Reads token and language directly from BaseRequest, so those fields must stay visible to
    // this subclass. The room id is labelled channelId here.
    return "MatchWithRequest{" +
        "token='" + token + '\'' +
        ", targetUid=" + targetUid +
        ", language='" + language + '\'' +
        ", isCancel=" + isCancel +
        ", version='" + version + '\'' +
        ", channelId='" + channelId + '\'' +
        '}';
  }
}
