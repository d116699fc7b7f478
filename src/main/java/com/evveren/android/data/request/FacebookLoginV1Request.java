/*
 * Carries a Facebook profile and its tokens as a login body that does not extend BaseRequest. The
 * nine profile fields are final and set once by the constructor. The avatar, access token, push
 * token and Facebook app id are added afterwards through setters, so they must be set before
 * serialization to be sent. toString labels itself FacebookGraphUser and lists the profile fields
 * plus the avatar and access token, but not the push token or app id.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginV1Request {

    @SerializedName("id")
    private final String id;

    @SerializedName("first_name")
    private final String firstName;

    @SerializedName("last_name")
    private final String lastName;

    @SerializedName("name")
    private final String name;

    @SerializedName("gender")
    private final String gender;

    @SerializedName("locale")
    private final String locale;

    /**
     * A primitive, so it always holds a number supplied by the constructor and is never null.
     */
    @SerializedName("timezone")
    private final int timezone;

    @SerializedName("email")
    private final String email;

    @SerializedName("birthday")
    private final String birthday;

    @SerializedName("icon")
    private String avatar;

    @SerializedName("input_token")
    private String accessToken;

    @SerializedName("push_token")
    private String firebaseToken;

    @SerializedName("facebook_id")
    private String facebookAppId;

    /**
     * Takes the profile fields in their declared order. Any of the strings may be null, and
     * default Gson leaves a null one out of the JSON.
     */
    public FacebookLoginV1Request(String id, String firstName, String lastName, String name,
                                  String gender, String locale, int timezone, String email, String birthday) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.name = name;
        this.gender = gender;
        this.locale = locale;
        this.timezone = timezone;
        this.email = email;
        this.birthday = birthday;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    @Override
    public String toString() {
        return "FacebookGraphUser{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", locale='" + locale + '\'' +
                ", timezone=" + timezone +
                ", email='" + email + '\'' +
                ", birthday='" + birthday + '\'' +
                ", avatar='" + avatar + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }

}
