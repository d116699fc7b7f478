package com.evveren.android.data.response;

import e.j.d.w.c_2;

import java.util.List;

/**
 * Invite entries arrive under "list", each as a full GetOldOtherUserV3Response.
 */
public class GetAllInviteListResponse extends BaseResponse {

    @c_2("list")
    private List<GetOldOtherUserV3Response> inviteList;


    public List<GetOldOtherUserV3Response> getInviteList() {
        return inviteList;
    }


}
