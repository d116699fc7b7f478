/*
 * Request body for accepting a friend. The caller sets the friend's uid, which Gson writes as uid
 * beside any fields inherited from BaseRequest.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class AcceptFriendRequest extends BaseRequest {

    @SerializedName("uid")
    private int friendUid;

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    /**
     * Prints only friendUid, with no inherited state.
     */
    @Override
    public String toString() {
        return "AcceptFriend{" +
                "friendUid=" + friendUid +
                '}';
    }

}
