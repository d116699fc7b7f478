/*
 * Stores one phone contact offered for invitation, scoped by currentUserId and persisted by
 * InviteFriendDao. The integer inviteState drives every predicate: canShown holds for 0 and 3.
 * isInvitedFinish and isFirstSkipFinish also add a time check on lastInviteTime or lastSkipTime
 * through TimeUtil. The DAO builds entities through the full constructor, passing arguments in
 * column order.
 */
package com.evveren.android.data;

import com.evveren.android.util.TimeUtil;

public class InviteFriend {

    /**
     * Boxed so it can be null before the first insert; the DAO then binds NULL, SQLite assigns the
     * row id, and updateKeyAfterInsert writes it back here.
     */
    private Long id;

    /**
     * Stored in a UNIQUE column and also covered by a unique index together with currentUserId, so
     * inserting a duplicate fails the constraint.
     */
    private int contactId;

    private String photo;

    private String name;

    private String phone;

    private boolean stared;

    /**
     * State codes tested below are 0 by isNormalState, 1 by isFirstSkipState, 2 by
     * isRepeatSkipState and 3 by isFirstInvitedState. Any other value satisfies none of them.
     */
    private int inviteState;

    /**
     * 最后邀请时间
     */
    private long lastInviteTime;

    /**
     * 最后跳过时间
     */
    private long lastSkipTime;

    /**
     * 是否是首次跳过
     */
    private boolean isFirstSkip;

    /**
     * 当前用户id
     */
    private long currentUserId;

    public boolean canShown() {
        // True for states 0 and 3 only; for example, a contact in state 1 or 2 gives false.
        return inviteState == 0 ||
                inviteState == 3;
    }

    public boolean isNormalState() {
        return inviteState == 0;
    }

    public boolean isFirstInvitedState() {
        return inviteState == 3;
    }

    public boolean isRepeatSkipState() {
        return inviteState == 2;
    }

    public boolean isFirstSkipState() {
        return inviteState == 1;
    }

    public boolean isInvitedFinish() {
        // Needs both state 3 and TimeUtil.isAtLeastThreeDaysAgo(lastInviteTime), so a contact in
        // state 0 is never finished, whatever its time.
        return isFirstInvitedState() && TimeUtil.isAtLeastThreeDaysAgo(lastInviteTime);
    }

    public boolean isFirstSkipFinish() {
        // Same pattern for state 1 with lastSkipTime, and no method here checks state 2 against a
        // time.
        return isFirstSkipState() && TimeUtil.isAtLeastThreeDaysAgo(lastSkipTime);
    }

    /**
     * Parameter order matches column offsets 0 to 10 in InviteFriendDao.readEntity, so reordering
     * the parameters here misassigns every value read from a row.
     */
    public InviteFriend(Long id, int contactId, String photo, String name, String phone,
                        boolean stared, int inviteState, long lastInviteTime, long lastSkipTime,
                        boolean isFirstSkip, long currentUserId) {
        this.id = id;
        this.contactId = contactId;
        this.photo = photo;
        this.name = name;
        this.phone = phone;
        this.stared = stared;
        this.inviteState = inviteState;
        this.lastInviteTime = lastInviteTime;
        this.lastSkipTime = lastSkipTime;
        this.isFirstSkip = isFirstSkip;
        this.currentUserId = currentUserId;
    }

    /**
     * Leaves id null, so InviteFriendDao.hasKey treats a new entity as not yet inserted.
     */
    public InviteFriend() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getContactId() {
        return this.contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Named getStared rather than isStared, and the DAO calls it by this name when binding the
     * STARED column.
     */
    public boolean getStared() {
        return this.stared;
    }

    public void setStared(boolean stared) {
        this.stared = stared;
    }

    public int getInviteState() {
        return this.inviteState;
    }

    public void setInviteState(int inviteState) {
        this.inviteState = inviteState;
    }

    public long getLastInviteTime() {
        return this.lastInviteTime;
    }

    public void setLastInviteTime(long lastInviteTime) {
        this.lastInviteTime = lastInviteTime;
    }

    public long getLastSkipTime() {
        return this.lastSkipTime;
    }

    public void setLastSkipTime(long lastSkipTime) {
        this.lastSkipTime = lastSkipTime;
    }

    public boolean getIsFirstSkip() {
        return this.isFirstSkip;
    }

    public void setIsFirstSkip(boolean isFirstSkip) {
        this.isFirstSkip = isFirstSkip;
    }

    public long getCurrentUserId() {
        return this.currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public String toString() {
        // Prints every field, including name and phone.
        return "InviteFriend{" + "id=" + id + ", contactId=" + contactId + ", photo='" + photo + '\''
                + ", name='" + name + '\'' + ", phone='" + phone + '\'' + ", stared=" + stared
                + ", inviteState=" + inviteState + ", lastInviteTime=" + lastInviteTime
                + ", lastSkipTime=" + lastSkipTime + ", isFirstSkip=" + isFirstSkip
                + ", currentUserId=" + currentUserId + '}';
    }
}
