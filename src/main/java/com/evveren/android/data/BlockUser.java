/*
 * Row model for a user blocked by the current user, stored in the BLOCK_USER table through
 * BlockUserDao.
 */
package com.evveren.android.data;

public class BlockUser {
    /**
     * Boxed so that null can mean not yet inserted; after an insert, BlockUserDao writes the
     * generated row id back into this field.
     */
    private Long id;
    /**
     * Stored in the column named "uid", not "BLOCK_UID"; see BlockUserDao.Properties.
     */
    long blockUid;
    private long currentUserId;

    public BlockUser(Long id, long blockUid, long currentUserId) {
        this.id = id;
        this.blockUid = blockUid;
        this.currentUserId = currentUserId;
    }

    public BlockUser() {
    }

    public long getBlockUid() {
        return blockUid;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public Long getId() {
        return id;
    }

    public void setBlockUid(long blockUid) {
        this.blockUid = blockUid;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
