/*
 * Holds one friend request as a flat record of the sender's profile fields plus request data, and
 * is the entity that FriendRequestDao maps column by column to the FRIEND_REQUEST table. Instances
 * also move between Android components as Parcelables: writeToParcel and the Parcel constructor
 * stream the fields in one fixed order that both must keep. Equality and hashing depend on uid
 * alone, while the natural ordering sorts by createAt, newest first, so the two do not agree.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendRequest extends AbstractUser implements Parcelable, Comparable<FriendRequest> {

    /**
     * Database row key that is null until the DAO inserts the row and writes back the new rowid;
     * it is parceled with writeValue so that null survives the trip.
     */
    private Long id;
    /**
     * Sole field used by equals and hashCode, and stored in a column that the table declares
     * UNIQUE.
     */
    private long uid;
    private String gender;
    private boolean banned;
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
    private String session;
    /**
     * Sort key for compareTo, stored as int in both the parcel and the CREATE_AT column.
     */
    private int createAt; // 创建好友请求的时间
    private int source; // 来源
    private int status;
    /**
     * Paired with uid in the table's unique (CURRENT_USER_ID, UID) index.
     */
    private long currentUserId;
    /**
     * Boxed so it can hold null as well as true or false; the DAO stores null as a NULL IS_READ
     * column and the parcel code uses writeValue and readValue to keep it.
     */
    private Boolean isRead;

    @Override
    public String getName () {
        return "";
    }

    public String getGenderString() {
        return "";
    }


    public FriendRequest() {
    }

    /**
     * Full constructor that the DAO's readEntity calls with columns in Property order, so the
     * order of its arguments must stay aligned with that call.
     */
    public FriendRequest(Long id, long uid, String gender, boolean banned, int praise, String firstName,
                         String birthday, String userName, String avatar, String city, String country,
                         int money, String miniAvatar, String instagramId,
                         String snapchatId, String session, int createAt, int source, int status,
                         long currentUserId, Boolean isRead) {
        this.id = id;
        this.uid = uid;
        this.gender = gender;
        this.banned = banned;
        this.praise = praise;
        this.firstName = firstName;
        this.birthday = birthday;
        this.userName = userName;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.money = money;
        this.miniAvatar = miniAvatar;
        this.instagramId = instagramId;
        this.snapchatId = snapchatId;
        this.session = session;
        this.createAt = createAt;
        this.source = source;
        this.status = status;
        this.currentUserId = currentUserId;
        this.isRead = isRead;
    }

    /**
     * Returns the same boxed value as getIsRead, so it may be null, and unboxing it straight into
     * a boolean throws a NullPointerException when unset.
     */
    public Boolean IsRead() {
        return isRead;
    }

    /**
     * Two requests are equal when their uid matches, whatever id, currentUserId or createAt hold;
     * for example, rows with id 1 and id 7 that both carry uid 42 compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FriendRequest)) {
            return false;
        }
        FriendRequest friend = (FriendRequest) obj;
        return uid == friend.uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean getBanned() {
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

    public int getCreateAt() {
        return createAt;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public Boolean getIsRead() {
        return isRead;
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

    public String getSession() {
        return session;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public int getSource() {
        return source;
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

    @Override
    public int hashCode() {
        // Boxes uid so the hash agrees with equals; Long.hashCode XORs the high and low 32 bits of
        // the value.
        return ((Long) uid).hashCode();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanned(boolean banned) {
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

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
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

    public void setSession(String session) {
        this.session = session;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setSource(int source) {
        this.source = source;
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

    @Override
    public String toString() {
        return "FriendRequest{" +
                "id=" + id +
                ", uid=" + uid +
                ", gender='" + gender + '\'' +
                ", banned=" + banned +
                ", praise=" + praise +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", userName='" + userName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", money=" + money +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", instagramId='" + instagramId + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", session='" + session + '\'' +
                ", createAt=" + createAt +
                ", source=" + source +
                ", currentUserId=" + currentUserId +
                ", isRead=" + isRead +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.gender);
        dest.writeByte(this.banned ? (byte) 1 : (byte) 0);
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
        dest.writeString(this.session);
        dest.writeInt(this.createAt);
        dest.writeInt(this.source);
        dest.writeInt(this.status);
        dest.writeLong(this.currentUserId);
        dest.writeValue(this.isRead);
    }

    @Override
    public int compareTo(FriendRequest another) {
        return (another.createAt - createAt);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; readValue, given the Long and Boolean
     * class loaders, returns null wherever null was written.
     */
    protected FriendRequest(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readLong();
        this.gender = in.readString();
        // Any nonzero byte means banned, which matches the 1 or 0 written above.
        this.banned = in.readByte() != 0;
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
        this.session = in.readString();
        this.createAt = in.readInt();
        this.source = in.readInt();
        this.status = in.readInt();
        this.currentUserId = in.readLong();
        this.isRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android rebuilds single instances and arrays from a Parcel through this field, which must
     * stay public, static and named CREATOR.
     */
    public static final Creator<FriendRequest> CREATOR = new Creator<FriendRequest>() {
        @Override
        public FriendRequest createFromParcel(Parcel source) {
            return new FriendRequest(source);
        }

        @Override
        public FriendRequest[] newArray(int size) {
            return new FriendRequest[size];
        }
    };
}
