/*
 * Maps one entry of a like list, a user plus an unlocked flag, to a LikeBean from the wholikeme
 * package.
 */
package com.evveren.android.data.response;

import com.evveren.android.mvp.wholikeme.LikeBean;

import com.google.gson.annotations.SerializedName;

public class LikeItemResponse {
    @SerializedName("user")
    GetOldOtherUserV3Response user;

    @SerializedName("is_unlocked")
    boolean isUnlock;

    /**
     * Without a user object the LikeBean keeps its default user and only the unlocked flag is set;
     * with one, the user is converted through getNearbyUser.
     */
    public LikeBean convert() {
        LikeBean likeBean = new LikeBean();
        if (user != null) {
            likeBean.setUser(user.getNearbyUser());
        }
        likeBean.setUnlocked(isUnlock);
        return likeBean;
    }


    @Override
    public String toString() {
        return "LikeItemResponse{" +
                "user=" + (user != null ? user.getUid() : null) +
                ", isUnlock=" + isUnlock +
                '}';
    }
}
