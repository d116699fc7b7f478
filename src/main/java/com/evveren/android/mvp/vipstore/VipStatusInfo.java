/*
 * Plain holder for a user's VIP status: the VIP flag, a gem amount, two reclaim flags and an end
 * time. Only vip has a getter; the other fields are read back only through toString.
 */
package com.evveren.android.mvp.vipstore;

public class VipStatusInfo {
    private boolean vip;
    private int gemAmount;
    private boolean reclaimed;
    private boolean canReclaimed;
    private long endAt;

    @Override
    public String toString() {
        // The labels in this text differ from the field names (VIPStatusInfo, isVIP, end_at), so
        // searches through log output need these labels.
        return "VIPStatusInfo{" +
                "isVIP=" + vip +
                ", gemAmount=" + gemAmount +
                ", reclaimed=" + reclaimed +
                ", canReclaimed=" + canReclaimed +
                ", end_at=" + endAt +
                '}';
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setGemAmount(int gemAmount) {
        this.gemAmount = gemAmount;
    }

    public void setReclaimed(boolean reclaimed) {
        this.reclaimed = reclaimed;
    }

    public void setCanReclaimed(boolean canReclaimed) {
        this.canReclaimed = canReclaimed;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

}
