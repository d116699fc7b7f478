/*
 * Holds one page of like entries with a total and a next_token for fetching the following page,
 * and converts each entry to a LikeBean on demand.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.mvp.wholikeme.LikeBean;

import java.util.ArrayList;
import java.util.List;

public class GetLikeListResponse {
    @SerializedName("total")
    private Integer total;

    @SerializedName("next_token")
    private String nextToken;

    @SerializedName("list")
    private List<LikeItemResponse> likeList;

    /**
     * Builds a fresh list on every call by invoking convert on each item; a missing list gives an
     * empty result rather than null.
     */
    public List<LikeBean> getLikeList() {
        List<LikeBean> list = new ArrayList<>();
        if (likeList != null) {
            for (LikeItemResponse item : likeList) {
                list.add(item.convert());
            }
        }
        return list;
    }

    public String getNextToken() {
        return nextToken;
    }

    /**
     * total is a boxed Integer, so a missing key stays null here and reads as 0.
     */
    public int getTotal() {
        return total == null ? 0 : total;
    }

    @Override
    public String toString() {
        return "GetLikeListResponse{" +
                "total=" + total +
                ", nextToken='" + nextToken + '\'' +
                ", likeList=" + likeList +
                '}';
    }
}
