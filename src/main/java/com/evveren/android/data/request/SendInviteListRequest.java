/*
 * Request body holding a list of invite entries under "user_list". Each SendInvite carries a
 * Facebook id, a phone number, a display name and an integer channel. The list reference is stored
 * as passed in, and each entry is filled through its own setters before being added.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendInviteListRequest extends BaseRequest{

    @SerializedName("user_list")
    private List<SendInvite> userList;

    public void setUserList(List<SendInvite> userList) {
        this.userList = userList;
    }

    /**
     * Gson writes telNumber under "tel" and inviteChannel under "invite_channel"; unset strings
     * stay null and the channel stays 0.
     */
    public static class SendInvite {
        @SerializedName("facebook_id")
        private String facebookId;
        @SerializedName("tel")
        private String telNumber;
        @SerializedName("invite_channel")
        private int inviteChannel;
        @SerializedName("name")
        private String name;

        public SendInvite() {
        }

        public void setFacebookId(String facebookId) {
            this.facebookId = facebookId;
        }

        public void setInviteChannel(int inviteChannel) {
            this.inviteChannel = inviteChannel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTelNumber(String telNumber) {
            this.telNumber = telNumber;
        }
    }
}
