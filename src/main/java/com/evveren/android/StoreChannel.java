/*
 * Names the store entry points as enum constants, each carrying a fixed tag string set in its
 * constructor and read back through getTag.
 */
package com.evveren.android;

import java.io.Serializable;

public enum StoreChannel implements Serializable {
    me("me"),
    discovery_video("discovery_video"),
    discovery_voice("discovery_voice"),
    /**
     * The tag here is discovery, not the constant name, so code that needs the tag must call
     * getTag rather than name().
     */
    discovery_cost("discovery"),
    gender_video("gender_video"),
    gender_voice("gender_voice"),
    preference_video("preference_video"),
    preference_voice("preference_voice"),
    insufficient("insufficient"),
    stage_6("stage_6"),
    match_tips_voice("match_tips_voice"),
    match_tips_video("match_tips_video"),
    limit_discount("limit_discount"),
    pc_popup("pc_popup"),
    pc_limit_noti("pc_limit_noti"),
    UNBAN("unban"),
    direct_message("super msg"),
    MAKE_UP("MAKE_UP"),
    ;


    private String tag;

    StoreChannel(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // Wraps the tag in a label, so use getTag, not toString, to get the raw value.
        return "StoreChannel{" +
                "tag='" + tag + '\'' +
                '}';
    }
}
