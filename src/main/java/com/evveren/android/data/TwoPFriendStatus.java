/*
 * Tracks a friend's invite state and when the invite was made, with inviteStatus taking one of the
 * three TWOP_STATUS constants. Every time check measures a 30000 ms window starting at inviteTime
 * against System.currentTimeMillis, so results change as time passes and inviteTime must be in
 * epoch milliseconds.
 */
package com.evveren.android.data;

public class TwoPFriendStatus {
  public static final int TWOP_STATUS_NONE = 0;
  public static final int TWOP_STATUS_INVITE_SENT = 1;
  public static final int TWOP_STATUS_INVITE_RECEIVED = 2;

  private int userId;
  private int activeStatus;
  private int inviteStatus;
  private long inviteTime;

  public int getActiveStatus() {
    return activeStatus;
  }

  public int getInviteStatus() {
    return inviteStatus;
  }

  public long getInviteTime() {
    return inviteTime;
  }

  /**
   * Milliseconds left in the 30000 ms window and negative once it has passed; with inviteTime
   * twelve seconds ago this gives 18000.
   */
  public long getRemainingTime() {
    return inviteTime + 30000 - System.currentTimeMillis();
  }

  /**
   * 获取邀请条出现的时间，最长5秒
   */
  public long getTwoPInviteBarAppearTime() {
    // Clamps the remaining time into 0 to 5000: 18000 remaining gives 5000, 3000 gives 3000, and
    // an expired invite gives 0.
    Long remainTime = inviteTime + 30000 - System.currentTimeMillis();
    if ( remainTime >= 5000 )
      return 5000;
    if ( remainTime > 0 && remainTime < 5000)
      return remainTime;
    return 0;
  }

  public int getUserId() {
    return userId;
  }

  public boolean inviteStatusIsINVITERECEIVED() {
    return getInviteStatus() == TWOP_STATUS_INVITE_RECEIVED;
  }

  public boolean inviteStatusIsINVITESENT() {
    return getInviteStatus() == TWOP_STATUS_INVITE_SENT;
  }

  public boolean inviteStatusIsNONE() {
    return getInviteStatus() == TWOP_STATUS_NONE;
  }

  /**
   * 双P邀请状态为收到的邀请，并且还在可以接受的时间段内时，为真
   */
  public boolean isAccept() {
    return inviteStatusIsINVITERECEIVED() && isInviteAvailable();
  }

  /**
   * 双P邀请状态还在可以接受的时间范围内时，为真
   */
  public boolean isInviteAvailable() {
    // Equivalent to getRemainingTime() > 0; with the default inviteTime of 0 this is false.
    return (getInviteTime() + 30000 - System.currentTimeMillis()) > 0;
  }

  /**
   * 双P邀请状态为无或已发送邀请，且在可邀请时限范围内时，为真
   */
  public boolean isPair() {
    // With an inviteTime of 0 the window has long passed, so an untouched status is never a pair.
    return (inviteStatusIsNONE() || inviteStatusIsINVITESENT()) && isInviteAvailable();
  }

  public void setActiveStatus(int activeStatus) {
    this.activeStatus = activeStatus;
  }

  public void setInviteStatus(int inviteStatus) {
    this.inviteStatus = inviteStatus;
  }

  public void setInviteTime(long inviteTime) {
    this.inviteTime = inviteTime;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    return "TwoPFriendStatus{" +
        "userId=" + userId +
        ", activeStatus=" + activeStatus +
        ", inviteStatus=" + inviteStatus +
        ", inviteTime=" + inviteTime +
        '}';
  }
}
