/*
 * Carries the integer list found under the JSON key list; getInviteSuccessList returns it
 * directly, or null if the key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInviteSuccessListResponse extends BaseResponse {
    @SerializedName("list")
    private List<Integer> inviteSuccessList;

    public List<Integer> getInviteSuccessList() {
        return inviteSuccessList;
    }

}
