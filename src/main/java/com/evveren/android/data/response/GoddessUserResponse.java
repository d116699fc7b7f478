/*
 * Extends the other-user reply with an online flag and builds a GoddessUser model from both.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.GoddessUser;

import com.google.gson.annotations.SerializedName;

public
class GoddessUserResponse extends GetOldOtherUserV3Response {

    @SerializedName("online")
    private boolean online;

    /**
     * copyTo fills the inherited user fields first; the call fee and the online flag are then set
     * on top of them.
     */
    public GoddessUser toGoddessUser() {
        GoddessUser goddessUser = new GoddessUser();
        copyTo(goddessUser);

        goddessUser.setPrivateCallFee(getPrivateCallFee());
        goddessUser.setGoddessOnline(online);
        return goddessUser;
    }
}
