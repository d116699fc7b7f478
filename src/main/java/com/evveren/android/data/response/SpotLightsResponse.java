/*
 * Parses a spotlight user list plus a "free_super_message" flag. A static converter turns the
 * listed users into NearbyCardUser cards.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.NearbyCardUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpotLightsResponse extends BaseResponse {

    @SerializedName("list")
    private List<GetOldOtherUserV3Response> list;
    @SerializedName("free_super_message")
    private boolean freeSupMsg;

    public List<GetOldOtherUserV3Response> getList() {
        return list;
    }

    public boolean isFreeSupMsg() {
        return freeSupMsg;
    }

    /**
     * Never returns null. A null response or a missing list gives an empty list; otherwise it adds
     * one getNearbyUser() result per entry, in list order.
     */
    public static List<NearbyCardUser> convert(SpotLightsResponse response) {
        List<NearbyCardUser> users = new ArrayList<>();
        if (response == null || response.getList() == null) {
            return users;
        }
        for (GetOldOtherUserV3Response user : response.getList()) {
            users.add(user.getNearbyUser());
        }
        return users;
    }
}
