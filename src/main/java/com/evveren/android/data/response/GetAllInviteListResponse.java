/*
 * Wraps the JSON key list as a list of user profiles; the list stays null when that key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllInviteListResponse extends BaseResponse {

    @SerializedName("list")
    private List<GetOldOtherUserV3Response> inviteList;


    public List<GetOldOtherUserV3Response> getInviteList() {
        return inviteList;
    }


}
