/*
 * Presents a relation user from either the old or the new data model through one
 * AbstractUser-style API. Each constructor stores one delegate and sets mIsOldRelationUser, and
 * every getter branches on that flag to read from the matching delegate, so the other delegate
 * stays null for the object's lifetime. Where one model has no matching field, the getter returns
 * a fixed default ("", 0 or false) instead. Friendship is read and written through the same flag,
 * and the Parcelable methods carry both delegate references plus the flag.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新旧两套关系用户，客户端使用RelationUserWrapper适配两边用户
 */
public class RelationUserWrapper extends AbstractUser implements Parcelable{

  /**
   * Wraps an old-model user and leaves mRelationUser null, so the new-model branch of any getter
   * must never run for this instance.
   */
  public RelationUserWrapper(OldRelationUser oldRelationUser) {
    mOldRelationUser = oldRelationUser;
    mIsOldRelationUser = true;
  }

  public RelationUserWrapper(RelationUser relationUser) {
    mRelationUser = relationUser;
    mIsOldRelationUser = false;
  }

    public String getAvatar() {
      return mIsOldRelationUser ? mOldRelationUser.getAvatar() : mRelationUser.getAvatar();
  }


  @Override
  public String getBirthday() {
    return mIsOldRelationUser ? mOldRelationUser.getBirthday() : mRelationUser.getBirthday();
  }

  public String getCity() {
    return mIsOldRelationUser ? mOldRelationUser.getCity() : mRelationUser.getCity();
  }

  @Override
  public String getCountry() {
    return mIsOldRelationUser ? mOldRelationUser.getCountry() : mRelationUser.getCountry();
  }

  /**
   * Old-model users have no education, so an empty string stands in; getIntroduction, getRegion,
   * getTranslatorLanguage and getWork follow the same rule.
   */
  public String getEducation() {
    return mIsOldRelationUser ? "" : mRelationUser.getEducation();
  }

  @Override
  public String getFirstName() {
    return mIsOldRelationUser ? mOldRelationUser.getFirstName() : mRelationUser.getFirstName();
  }

  @Override
  public String getGender() {
    return mIsOldRelationUser ? mOldRelationUser.getGender() : mRelationUser.getGender();
  }

  public String getInstagramId() {
    return mIsOldRelationUser ? mOldRelationUser.getInstagramId() : mRelationUser.getInstagramId();
  }

  public String getIntroduction() {
    return mIsOldRelationUser ? "" : mRelationUser.getIntroduction();
  }

  public String getMiniAvatar() {
    return mIsOldRelationUser ? mOldRelationUser.getMiniAvatar() : mRelationUser.getMiniAvatar();
  }


  /**
   * Reverses the usual pattern: only the old model supplies a name, and a new-model user always
   * yields "".
   */
  @Override
  public String getName() {
    return mIsOldRelationUser ? mOldRelationUser.getName() : "";
  }

  public OldRelationUser getOldRelationUser() {
    return mOldRelationUser;
  }

  /**
   * Old-model users report a fee of 0; new-model users read getPrivateCallFee.
   */
  public int getPrivateFee() {
    return mIsOldRelationUser ? 0 : mRelationUser.getPrivateCallFee();
  }

  public String getRegion() {
    return mIsOldRelationUser ? "" : mRelationUser.getRegion();
  }

  public RelationUser getRelationUser() {
    return mRelationUser;
  }

  public String getSnapchatId() {
    return mIsOldRelationUser ? mOldRelationUser.getSnapchatId() : mRelationUser.getSnapchatId();
  }

  public String getTranslatorLanguage() {
    return mIsOldRelationUser ? "" : mRelationUser.getTranslatorLanguage();
  }

  @Override
  public long getUid() {
      return mIsOldRelationUser ? mOldRelationUser.getUid() : mRelationUser.getUid();
  }

  public String getWork() {
    return mIsOldRelationUser ? "" : mRelationUser.getWork();
  }


  /**
   * For old-model users the integer relationship type counts as friendship only when it equals 1;
   * new-model users keep a boolean.
   */
  public boolean isFriendWithCurrentUser() {
    return mIsOldRelationUser
        ? mOldRelationUser.getRelationshipType() == 1
        : mRelationUser.isFriend();
  }


  public boolean isOfficalAccount() {
    return mIsOldRelationUser ? false : mRelationUser.isOfficalAccount();
  }

  public boolean isOldRelationUser() {
    return mIsOldRelationUser;
  }

  public boolean isPcGirl() {
    return mIsOldRelationUser ? false : mRelationUser.getIsPcGirl();
  }

  public boolean isVipNoAge() {
    return mIsOldRelationUser ? false : mRelationUser.getVipNoAge();
  }

  /**
   * Old-model users store the integer as given, while new-model users keep only whether it equals
   * 1, so 2 and 0 both become not-friend and the original value cannot be read back.
   */
  public void setRelationshipType(int relationshipType) {
    if (mIsOldRelationUser) {
      mOldRelationUser.setRelationshipType(relationshipType);
    } else {
      mRelationUser.setIsFriend(relationshipType == 1);
    }
  }

  /**
   * Set once by whichever constructor ran; it decides which of the two delegates every method
   * reads.
   */
  private boolean mIsOldRelationUser;

  private OldRelationUser mOldRelationUser;

  private RelationUser mRelationUser;


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Both delegates are written even though one is null, and the flag goes last; the Parcel
    // constructor reads in exactly this order, so changing one side means changing the other.
    dest.writeParcelable(this.mOldRelationUser, flags);
    dest.writeParcelable(this.mRelationUser, flags);
    dest.writeByte(this.mIsOldRelationUser ? (byte) 1 : (byte) 0);
  }

  protected RelationUserWrapper(Parcel in) {
    this.mOldRelationUser = in.readParcelable(OldRelationUser.class.getClassLoader());
    this.mRelationUser = in.readParcelable(RelationUser.class.getClassLoader());
    this.mIsOldRelationUser = in.readByte() != 0;
  }

  public static final Creator<RelationUserWrapper> CREATOR = new Creator<RelationUserWrapper>() {
    @Override
    public RelationUserWrapper createFromParcel(Parcel source) {
      return new RelationUserWrapper(source);
    }

    @Override
    public RelationUserWrapper[] newArray(int size) {
      return new RelationUserWrapper[size];
    }
  };
}
