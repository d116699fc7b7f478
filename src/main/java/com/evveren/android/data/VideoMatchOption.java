/*
 * Video-match filter settings: gender, language, location, fee, mode, a tag list and a showAccept
 * flag. Helpers map the gender code to an index, an icon resource or a yes/no check. equals and
 * hashCode use only gender, language, location, matchFee and showAccept, so id, mode, the tag list
 * and currentUserId never make two options unequal. The copy constructor duplicates the settings
 * but not id or currentUserId.
 */
package com.evveren.android.data;

import android.text.TextUtils;

import com.evveren.android.LocaleGenderOptions;
import com.evveren.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoMatchOption {

  /**
   * Boxed Long, so an option can exist with no id, as the no-argument and copy constructors leave
   * it.
   */
  private Long id;

  private String gender;

  private String language;

  /**
   * Boxed and may be null; isShowAccept reads null as false, while equals treats null as different
   * from false.
   */
  private Boolean showAccept;

  private int matchFee;

  private String mode;

  private String location;

  private List<MatchOptionTag> matchTagList;

  private long currentUserId;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, not instanceof, so a subclass instance never equals a VideoMatchOption.
    if (o == null || VideoMatchOption.class != o.getClass()) {
      return false;
    }

    VideoMatchOption that = (VideoMatchOption) o;

    if (matchFee != that.matchFee) {
      return false;
    }
    // Null-aware checks: two null fields match, but a null and a non-null value never do.
    if (gender != null ? !gender.equals(that.gender) : that.gender != null) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    if (location != null ? !location.equals(that.location) : that.location != null) {
      return false;
    }

    return showAccept != null ? showAccept.equals(that.showAccept) : that.showAccept == null;
  }

  public long getCurrentUserId() {
    return currentUserId;
  }

  public String getGender() {
    return gender;
  }

  public String getGenderString() {
    return "";
  }

  public int getGenderAsInt() {
    List<String> genders = new ArrayList<>(Arrays.asList(LocaleGenderOptions.genderCodes));
    // Position of the gender code in LocaleGenderOptions.genderCodes, or -1 when it is not found.
    return genders.indexOf(gender);
  }

  public int getGenderIcon() {
    // Only the exact codes "M" and "F" get gender icons; null, empty or any other code falls
    // through to the all-gender icon.
    if ("M".equals(gender)) {
      return R.drawable.match_accept_join_male_icon;
    } else if ("F".equals(gender)) {
      return R.drawable.match_accept_join_female_icon;
    } else {
      return R.drawable.match_accept_join_all_gender_icon;
    }
  }

  public Long getId() {
    return id;
  }

  public String getLanguage() {
    return language;
  }

  public String getLocalText() {
    return "";
  }

  public String getLocation() {
    return location;
  }

  public int getMatchFee() {
    return matchFee;
  }

  public List<MatchOptionTag> getMatchTagList() {
    return matchTagList;
  }

  public String getMode() {
    return mode;
  }

  public Boolean getShowAccept() {
    return showAccept;
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields equals compares, using the 31-multiplier pattern. With every
    // object field null and matchFee 5, the steps give 0, 0, 0, then 5, then 31*5 = 155 for the
    // null location.
    int result = gender != null ? gender.hashCode() : 0;
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (showAccept != null ? showAccept.hashCode() : 0);
    result = 31 * result + matchFee;
    result = 31 * result + (location != null ? location.hashCode() : 0);
    return result;
  }

  public boolean isLocalOption() {
    // Throws NullPointerException when location was never set, since equals is called on the field
    // itself.
    return location.equals("local");
  }

  public boolean isSelectedAllLanguage() {
    // TextUtils.isEmpty treats both null and "" as no language chosen.
    return TextUtils.isEmpty(language);
  }

  public boolean isShowAccept() {
    return showAccept == null ? false : showAccept.booleanValue();
  }

  public boolean isSpendGemsGender() {
    return "F".equals(gender) || "M".equals(gender);
  }

  public void setCurrentUserId(long currentUserId) {
    this.currentUserId = currentUserId;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setMatchFee(int matchFee) {
    this.matchFee = matchFee;
  }

  public void setMatchTagList(List<MatchOptionTag> matchTagList) {
    this.matchTagList = matchTagList;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public void setShowAccept(Boolean showAccept) {
    this.showAccept = showAccept;
  }

  @Override
  public String toString() {
    return "VideoMatchOption{"
        + "id="
        + id
        + ", gender='"
        + gender
        + '\''
        + ", language='"
        + language
        + '\''
        + ", showAccept="
        + showAccept
        + ", matchFee="
        + matchFee
        + ", mode='"
        + mode
        + '\''
        + ", location='"
        + location
        + '\''
        + ", matchTagList="
        + matchTagList
        + ", currentUserId="
        + currentUserId
        + '}';
  }

  /**
   * The copy keeps id null and currentUserId 0, yet still equals the source because equals ignores
   * both; a null argument throws NullPointerException.
   */
  public VideoMatchOption(VideoMatchOption option) {
    this.gender = option.getGender();
    this.language = option.getLanguage();
    this.showAccept = option.getShowAccept();
    this.matchFee = option.getMatchFee();
    // The tag list reference is shared rather than copied, so changing its contents through one
    // option shows in the other.
    this.matchTagList = option.getMatchTagList();
    this.mode = option.getMode();
    this.location = option.getLocation();
  }

  public VideoMatchOption() {}

  public VideoMatchOption(
      Long id,
      String gender,
      String language,
      Boolean showAccept,
      int matchFee,
      String mode,
      String location,
      long currentUserId) {
    this.id = id;
    this.gender = gender;
    this.language = language;
    this.showAccept = showAccept;
    this.matchFee = matchFee;
    this.mode = mode;
    this.location = location;
    this.currentUserId = currentUserId;
  }
}
