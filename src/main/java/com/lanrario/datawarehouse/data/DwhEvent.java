/*
 * Holds one row of DWH_EVENT: a nullable id, an auth string, the long at, an event name,
 * attributes and common-property strings, a session id and a loop id. DwhEventDao fills it from
 * cursors and reads it back when binding statements. id stays null until an insert sets it.
 * compareTo orders events by at alone, so a list of events can be sorted.
 */
package com.lanrario.datawarehouse.data;

/**
 * Entity mapped to table "DWH_EVENT".
 */
public class DwhEvent implements Comparable<DwhEvent> {

  /**
   * Null means the row has not been inserted. DwhEventDao.hasKey tests this, and
   * updateKeyAfterInsert fills it in.
   */
  private Long id;
  private String auth;
  /**
   * Primitive, matching the NOT NULL AT column; it reads 0 until set.
   */
  private long at;
  private String eventName;
  private String attributes;
  private String commonProperty;
  private String sessionId;
  /**
   * Primitive, matching the NOT NULL LOOP_ID column.
   */
  private int loopId;

  public DwhEvent() {
  }

  public DwhEvent(Long id, String auth, long at, String eventName, String attributes,
      String commonProperty, String sessionId, int loopId) {
    this.id = id;
    this.auth = auth;
    this.at = at;
    this.eventName = eventName;
    this.attributes = attributes;
    this.commonProperty = commonProperty;
    this.sessionId = sessionId;
    this.loopId = loopId;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getAuth() {
    return auth;
  }

  public void setAuth(String auth) {
    this.auth = auth;
  }

  public long getAt() {
    return at;
  }

  public void setAt(long at) {
    this.at = at;
  }

  public String getEventName() {
    return eventName;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public String getAttributes() {
    return attributes;
  }

  public void setAttributes(String attributes) {
    this.attributes = attributes;
  }

  public String getCommonProperty() {
    return commonProperty;
  }

  public void setCommonProperty(String commonProperty) {
    this.commonProperty = commonProperty;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public int getLoopId() {
    return loopId;
  }

  public void setLoopId(int loopId) {
    this.loopId = loopId;
  }

  @Override
  public String toString() {
    // Prints every field except loopId.
    return "DwhEvent{" +
        "id=" + id +
        ", auth='" + auth + '\'' +
        ", at=" + at +
        ", eventName='" + eventName + '\'' +
        ", attributes='" + attributes + '\'' +
        ", commonProperty='" + commonProperty + '\'' +
        ", sessionId='" + sessionId + '\'' +
        '}';
  }

  /**
   * Long.compare avoids the overflow of subtraction. For example, at 5 against 9 gives a negative
   * result. Equal at values give 0 whatever the other fields hold, and a null argument throws.
   */
  @Override public int compareTo(DwhEvent another) {
    return Long.compare(this.at, another.getAt());
  }
}
