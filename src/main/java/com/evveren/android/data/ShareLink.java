package com.evveren.android.data;

/**
 * One share or invite link of the current user, stored in table "SHARE_LINK" (see ShareLinkDao).
 * At most one row per user and link name, e.g. "PRODUCT_SHARE", "PRODUCT_INVITE_SMS".
 */
public class ShareLink {

    private Long id;
    private long currentUserId;
    private String linkName;
    private String link;

    public ShareLink() {
    }

    public ShareLink(Long id, long currentUserId, String linkName, String link) {
        this.id = id;
        this.currentUserId = currentUserId;
        this.linkName = linkName;
        this.link = link;
    }

    /**
     * Leaves id null and currentUserId at 0 until the link is stored for a user.
     */
    public ShareLink(String linkName, String link) {
        this.linkName = linkName;
        this.link = link;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
