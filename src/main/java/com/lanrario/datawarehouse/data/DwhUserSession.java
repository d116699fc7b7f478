package com.lanrario.datawarehouse.data;

/**
 * Entity mapped to table "DWH_USER_SESSION": one row per authorization events were recorded
 * under, so the uploader knows which auths have events waiting.
 */
public class DwhUserSession {

  private Long id;
  private String auth;

  public DwhUserSession() {
  }

  public DwhUserSession(Long id, String auth) {
    this.id = id;
    this.auth = auth;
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

  @Override
  public String toString() {
    return "DwhUserSession{id=" + id + ", auth='" + auth + "'}";
  }
}
