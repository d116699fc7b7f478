/*
 * Holds one chat conversation's state as seen from the current user: identifiers, permission and
 * mute flags, paid-feature flags, and two lists of user ids that have sent match-plus or
 * voice-plus requests. ConversationDao stores the scalar fields and both id lists through the full
 * constructor and the setters, while user and latestMessage exist only in memory and in parcels.
 * The object crosses Android component boundaries as a Parcelable, and writeToParcel and the
 * Parcel constructor must handle fields in the same order. Equality and hashing use only convId,
 * so two instances with the same convId count as the same entry in sets and maps.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Conversation implements Parcelable {
  public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
    @Override public Conversation createFromParcel(Parcel in) {
      return new Conversation(in);
    }

    @Override public Conversation[] newArray(int size) {
      return new Conversation[size];
    }
  };
  /**
   * Path prefix that turns a convId into a session string. getConversationSession adds it and
   * isNewConversationSession tests for it, so both depend on this one value. Example: convId "abc"
   * gives "/conversations/impl/abc".
   */
  private static final String SESSION_PREFIX = "/conversations/impl/";
  private Long id;
  private int cid;
  private String convId;
  private boolean isWritable;
  private boolean isCreator;
  private boolean isNotificationMuted;
  private long lastDeletedAt;
  private long currentUserId;
  private long conversationUserId;
  private String conversationType;
  private boolean isMatchPlus;
  private boolean isVoicePlus;
  private List<Long> matchRequestList;
  private List<Long> voiceRequestList;
  private RelationUser user;
  private OldConversationMessage latestMessage;
  private String origin;
  private long paidUserId;

  /**
   * Full constructor called by ConversationDao.readEntity, with arguments in the table's column
   * order. The lists are kept as the given references, and user and latestMessage stay null.
   */
  public Conversation(Long id, int cid, String convId, boolean isWritable, boolean isCreator,
      boolean isNotificationMuted, long lastDeletedAt, long currentUserId,
      long conversationUserId, String conversationType, boolean isMatchPlus, boolean isVoicePlus,
      String origin, long currentUserPaidId, List<Long> matchRequestList, List<Long> voiceRequestList) {
    this.id = id;
    this.cid = cid;
    this.convId = convId;
    this.isWritable = isWritable;
    this.isCreator = isCreator;
    this.isNotificationMuted = isNotificationMuted;
    this.lastDeletedAt = lastDeletedAt;
    this.currentUserId = currentUserId;
    this.conversationUserId = conversationUserId;
    this.conversationType = conversationType;
    this.isMatchPlus = isMatchPlus;
    this.isVoicePlus = isVoicePlus;
    this.origin = origin;
    this.paidUserId = currentUserPaidId;
    this.matchRequestList = matchRequestList;
    this.voiceRequestList = voiceRequestList;
  }

  public int getCid() {
    return cid;
  }

  public String getConvId() {
    return convId;
  }

  public String getConversationSession() {
    return SESSION_PREFIX + convId;
  }

  /**
   * A session is tested only by its prefix, so any string that starts with SESSION_PREFIX counts,
   * whatever follows it. A null session throws.
   */
  public static boolean isNewConversationSession(String session) {
    return session.startsWith(SESSION_PREFIX);
  }

  public String getConversationType() {
    return conversationType;
  }

  public long getConversationUserId() {
    return conversationUserId;
  }

  public boolean getIsVoicePlus() {
    return isVoicePlus;
  }

  public void setIsVoicePlus(boolean isVoicePlus) {
    this.isVoicePlus = isVoicePlus;
  }

  public long getCurrentUserId() {
    return currentUserId;
  }

  public Long getId() {
    return id;
  }

  public boolean getIsCreator() {
    return isCreator;
  }

  public boolean getIsMatchPlus() {
    return isMatchPlus;
  }

  public boolean getIsNotificationMuted() {
    return isNotificationMuted;
  }

  public boolean getIsWritable() {
    return isWritable;
  }

  public long getLastDeletedAt() {
    return lastDeletedAt;
  }

  public OldConversationMessage getLatestMessage() {
    return latestMessage;
  }

  public List<Long> getMatchRequestList() {
    return matchRequestList;
  }

  public String getOrigin() {
    return origin;
  }

  public long getPaidUserId() {
    return paidUserId;
  }

  public RelationUser getUser() {
    return user;
  }

  public List<Long> getVoiceRequestList() {
    return voiceRequestList;
  }

  /**
   * True when the other participant's uid is in matchRequestList; a null list means no requests.
   * user must be set first because its uid is read directly, and entities loaded by
   * ConversationDao carry no user.
   */
  public boolean hasReceiveMatchPlusRequest() {
    return (matchRequestList != null)
        && matchRequestList.contains(getUser().getUid());
  }

  /**
   * Same rule as hasReceiveMatchPlusRequest, applied to voiceRequestList, so user must also be set
   * first.
   */
  public boolean hasReceiveVoicePlusRequest() {
    return (voiceRequestList != null) && voiceRequestList.contains(getUser().getUid());
  }

  /**
   * Same membership test, but against currentUserId, so it works without user being set.
   */
  public boolean hasRequestMatchPlusRequest() {
    return (matchRequestList != null) && matchRequestList.contains(getCurrentUserId());
  }

  public boolean hasRequestVoicePlusRequest() {
    return (voiceRequestList != null) && voiceRequestList.contains(getCurrentUserId());
  }

  /**
   * Compares exactly against "GREETING". conversationType is a nullable column, so it must be set
   * before this is called.
   */
  public boolean isGreetingConversation() {
    return conversationType.equals("GREETING");
  }

  public boolean isMatchPlus() {
    return isMatchPlus;
  }

  public void setCid(int cid) {
    this.cid = cid;
  }

  public void setConvId(String convId) {
    this.convId = convId;
  }

  public void setConversationType(String conversationType) {
    this.conversationType = conversationType;
  }

  public void setConversationUserId(long conversationUserId) {
    this.conversationUserId = conversationUserId;
  }

  public void setCurrentUserId(long currentUserId) {
    this.currentUserId = currentUserId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIsCreator(boolean isCreator) {
    this.isCreator = isCreator;
  }

  public void setIsMatchPlus(boolean isMatchPlus) {
    this.isMatchPlus = isMatchPlus;
  }

  public void setIsNotificationMuted(boolean isNotificationMuted) {
    this.isNotificationMuted = isNotificationMuted;
  }

  public void setIsWritable(boolean isWritable) {
    this.isWritable = isWritable;
  }

  public void setLastDeletedAt(long lastDeletedAt) {
    this.lastDeletedAt = lastDeletedAt;
  }

  public void setLatestMessage(OldConversationMessage latestMessage) {
    this.latestMessage = latestMessage;
  }

  /**
   * Writes the same field as setIsMatchPlus.
   */
  public void setMatchPlus(boolean matchPlus) {
    isMatchPlus = matchPlus;
  }

  public void setMatchRequestList(List<Long> matchRequestList) {
    this.matchRequestList = matchRequestList;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setPaidUserId(long paidUserId) {
    this.paidUserId = paidUserId;
  }

  public void setUser(RelationUser user) {
    this.user = user;
  }

  public void setVoiceRequestList(List<Long> voiceRequestList) {
    this.voiceRequestList = voiceRequestList;
  }

  /**
   * Adds uid only once and creates the list on first use; a uid already present is left alone, so
   * repeated calls keep the list free of duplicates. Example: [5] plus 5 stays [5], then plus 7
   * becomes [5, 7]. The list changes in place, so a caller holding it from getMatchRequestList
   * sees the addition.
   */
  public void updateMatchRequestList(Long uid) {
    if (matchRequestList == null) {
      matchRequestList = new ArrayList<Long>();
    }
    if (matchRequestList.contains(uid)) {
      return;
    }
    matchRequestList.add(uid);
  }

  /**
   * Same add-once rule as updateMatchRequestList, applied to voiceRequestList.
   */
  public void updateVoiceRequestList(Long uid) {
    if (voiceRequestList == null) {
      voiceRequestList = new ArrayList<Long>();
    }
    if (voiceRequestList.contains(uid)) {
      return;
    }
    voiceRequestList.add(uid);
  }

  /**
   * Identity is convId alone and every other field is ignored, so two instances whose convId is
   * null are equal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Conversation)) {
      return false;
    }
    Conversation that = (Conversation) o;
    return Objects.equals(convId, that.convId);
  }

  @Override public int hashCode() {
    return Objects.hashCode(convId);
  }

  @Override public String toString() {
    return "Conversation{"
        + "id="
        + id
        + ", cid="
        + cid
        + ", convId='"
        + convId
        + '\''
        + ", isWritable="
        + isWritable
        + ", isCreator="
        + isCreator
        + ", isNotificationMuted="
        + isNotificationMuted
        + ", lastDeletedAt="
        + lastDeletedAt
        + ", currentUserId="
        + currentUserId
        + ", conversationUserId="
        + conversationUserId
        + ", conversationType='"
        + conversationType
        + '\''
        + ", isMatchPlus="
        + isMatchPlus
        + ", matchRequestList="
        + matchRequestList
        + ", latestMessage="
        + latestMessage
        + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The field order here is the parcel format, and the Parcel constructor reads in exactly this
   * order, so adding or moving a field means changing both. Each boolean is written as one byte, 1
   * or 0, and id goes through writeValue so that a null id survives the round trip.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.id);
    dest.writeInt(this.cid);
    dest.writeString(this.convId);
    dest.writeByte(this.isWritable ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isCreator ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isNotificationMuted ? (byte) 1 : (byte) 0);
    dest.writeLong(this.lastDeletedAt);
    dest.writeLong(this.currentUserId);
    dest.writeLong(this.conversationUserId);
    dest.writeString(this.conversationType);
    dest.writeByte(this.isMatchPlus ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isVoicePlus ? (byte) 1 : (byte) 0);
    dest.writeString(this.origin);
    dest.writeLong(this.paidUserId);
    dest.writeList(this.matchRequestList);
    dest.writeList(this.voiceRequestList);
    dest.writeParcelable(this.user, flags);
    dest.writeParcelable(this.latestMessage, flags);
  }

  /**
   * Leaves every field at its default: null id, null lists and false flags.
   */
  public Conversation() {
  }

  /**
   * Rebuilds the object in writeToParcel's order, and any nonzero byte reads as true. Both lists
   * are created fresh before readList appends into them.
   */
  protected Conversation(Parcel in) {
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.cid = in.readInt();
    this.convId = in.readString();
    this.isWritable = in.readByte() != 0;
    this.isCreator = in.readByte() != 0;
    this.isNotificationMuted = in.readByte() != 0;
    this.lastDeletedAt = in.readLong();
    this.currentUserId = in.readLong();
    this.conversationUserId = in.readLong();
    this.conversationType = in.readString();
    this.isMatchPlus = in.readByte() != 0;
    this.isVoicePlus = in.readByte() != 0;
    this.origin = in.readString();
    this.paidUserId = in.readLong();
    this.matchRequestList = new ArrayList<Long>();
    in.readList(this.matchRequestList, Integer.class.getClassLoader());
    this.voiceRequestList = new ArrayList<Long>();
    in.readList(this.voiceRequestList, Integer.class.getClassLoader());
    this.user = in.readParcelable(RelationUser.class.getClassLoader());
    this.latestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
  }
}
