/*
 * Request body for a friend request that sends the target's uid under the key uid. toString
 * reports only that uid.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class AddFriendRequest extends BaseRequest {

    @SerializedName("uid")
    private int friendUid;

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    @Override
    public String toString() {
        return "AddFriend{" +
                "friendUid=" + friendUid +
                '}';
    }

}
