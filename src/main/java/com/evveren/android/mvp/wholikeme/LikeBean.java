package com.evveren.android.mvp.wholikeme;

import com.evveren.android.data.NearbyCardUser;

/**
 * One person in the "who likes me" list and whether the current user has unlocked the profile.
 * Equality follows the user only, so the same liker seen on two pages counts once.
 */
public class LikeBean {

    private NearbyCardUser user;
    private boolean unlocked;

    public NearbyCardUser getUser() {
        return user;
    }

    public void setUser(NearbyCardUser user) {
        this.user = user;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LikeBean)) {
            return false;
        }
        LikeBean other = (LikeBean) o;
        return user == null ? other.user == null : user.equals(other.user);
    }

    @Override
    public int hashCode() {
        return user == null ? 0 : user.hashCode();
    }
}
