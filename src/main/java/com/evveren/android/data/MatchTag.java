/*
 * Describes a tag identified by tid, with a name, an icon string, a hot flag, a type and an owning
 * user id. equals and hashCode use only tid, so tags with the same tid count as one in sets and
 * maps whatever their other fields hold. The icon helpers check whether the icon string is a valid
 * URL and look up a drawable id by using the string as a resource name.
 */
package com.evveren.android.data;

import android.content.Context;
import android.webkit.URLUtil;

public class MatchTag {

    public static final int NONE_MATCHTAG = -1;
    /**
     * isHollaween compares tid with this value.
     */
    public static final int HOLLAWEEN_MATCHTAG = 1003;

    private Long id;
    private int tid;
    private boolean hot;
    private String name;
    private String icon;
    private int type;
    private long currentUserId;

    public MatchTag() {
    }

    public MatchTag(Long id, int tid, boolean hot, String name, String icon,
                    int type, long currentUserId) {
        this.id = id;
        this.tid = tid;
        this.hot = hot;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.currentUserId = currentUserId;
    }

    /**
     * Leaves id null and type and currentUserId at 0.
     */
    public MatchTag(boolean hot, int tid, String name, String icon) {
        this.hot = hot;
        this.tid = tid;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares exact classes, so a subclass instance never equals a MatchTag, even with the
        // same tid.
        if (obj == null || MatchTag.class != obj.getClass()) return false;
        MatchTag matchTag = (MatchTag) obj;
        // Only tid decides equality; for example, two tags with tid 5 but different names or user
        // ids are equal.
        return tid == matchTag.tid;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Returns the same field as isHot.
     */
    public boolean getHot() {
        return hot;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    /**
     * Uses icon as a drawable name in the app's own package; Resources.getIdentifier returns 0
     * when no such drawable exists, so check for 0 before using the result.
     */
    public int getLocalIconResource(Context context) {
        return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }

    public String getName() {
        return name;
    }

    public int getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Returning tid keeps hashCode consistent with equals, which also uses only tid.
        return tid;
    }

    public boolean isHollaween() {
        return tid == HOLLAWEEN_MATCHTAG;
    }

    public boolean isHot() {
        return hot;
    }

    /**
     * Relies on URLUtil.isValidUrl, so a plain name such as a drawable name gives false.
     */
    public boolean isRemoteIconResource() {
        return URLUtil.isValidUrl(icon);
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MatchTag{" +
            "id=" + id +
            ", tid=" + tid +
            ", hot=" + hot +
            ", name='" + name + '\'' +
            ", icon='" + icon + '\'' +
            ", type=" + type +
            ", currentUserId=" + currentUserId +
            '}';
    }
}
