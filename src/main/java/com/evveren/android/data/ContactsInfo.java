/*
 * Holds one phone contact for a selectable contact list: an id, display name, phone number, sort
 * key, selected flag and invite time. Most fields are public and also have getters and setters.
 * selected starts false, and inviteTime stays 0 until setInviteTime is called.
 */
package com.evveren.android.data;

public class ContactsInfo {

    public int contactId;
    public String dispalyName;
    public String phoneNum;
    /**
     * Kept as given; nothing in this class computes or orders by this key.
     */
    public String sortKey;
    public boolean selected = false;
    private long inviteTime;

    public int getContactId() {
        return contactId;
    }

    public String getDispalyName() {
        return dispalyName;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSortKey() {
        return sortKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setDispalyName(String dispalyName) {
        this.dispalyName = dispalyName;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
