/*
 * Adds an online flag and an integer private call fee to NearbyCardUser, with plain accessors for
 * both.
 */
package com.evveren.android.data;

import com.google.common.base.MoreObjects;

public class GoddessUser extends NearbyCardUser {

    private boolean goddessOnline;
    private int privateCallFee;

    public boolean goddessOnline() {
        return goddessOnline;
    }

    public void setGoddessOnline(boolean goddessOnline) {
        this.goddessOnline = goddessOnline;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
        toStringHelper.add("goddessOnline", goddessOnline);
        return toStringHelper.toString();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
