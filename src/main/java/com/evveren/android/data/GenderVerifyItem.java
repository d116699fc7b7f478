/*
 * Plain holder pairing an integer id with an integer check status, and toString prints the id
 * first and then the status.
 */
package com.evveren.android.data;

public class GenderVerifyItem {

    private int checkStatus;
    private int id;

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getId() {
        return id;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "GenderVerifyItem{"
                + "id=" + id
                + ", checkStatus=" + checkStatus
                + '}';
    }

    public GenderVerifyItem() {
    }
}
