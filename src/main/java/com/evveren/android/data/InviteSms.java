/*
 * Gson-mapped invitation record holding a contact name, phone number, Facebook id and invite
 * channel, each stored as a string under a snake-case or short JSON key. Two setters fill the
 * channel, one taking a string and one converting an integer.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class InviteSms {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "invite_channel")
    private String inviteChannel;

    @SerializedName(value = "tel")
    private String tel;

    @SerializedName(value = "facebook_id")
    private String facebookId;

    public String getFacebookId() {
        return facebookId;
    }

    public String getInviteChannel() {
        return inviteChannel;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setInviteChannel(String inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public void setInviteChannel(int inviteChannel) {
        // Stores the channel as its decimal text, for example 3 becomes "3", so the field always
        // holds a string even when callers pass a number.
        this.inviteChannel = String.valueOf(inviteChannel);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public String toString() {
        // Lists all four fields, including the phone number.
        return "InviteSms{" + "name='" + name + '\'' + ", inviteChannel='" + inviteChannel + '\''
                + ", tel='" + tel + '\'' + ", facebookId='" + facebookId + '\'' + '}';
    }
}
