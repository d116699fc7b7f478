/*
 * Entity that pairs a tag id (tid) with a user id and is persisted by MatchOptionTagDao in
 * MATCH_OPTION_TAG.
 */
package com.evveren.android.data;

public class MatchOptionTag {

  /**
   * Nullable row key: it stays null before insert so SQLite assigns one, and the DAO then stores
   * that value here.
   */
  private Long id;
  private int tid;
  private long currentUserId;

public MatchOptionTag(Long id, int tid, long currentUserId) {
    this.id = id;
    this.tid = tid;
    this.currentUserId = currentUserId;
}

  public MatchOptionTag() {
  }

  public long getCurrentUserId() {
    return this.currentUserId;
  }

  public Long getId() {
    return this.id;
  }

  public int getTid() {
    return this.tid;
  }

  public void setCurrentUserId(long currentUserId) {
    this.currentUserId = currentUserId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setTid(int tid) {
    this.tid = tid;
  }

  @Override
public String toString() {
    return "MatchOptionTag{" +
            "id=" + id +
            ", tid=" + tid +
            ", currentUserId=" + currentUserId +
            '}';
}
}
