package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMonitoringUploadRequest extends BaseRequest{
  @SerializedName("extension")
  private String extension;

  /**
   * The @SerializedName tag is "monitoring_type", while the field and setter use monitorType.
   */
  @SerializedName("monitoring_type")
  private String monitorType;

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setMonitorType(String monitorType) {
    this.monitorType = monitorType;
  }
}
