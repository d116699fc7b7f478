/*
 * Describes one quick message entry: its id, sort position, text, a system flag and the id of the
 * system message it is tied to.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class QuickMessageBean {

    private int id;
    private int sort;
    private String content;
    // 0 普通消息, 1 系统消息
    @SerializedName("is_system")
    private int isSystem;
    @SerializedName("system_id")
    private int systemId;

    /**
     * Parameter order is id, isSystem, content, systemId, sort, which differs from the field
     * order, so positional callers must follow this signature.
     */
    public QuickMessageBean(int id, int isSystem, String content, int systemId, int sort) {
        this.id = id;
        this.isSystem = isSystem;
        this.sort = sort;
        this.content = content;
        this.systemId = systemId;
    }

    public QuickMessageBean() {
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public int getSystemId() {
        return systemId;
    }

    public boolean isSystem() {
        // Only exactly 1 counts as a system message; 0, 2 or a negative value all give false.
        return isSystem == 1 ? true : false;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSystem(int system) {
        // Takes the raw int flag rather than a boolean; pass 1 to mark the entry as a system
        // message.
        isSystem = system;
    }

    @Override
    public String toString() {
        return "QuickMessageBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", sort=" + sort +
                ", isSystem=" + isSystem +
                ", systemId='" + systemId + '\'' +
                '}';
    }
}
