/*
 * Carries the discovery options the server returns for the current user. The static convert turns
 * them into an OnlineOption and wraps each tag id in a MatchOptionTag.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.MatchOptionTag;
import com.evveren.android.data.OnlineOption;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取当前用户设置的发现页选项
 */

public class GetOnlineOptionsResponse {
    @SerializedName("fee")
    private int fee;
    @SerializedName("gender")
    private String gender;
    @SerializedName("preferred_location")
    private String location;
    @SerializedName("preferred_regions")
    private List<String> regions;
    /**
     * Plain tag ids; convert wraps each one in its own MatchOptionTag.
     */
    @SerializedName("preferred_tags")
    private int[] tags;


    public int getFee() {
        return fee;
    }

    public String getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public List<String> getRegions() {
        return regions;
    }

    public int[] getTags() {
        return tags;
    }

    /**
     * A null gender becomes an empty string, while location and regions pass through unchanged and
     * may be null. A null tag array gives an empty tag list. For example, tags [3, 7] give two
     * MatchOptionTag entries with tid 3 and 7, in that order.
     */
    public static OnlineOption convert(GetOnlineOptionsResponse response) {
        OnlineOption option = new OnlineOption();
        option.setGender(response.getGender() != null ? response.getGender() : "");
        option.setFee(response.getFee());
        option.setLocation(response.getLocation());
        option.setRegionList(response.getRegions());

        List<MatchOptionTag> tagList = new ArrayList<>();
        if (response.getTags() != null) {
            for (int tag : response.getTags()) {
                MatchOptionTag optionTag = new MatchOptionTag();
                optionTag.setTid(tag);
                tagList.add(optionTag);
            }
        }
        option.setMatchTagList(tagList);
        return option;
    }
}
