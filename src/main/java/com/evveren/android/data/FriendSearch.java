/*
 * Carries one user profile found by a friend search, holding fifteen profile values and moving
 * them across Android component boundaries as a Parcel. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order, and the platform uses CREATOR to rebuild an instance from
 * that stream. Most of its AbstractUser overrides return the stored fields directly, and the
 * remaining accessors and setters read and write one field each.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendSearch extends AbstractUser implements Parcelable {

    /**
     * uid is written first with writeLong, so changing its type means changing both writeToParcel
     * and the Parcel constructor.
     */
    private long uid;
    private String gender;
    /**
     * banned, praise, money and status stay 0 on an instance built by the no-argument constructor
     * until a setter is called.
     */
    private int banned;
    private int praise;
    private String firstName;
    private String birthday;
    private String userName;
    private String avatar;
    private String city;
    private String country;
    private int money;
    private String miniAvatar;
    private String instagramId;
    private String snapchatId;
    private int status;

    public String getGenderString() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBanned() {
        return banned;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getMoney() {
        return money;
    }

    public int getPraise() {
        return praise;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanned(int banned) {
        this.banned = banned;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints every field in declaration order, including the Instagram and Snapchat ids.
     */
    @Override
    public String toString() {
        return "FriendSearch{"
                + "uid=" + uid
                + ", gender='" + gender + '\''
                + ", banned=" + banned
                + ", praise=" + praise
                + ", firstName='" + firstName + '\''
                + ", birthday='" + birthday + '\''
                + ", userName='" + userName + '\''
                + ", avatar='" + avatar + '\''
                + ", city='" + city + '\''
                + ", country='" + country + '\''
                + ", money=" + money
                + ", miniAvatar='" + miniAvatar + '\''
                + ", instagramId='" + instagramId + '\''
                + ", snapchatId='" + snapchatId + '\''
                + ", status=" + status
                + '}';
    }

    /**
     * Leaves every string null and every number zero, so the instance is filled through the
     * setters.
     */
    public FriendSearch() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, which is the only
        // case this Parcelable flag covers.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, for example long uid, then String gender, then int
        // banned. The Parcel constructor must read the same types in the same order, and a new
        // field must be added at the same position in both methods, or every later read shifts and
        // gets the wrong value.
        dest.writeLong(this.uid);
        dest.writeString(this.gender);
        dest.writeInt(this.banned);
        dest.writeInt(this.praise);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeInt(this.money);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.instagramId);
        dest.writeString(this.snapchatId);
        dest.writeInt(this.status);
    }

    protected FriendSearch(Parcel in) {
        // Reads fields back in exactly the order writeToParcel wrote them, and a String written as
        // null comes back as null from readString.
        this.uid = in.readLong();
        this.gender = in.readString();
        this.banned = in.readInt();
        this.praise = in.readInt();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.money = in.readInt();
        this.miniAvatar = in.readString();
        this.instagramId = in.readString();
        this.snapchatId = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class, and
     * createFromParcel hands the stream to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FriendSearch> CREATOR = new Parcelable.Creator<FriendSearch>() {
        @Override
        public FriendSearch createFromParcel(Parcel source) {
            return new FriendSearch(source);
        }

        @Override
        public FriendSearch[] newArray(int size) {
            // Only allocates an array of nulls of the requested size, which the platform uses when
            // unparceling arrays of this type.
            return new FriendSearch[size];
        }
    };
}
