/*
 * Holds one related user's profile plus relation state toward a current user, as a mutable record
 * that moves between Android components through Parcel and is stored and loaded row by row by
 * OldRelationUserDao. The Parcel constructor and writeToParcel must stay field-for-field in the
 * same order, because Parcel data carries no field names. That order differs from the table's
 * column order, which lives in the DAO. Identity is the uid alone, so two instances with different
 * row ids or profile data still compare equal when their uids match.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.evveren.android.R;

@Deprecated
public class OldRelationUser extends AbstractOtherUser implements Parcelable {

    /**
     * Row key in the local table. It is null until the row is inserted, after which the DAO writes
     * the generated key back through setId.
     */
    private Long id;
    /**
     * Sole field used by equals and hashCode; it is stored in a NOT NULL UNIQUE column.
     */
    private long uid;
    private String avatar;
    private String miniAvatar;
    private String gender;
    private String firstName;
    private String birthday;
    private String name;
    private String country;
    private String city;
    private int money;
    private boolean isBanned;
    private String instagramId;
    private String snapchatId;
    private int score;
    private int relationshipType;
    private int payMessageStatusWithCurrentUser;
    private int inviteChannel;
    /**
     * Paired with uid in the DAO's unique index, and the first column of the index over
     * relationshipType and payMessageStatusWithCurrentUser.
     */
    private long currentUserId;
    private long lastDeletedAt;
    private boolean isMute;
    private String session;
    private String roomId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Here inviteChannel comes right
     * after instagramId, not after payMessageStatusWithCurrentUser as in the full constructor, so
     * moving one read without the matching write shifts every later field.
     */
    protected OldRelationUser(Parcel in) {
        // readValue pairs with writeValue so a null id survives the round trip, which readLong
        // could not carry.
        id = (Long) in.readValue(Long.class.getClassLoader());
        uid = in.readLong();
        avatar = in.readString();
        miniAvatar = in.readString();
        gender = in.readString();
        firstName = in.readString();
        birthday = in.readString();
        name = in.readString();
        country = in.readString();
        city = in.readString();
        money = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, matching writeToParcel.
        isBanned = in.readByte() != 0;
        instagramId = in.readString();
        inviteChannel = in.readInt();
        snapchatId = in.readString();
        score = in.readInt();
        relationshipType = in.readInt();
        payMessageStatusWithCurrentUser = in.readInt();
        currentUserId = in.readLong();
        lastDeletedAt = in.readLong();
        isMute = in.readByte() != 0;
        session = in.readString();
        roomId = in.readString();
    }

    /**
     * Compares only uid and ignores the row id and every profile field. A freshly built copy with
     * id null therefore equals the stored instance with the same uid.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OldRelationUser)) return false;

        OldRelationUser that = (OldRelationUser) o;

        return uid == that.uid;

    }

    /**
     * Hashes the same single field that equals uses, keeping the two consistent for hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    public int getScore() {
        return score;
    }

    @Override
    public int getRelationshipType() {
        return relationshipType;
    }

    @Override
    public int getPayMessageStatusWithCurrentUser() {
        return payMessageStatusWithCurrentUser;
    }

    /**
     * Parcelable factory used to rebuild instances; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<OldRelationUser> CREATOR = new Creator<OldRelationUser>() {
        @Override
        public OldRelationUser createFromParcel(Parcel in) {
            return new OldRelationUser(in);
        }

        @Override
        public OldRelationUser[] newArray(int size) {
            return new OldRelationUser[size];
        }
    };

    @Override
    public long getUid() {
        return uid;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public int getMoney() {
        return money;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public int getInviteChannel() {
        return inviteChannel;
    }

    // Drawable resource ids for the invite channel icon
    public int getInviteChannelIcon() {
        // Maps channels 1 and 2 to their icons. Any other value, including the default 0, gives 0,
        // which is never a valid resource id, so callers must check for 0 before loading a
        // drawable.
        switch (inviteChannel) {
            case 1:
                return R.drawable.ic_invite_channel_1;
            case 2:
                return R.drawable.ic_invite_channel_2;
            default:
                return 0;
        }
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public String getInstagramId() {
        return instagramId;
    }

    /**
     * Integer form of isMute: 1 when muted, 0 otherwise.
     */
    public int getMuteStatus() {
        return isMute ? 1 : 0;
    }

    public String getSession() {
        return session;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Same value as isBanned(); the DAO reads and writes the flag through getIsBanned and
     * setIsBanned.
     */
    public boolean getIsBanned() {
        return isBanned;
    }

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    /**
     * Same value as isMute(); the DAO binds the mute column through this getter.
     */
    public boolean getIsMute() {
        return isMute;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Called by the DAO after insert with the new row id, and with null when a row's key column is
     * null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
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

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInviteChannel(int inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIsBanned(boolean banned) {
        isBanned = banned;
    }

    public void setIsMute(boolean mute) {
        isMute = mute;
    }

    public void setLastDeletedAt(long lastDeletedAt) {
        this.lastDeletedAt = lastDeletedAt;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayMessageStatusWithCurrentUser(int payMessageStatusWithCurrentUser) {
        this.payMessageStatusWithCurrentUser = payMessageStatusWithCurrentUser;
    }

    public void setRelationshipType(int relationshipType) {
        this.relationshipType = relationshipType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "OldRelationUser{" +
                "id=" + id +
                ", uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", gender=" + gender +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", money=" + money +
                ", isBanned=" + isBanned +
                ", instagramId='" + instagramId + '\'' +
                ", inviteChannel='" + inviteChannel + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", score=" + score +
                ", relationshipType=" + relationshipType +
                ", payMessageStatusWithCurrentUser=" + payMessageStatusWithCurrentUser +
                ", currentUserId=" + currentUserId +
                ", lastDeletedAt=" + lastDeletedAt +
                ", isMute=" + isMute +
                ", session='" + session + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags the value's type, so a null id is written and read back as null.
        parcel.writeValue(id);
        parcel.writeLong(uid);
        parcel.writeString(avatar);
        parcel.writeString(miniAvatar);
        parcel.writeString(gender);
        parcel.writeString(firstName);
        parcel.writeString(birthday);
        parcel.writeString(name);
        parcel.writeString(country);
        parcel.writeString(city);
        parcel.writeInt(money);
        parcel.writeByte((byte) (isBanned ? 1 : 0));
        parcel.writeString(instagramId);
        parcel.writeInt(inviteChannel);
        parcel.writeString(snapchatId);
        parcel.writeInt(score);
        parcel.writeInt(relationshipType);
        parcel.writeInt(payMessageStatusWithCurrentUser);
        parcel.writeLong(currentUserId);
        parcel.writeLong(lastDeletedAt);
        parcel.writeByte((byte) (isMute ? 1 : 0));
        parcel.writeString(session);
        parcel.writeString(roomId);
    }

    /**
     * Parameters follow the table's column order, which is how the DAO's readEntity passes them.
     * Here inviteChannel comes after payMessageStatusWithCurrentUser, unlike in the Parcel layout.
     */
    public OldRelationUser(Long id, long uid, String avatar, String miniAvatar, String gender, String firstName, String birthday, String name, String country, String city, int money, boolean isBanned, String instagramId, String snapchatId, int score, int relationshipType, int payMessageStatusWithCurrentUser, int inviteChannel, long currentUserId, long lastDeletedAt, boolean isMute, String session, String roomId) {
        this.id = id;
        this.uid = uid;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.city = city;
        this.money = money;
        this.isBanned = isBanned;
        this.instagramId = instagramId;
        this.snapchatId = snapchatId;
        this.score = score;
        this.relationshipType = relationshipType;
        this.payMessageStatusWithCurrentUser = payMessageStatusWithCurrentUser;
        this.inviteChannel = inviteChannel;
        this.currentUserId = currentUserId;
        this.lastDeletedAt = lastDeletedAt;
        this.isMute = isMute;
        this.session = session;
        this.roomId = roomId;
    }

    /**
     * Leaves id null, strings null, numbers 0 and both flags false. The DAO's readEntity overload
     * that fills an existing instance can populate such an object.
     */
    public OldRelationUser() {
    }
}
