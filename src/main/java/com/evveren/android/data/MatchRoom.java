/*
 * In-memory model of a match room: the matched users, their conversations, the match mode and a
 * token built from the users' uids. getOtherUserWrappers joins each matched user with the
 * conversation whose relation user has the same uid and caches the result. setMatchUserList and
 * setCombinedConversationWrappers discard that cache so the next call rebuilds it. The first,
 * last, left, right and room-type queries all read the cached wrappers, so they need a non-null
 * match user list.
 */
package com.evveren.android.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchRoom {

  private static final Logger logger = LoggerFactory.getLogger(MatchRoom.class);
  private List<OldMatchUser> mMatchUserList;
  private List<CombinedConversationWrapper> mCombinedConversationWrappers;
  /**
   * Lazily built cache; an empty list counts as not built, so a room with no users rebuilds it on
   * every call.
   */
  private List<OtherUserWrapper> mOtherUserWrapperList = new ArrayList<>();
  private String matchMode;
  private boolean isPicking;
  private Long id;
  private long currentUserId;
  private long updatedAt;
  private String matchRoomToken = "";

  public MatchRoom(List<OldMatchUser> matchUserList,
      List<CombinedConversationWrapper> conversationMessages) {
    mMatchUserList = matchUserList;
    mCombinedConversationWrappers = conversationMessages;
  }

  public MatchRoom(Long id, long currentUserId, long updatedAt, String matchMode,
      boolean isPicking, String matchRoomToken) {
    this.id = id;
    this.currentUserId = currentUserId;
    this.updatedAt = updatedAt;
    this.matchMode = matchMode;
    this.isPicking = isPicking;
    this.matchRoomToken = matchRoomToken;
  }

  public MatchRoom() {
  }

  /**
   * Sorts and then reverses the cached list itself, not a copy, so it ends in descending compareTo
   * order and later first and last lookups see that order.
   */
  private List<OtherUserWrapper>  getSortedWrapperList() {
    List<OtherUserWrapper> clonedList = getOtherUserWrappers();
    Collections.sort(clonedList);
    Collections.reverse(clonedList);
    return clonedList;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MatchRoom)) return false;
    MatchRoom matchRoom = (MatchRoom) o;
    // If either list is null, the rooms are equal only when both lists are null.
    if (mMatchUserList == null || matchRoom.mMatchUserList == null) {
      return mMatchUserList == matchRoom.mMatchUserList;
    }
    if (mMatchUserList.size() != matchRoom.mMatchUserList.size()) return false;
    // Both user lists are sorted in place by their natural order before the uid-by-uid comparison,
    // which also reorders the lists the two rooms hold.
    Collections.sort(mMatchUserList);
    Collections.sort(matchRoom.mMatchUserList);
    boolean result = true;
    for (int i = 0; i < mMatchUserList.size(); i++) {
      result = result && (mMatchUserList.get(i).getUid() == matchRoom.mMatchUserList.get(i).getUid());
    }
    return result;
  }

  public List<CombinedConversationWrapper> getCombinedConversationWrappers() {
    return mCombinedConversationWrappers;
  }

  public long getCurrentUserId() {
    return currentUserId;
  }

  public OtherUserWrapper getFirstMatchUserWrapper() {
    if (getOtherUserWrappers().isEmpty()) {
      return null;
    }
    return getOtherUserWrappers().get(0);
  }

  public Long getId() {
    return this.id;
  }

  public boolean getIsPicking() {
    return this.isPicking;
  }

  public OtherUserWrapper getLastMatchUserWrapper() {
    if (getOtherUserWrappers().isEmpty()) {
      return null;
    }
    return getOtherUserWrappers().get(getOtherUserWrappers().size() - 1);
  }

  /**
   * The last element after the descending sort, meaning the lowest wrapper by compareTo; null when
   * there are no wrappers.
   */
  public OtherUserWrapper getLeftMatchUserWrapper() {
    if (getSortedWrapperList().isEmpty()) {
      return null;
    }
    return getSortedWrapperList().get(getSortedWrapperList().size() - 1);
  }

  public OldMatchUser.MatchMedia getMatchMedia() {
    // Needs at least one wrapper, because getFirstMatchUserWrapper returns null otherwise.
    return getFirstMatchUserWrapper().getOldMatchUser().getMatchMedia();
  }

  public String getMatchMode() {
    return matchMode;
  }

  public String getMatchRoomToken() {
    return matchRoomToken;
  }

  public List<OldMatchUser> getMatchUserList() {
    return mMatchUserList;
  }

  public List<OtherUserWrapper> getOtherUserWrappers() {
    if (!mOtherUserWrapperList.isEmpty()) {
      return mOtherUserWrapperList;
    }
    // If two conversations share a relation uid, the later one overwrites the earlier in the map;
    // a user with no conversation gets null in its wrapper.
    Map<Long, CombinedConversationWrapper> uidToMessageMap = new HashMap<>();
    if (mCombinedConversationWrappers != null) {
      for (CombinedConversationWrapper conversationWrapper : mCombinedConversationWrappers) {
        uidToMessageMap.put(conversationWrapper.getRelationUser().getUid(), conversationWrapper);
      }
    }

    for (OldMatchUser matchUser : mMatchUserList) {
      OtherUserWrapper otherUserWrapper = new OtherUserWrapper(
          matchUser, uidToMessageMap.get(matchUser.getUid()));
      mOtherUserWrapperList.add(otherUserWrapper);
    }
    return mOtherUserWrapperList;
  }

  public OtherUserWrapper getRightMatchUserWrapper() {
    if (getSortedWrapperList().isEmpty()) {
      return null;
    }
    // The first element after the descending sort, meaning the highest wrapper by compareTo.
    return getSortedWrapperList().get(0);
  }

  public long getUpdatedAt() {
    return this.updatedAt;
  }

  public boolean isMatchOnePRoom() {
    // A one-person room has exactly one wrapper, or is any room in pick_mode whatever its size.
    return isNormalOnepModeRoom() || isPickModeRoom();
  }

  public boolean isMatchTwoPRoom() {
    return getOtherUserWrappers().size() == 2;
  }

  public boolean isNormalOnepModeRoom() {
    return getOtherUserWrappers().size() == 1;
  }

  public boolean isPickActiveModeRoom() {
    return isPickModeRoom() && isPicking();
  }

  public boolean isPickModeRoom() {
    return ("pick_mode").equals(getMatchMode());
  }

  public boolean isPicking() {
    return this.isPicking;
  }

  public void setCombinedConversationWrappers(
      List<CombinedConversationWrapper> combinedConversationWrappers
  ) {
    // A new empty list is swapped in rather than clearing the old one, so a list a caller already
    // holds keeps its contents while the next getOtherUserWrappers call rebuilds.
    mCombinedConversationWrappers = combinedConversationWrappers;
    // 直接删除已经匹配了的信息，触发修改
    mOtherUserWrapperList = new ArrayList<>();
  }

  public void setCurrentUserId(long currentUserId) {
    this.currentUserId = currentUserId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIsPicking(boolean isPicking) {
    this.isPicking = isPicking;
  }

  public void setMatchMode(String matchMode) {
    this.matchMode = matchMode;
  }

  public void setMatchRoomToken() {
    // Needs a non-empty user list. One user gives its uid alone; otherwise the first and last uids
    // are joined with the larger one first, so first 7 and last 12 give "12_7", the same token as
    // the reverse order.
    if (getMatchUserList().size() == 1) {
      matchRoomToken = String.valueOf(getMatchUserList().get(0).getUid());
    } else {
      long startUid = getMatchUserList().get(0).getUid();
      long endUid = getMatchUserList().get(getMatchUserList().size() - 1).getUid();
      if (startUid > endUid) {
        matchRoomToken = startUid + "_" + endUid;
      } else {
        matchRoomToken = endUid + "_" + startUid;
      }
    }
  }

  public void setMatchUserList(List<OldMatchUser> matchUserList) {
    // Unlike setCombinedConversationWrappers, this clears the cached list in place, so a wrapper
    // list already returned to a caller is emptied as well.
    mMatchUserList = matchUserList;
    // 直接删除已经匹配了的信息，触发修改
    mOtherUserWrapperList.clear();
  }

  public void setPicking(boolean picking) {
    isPicking = picking;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  @Override public String toString() {
    return "MatchRoom{" +
        "id=" + id +
        ", mMatchUserList=" + mMatchUserList +
        ", currentUserId=" + currentUserId +
        ", updatedAt=" + updatedAt +
        ", matchRoomToken='" + matchRoomToken + '\'' +
        '}';
  }

  public void setMatchRoomToken(String matchRoomToken) {
    this.matchRoomToken = matchRoomToken;
  }
}
