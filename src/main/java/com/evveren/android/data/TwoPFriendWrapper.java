/*
 * Pairs a friend's uid and RelationUser with that friend's TwoPFriendStatus for sorting in lists,
 * and tracks whether the invite timeout timer has been started for the entry. The no-argument
 * constructor builds a placeholder flagged by isNull; the full constructor builds a real entry.
 */
package com.evveren.android.data;

public class TwoPFriendWrapper implements Comparable<TwoPFriendWrapper> {
  private long uid;
  /**
   * True only for wrappers built by the no-argument constructor.
   */
  private boolean isNull;
  //是否双P超时计时器已运行
  private boolean isTimerRunning;
  private RelationUser relationUser;
  private TwoPFriendStatus twoPFriendStatus;

  public TwoPFriendWrapper() {
    this.isNull = true;
    this.isTimerRunning = false;
  }

  public boolean getIsTimerRunning() {
    return isTimerRunning;
  }

  public RelationUser getRelationUser() {
    return relationUser;
  }

  public TwoPFriendStatus getTwoPFriendStatus() {
    return twoPFriendStatus;
  }

  public long getUid() {
    return uid;
  }

  public boolean isNull() {
    return isNull;
  }

  public void setTimerRunning(boolean timerRunning) {
    isTimerRunning = timerRunning;
  }

  @Override
  public String toString() {
    return "TwoPFriendWrapper{" +
        "uid=" + uid +
        ", isNull=" + isNull +
        ", isTimerRunning=" + isTimerRunning +
        ", relationUser=" + relationUser +
        ", twoPFriendStatus=" + twoPFriendStatus +
        '}';
  }

  @Override
  public int compareTo(TwoPFriendWrapper twoPFriendWrapper) {
    // Wrappers with no status sort before those with one; two without a status compare equal.
    // Otherwise wrappers are ordered by activeStatus, ascending.
    if (getTwoPFriendStatus() == null || twoPFriendWrapper.getTwoPFriendStatus() == null) {
      if (getTwoPFriendStatus() == null && twoPFriendWrapper.getTwoPFriendStatus() == null) {
        return 0;
      }
      return getTwoPFriendStatus() == null ? -1 : 1;
    }
    // With activeStatus 2 against 5 this returns -3, so the 2 sorts first.
    return getTwoPFriendStatus().getActiveStatus() - twoPFriendWrapper.getTwoPFriendStatus().getActiveStatus();
  }

  /**
   * Marks the entry as real and starts with the timer flag off; relationUser and twoPFriendStatus
   * may still be null, and compareTo handles a null status.
   */
  public TwoPFriendWrapper(long uid, RelationUser relationUser,
      TwoPFriendStatus twoPFriendStatus) {
    this.uid = uid;
    this.relationUser = relationUser;
    this.twoPFriendStatus = twoPFriendStatus;
    this.isNull = false;
    this.isTimerRunning = false;
  }
}
