package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * The profile fields are final and set only by the constructor. The avatar, tokens and app id are
 * optional and set afterwards.
 */
public class FacebookLoginV1Request {

    @c_2("id")
    private final String id;

    @c_2("first_name")
    private final String firstName;

    @c_2("last_name")
    private final String lastName;

    @c_2("name")
    private final String name;

    @c_2("gender")
    private final String gender;

    @c_2("locale")
    private final String locale;

    @c_2("timezone")
    private final int timezone;

    @c_2("email")
    private final String email;

    @c_2("birthday")
    private final String birthday;

    @c_2("icon")
    private String avatar;

    @c_2("input_token")
    private String accessToken;

    @c_2("push_token")
    private String firebaseToken;

    @c_2("facebook_id")
    private String facebookAppId;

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
        // The label says FacebookGraphUser. The output includes the access token but leaves out
        // the push token and app id.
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
