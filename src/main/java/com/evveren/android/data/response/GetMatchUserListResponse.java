/*
 * Parses a list of matched users from JSON as GetOldOtherUserV2Response items and converts them to
 * OldMatchUser models, alongside an is_next flag.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.OldMatchUser;

import java.util.ArrayList;
import java.util.List;

public class GetMatchUserListResponse {
    @SerializedName("list")
    private List<GetOldOtherUserV2Response> matchUsers;

    @SerializedName("is_next")
    private boolean hasNext;

    public List<GetOldOtherUserV2Response> getMatchUsers() {
        return matchUsers;
    }

    @Override
    public String toString() {
        return "GetMatchUserListResponse{" +
                "matchUsers=" + matchUsers +
                '}';
    }

    /**
     * Returns an empty list when the response or its list is null; otherwise it returns one
     * OldMatchUser per item, in order.
     */
    public static List<OldMatchUser> convert(GetMatchUserListResponse response) {
        List<OldMatchUser> list = new ArrayList<>();
        if (response != null && response.matchUsers != null) {
            for (GetOldOtherUserV2Response res : response.getMatchUsers()) {
                OldMatchUser bean = res.toOldMatchUser();
                list.add(bean);
            }
        }
        return list;
    }


}
