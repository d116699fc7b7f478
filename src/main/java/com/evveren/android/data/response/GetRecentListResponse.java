/*
 * Parses one page of a recent history list. Each entry holds a timestamp, a status and a user and
 * converts into a RecentCardItem, while has_next and cursor tell whether more pages exist and
 * which token requests the next one.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.RecentCardItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRecentListResponse {

    @SerializedName("has_next")
    private boolean hasNext;
    /**
     * The JSON key is cursor, exposed here as nextToken.
     */
    @SerializedName("cursor")
    private String nextToken;
    @SerializedName("history_list")
    private List<RecentCardResponse> historyList;

    /**
     * A null or empty list gives a new empty list; otherwise each card is converted in order
     * through RecentCardResponse.convert.
     */
    public static List<RecentCardItem> convertRecentList(List<RecentCardResponse> recentCards) {
        List<RecentCardItem> recentCardItemList = new ArrayList<>();
        if (recentCards != null && recentCards.size() > 0) {
            for (RecentCardResponse recentCard : recentCards) {
                recentCardItemList.add(recentCard.convert());
            }
        }
        return recentCardItemList;
    }

    public List<RecentCardResponse> getHistoryList() {
        return historyList;
    }

    public String getNextToken() {
        return nextToken;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * historyList.size() is called here, so printing requires historyList to be non-null.
     */
    @Override
    public String toString() {
        return "GetRecentListResponse{"
            + "hasNext="
            + hasNext
            + ", nextToken='"
            + nextToken
            + '\''
            + ", historyList="
            + historyList.size()
            + '}';
    }

    public static class RecentCardResponse {
        /**
         * created_at is read as a long, and convert passes it to RecentCardItem unchanged.
         */
        @SerializedName("created_at")
        long createdAt;
        @SerializedName("status")
        int status;
        @SerializedName("user")
        GetOldOtherUserV3Response user;

        /**
         * Returns a new RecentCardItem. user must be present, because toOldMatchUser is called on
         * it directly and its result is stored.
         */
        public RecentCardItem convert() {
            RecentCardItem recentCardItem = new RecentCardItem();
            recentCardItem.setStatus(getStatus());
            recentCardItem.setCreatedAt(getCreatedAt());
            recentCardItem.setUser(user.toOldMatchUser());
            return recentCardItem;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public int getStatus() {
            return status;
        }

        public GetOldOtherUserV3Response getUser() {
            return user;
        }

        @Override
        public String toString() {
            return "RecentCardItem{" + ", createdAt=" + createdAt + ", status=" + status + ", user=" + user + "}";
        }
    }
}
