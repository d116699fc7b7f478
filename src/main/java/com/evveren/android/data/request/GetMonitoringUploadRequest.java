package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetMonitoringUploadRequest extends BaseRequest{
  @c_2("extension")
  private String extension;

  /**
   * The c_2 tag is "monitoring_type", while the field and setter use monitorType.
   */
  @c_2("monitoring_type")
  private String monitorType;

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setMonitorType(String monitorType) {
    this.monitorType = monitorType;
  }
}
