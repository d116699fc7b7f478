/*
 * Mutable holder for one user's picture record: two image references (full size and thumbnail),
 * two token strings and the owning user's numeric id, each reached only through a getter and
 * setter pair with no checks.
 */
package com.evveren.android.data;

public class UserPicture {

  private String fullSize;
  private String picGroupToken;
  private String picToken;
  private String thumbnail;
  /**
   * A primitive int, so an unset id reads as 0 rather than null.
   */
  private int userId;

  public String getFullSize() {
    return fullSize;
  }

  public String getPicGroupToken() {
    return picGroupToken;
  }

  public String getPicToken() {
    return picToken;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public int getUserId() {
    return userId;
  }

  public void setFullSize(String fullSize) {
    this.fullSize = fullSize;
  }

  public void setPicGroupToken(String picGroupToken) {
    this.picGroupToken = picGroupToken;
  }

  public void setPicToken(String picToken) {
    this.picToken = picToken;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
