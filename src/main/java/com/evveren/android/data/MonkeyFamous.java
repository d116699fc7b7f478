/*
 * Holds one entry read from JSON through Gson SerializedName keys, plus a selection flag and two
 * local file paths that have no key. It implements Parcelable so an instance can travel in a
 * Parcel, writing and reading its eleven fields in one fixed order. getCountryFlag maps the nation
 * name to a drawable resource id.
 */
package com.evveren.android.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class MonkeyFamous implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("nation")
    private String nation;
    @SerializedName("gender")
    private String gender;
    @SerializedName("age")
    private int age;
    /**
     * The JSON key icon maps to avatarUrl and the key video maps to videoUrl, so these field names
     * differ from their keys.
     */
    @SerializedName("icon")
    private String avatarUrl;
    @SerializedName("video")
    private String videoUrl;
    @SerializedName("nation_code")
    private String nationCode;
    /**
     * These three carry no SerializedName, so if Gson fills this object it uses their field names
     * as keys.
     */
    private boolean isSelect;
    private String localVideoPath;
    private String localBitmapPath;

    /**
     * No-argument constructor; every field keeps its default of 0, false or null until it is set.
     */
    public MonkeyFamous() {

    }

    public int getAge() {
        return age;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns 0 when nation is null or empty. That is also what getIdentifier returns when no
     * drawable has that name, so callers can test for 0 in both cases.
     */
    public int getCountryFlag(Context context) {
        if (TextUtils.isEmpty(getNation())) {
            return 0;
        }
        // Builds the resource name. Locale.ROOT keeps lowercasing independent of the device
        // language, and spaces and apostrophes both become underscores, so "Cote d'Ivoire" becomes
        // cote_d_ivoire.
        String identifier = getNation().toLowerCase(Locale.ROOT).replace(" ", "_").replace("'", "_");
        int countryId = context.getResources().getIdentifier(
                identifier, "drawable", context.getPackageName());
        return countryId;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLocalBitmapPath() {
        return localBitmapPath;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLocalBitmapPath(String localBitmapPath) {
        this.localBitmapPath = localBitmapPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "MonkeyFamous{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", nation='" + nation + '\'' +
                ", gender='" + gender + '\'' +
                ", age=" + age +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", nationCode=" + nationCode +
                ", isSelect=" + isSelect +
                ", localVideoPath='" + localVideoPath + '\'' +
                ", localBitmapPath='" + localBitmapPath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the read order in the Parcel constructor; changing one without
        // the other shifts every later field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nation);
        dest.writeString(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.nationCode);
        // The boolean is written as one byte, 1 or 0, and read back as != 0.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.localVideoPath);
        dest.writeString(this.localBitmapPath);
    }

    protected MonkeyFamous(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.nation = in.readString();
        this.gender = in.readString();
        this.age = in.readInt();
        this.avatarUrl = in.readString();
        this.videoUrl = in.readString();
        this.nationCode = in.readString();
        this.isSelect = in.readByte() != 0;
        this.localVideoPath = in.readString();
        this.localBitmapPath = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel; newArray
     * supplies a typed array of the requested size.
     */
    public static final Parcelable.Creator<MonkeyFamous> CREATOR = new Parcelable.Creator<MonkeyFamous>() {
        @Override
        public MonkeyFamous createFromParcel(Parcel source) {
            return new MonkeyFamous(source);
        }

        @Override
        public MonkeyFamous[] newArray(int size) {
            return new MonkeyFamous[size];
        }
    };
}
