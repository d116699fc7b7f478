/*
 * Records a skip punishment as a policy level, an end timestamp and a first_time flag. An instance
 * is either built from an OldUser or restored from a Parcel.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 这个类用来描述用户是否被skip punish了
 */
public class SkipPunishment implements Parcelable {
  /**
   * 禁赛的policy
   */
  private String level;
  /**
   * 禁赛结束时间，时间戳
   */
  private long endAt;

  private boolean first_time;

  /**
   * Returns null when the user's level string is null or empty, meaning no punishment, so callers
   * must check for null. first_time is not copied and stays false.
   */
  public static SkipPunishment generate(OldUser user) {
    if (TextUtils.isEmpty(user.getLevel_skip_punish())) {
      return null;
    } else {
      SkipPunishment skipPunishment = new SkipPunishment();
      skipPunishment.setLevel(user.getLevel_skip_punish());
      skipPunishment.setEndAt(user.getEnd_skip_punish());
      return skipPunishment;
    }
  }

  public SkipPunishment() {
  }

  /**
   * Reads level, endAt and first_time in the order writeToParcel writes them; first_time travels
   * as a byte, 1 for true and 0 for false.
   */
  protected SkipPunishment(Parcel in) {
    level = in.readString();
    endAt = in.readLong();
    first_time = in.readByte() != 0;
  }

  public static final Creator<SkipPunishment> CREATOR = new Creator<SkipPunishment>() {
    @Override
    public SkipPunishment createFromParcel(Parcel in) {
      return new SkipPunishment(in);
    }

    @Override
    public SkipPunishment[] newArray(int size) {
      return new SkipPunishment[size];
    }
  };

  public long getEndAt() {
    return endAt;
  }

  public String getLevel() {
    return level;
  }

  public boolean isFirst_time() {
    return first_time;
  }


  public void setEndAt(long endAt) {
    this.endAt = endAt;
  }

  public void setFirst_time(boolean first_time) {
    this.first_time = first_time;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  @Override
  public String toString() {
    return "skipPunishment{" +
        "level='" + level + '\'' +
        ", endAt=" + endAt +
        ", first_time=" + first_time +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(level);
    dest.writeLong(endAt);
    dest.writeByte((byte) (first_time ? 1 : 0));
  }
}
