/*
 * Log entry with a title, a text value and an integer type, stored in the LOG_DATA table through
 * LogDataDao. createTimeAsId doubles as the row's primary key, and after an insert the DAO writes
 * the assigned row id back into it.
 */
package com.evveren.android.data;

public class LogData {
  public long createTimeAsId;
  private String title;
  private String value;
  private int dataType;

  @Override public String toString() {
    return "LogData{" +
        "createTimeAsId=" + createTimeAsId +
        ", title='" + title + '\'' +
        ", value='" + value + '\'' +
        ", dataType=" +
        dataType +
        '}';
  }

  /**
   * The argument order matches the column order in which LogDataDao.readEntity reads the cursor.
   */
  public LogData(long createTimeAsId, String title, String value, int dataType) {
    this.createTimeAsId = createTimeAsId;
    this.title = title;
    this.value = value;
    this.dataType = dataType;
  }

  public LogData() {
  }

  public long getCreateTimeAsId() {
    return this.createTimeAsId;
  }

  public void setCreateTimeAsId(long createTimeAsId) {
    this.createTimeAsId = createTimeAsId;
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public int getDataType() {
    return this.dataType;
  }

  public void setDataType(int dataType) {
    this.dataType = dataType;
  }
}
