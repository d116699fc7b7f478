/*
 * Parses the server's quick message list and, through the static convert method, turns each entry
 * into the app's QuickMessageBean in the same order.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.QuickMessageBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetQuickMessagesResponse {

    @SerializedName("list") List<QuickMessageResponse> list;

    /**
     * Returns a new list on every call; null or empty input gives an empty list, never null. The
     * arguments go to QuickMessageBean in the order id, is_system, content, system_id, sort, and
     * that order must stay aligned with the constructor's parameters.
     */
    public static List<QuickMessageBean> convert(List<QuickMessageResponse> quickMessageList) {
        List<QuickMessageBean> list = new ArrayList<>();
        if (quickMessageList == null || quickMessageList.isEmpty()) {
            return list;
        }
        for (final QuickMessageResponse response : quickMessageList) {
            list.add(
                new QuickMessageBean(
                    response.id, response.is_system, response.content, response.system_id, response.sort));
        }

        return list;
    }

    public List<QuickMessageResponse> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "GetQuickMessagesResponse{" + "list=" + list + '}';
    }

    public static class QuickMessageResponse {

        /**
         * The fields are package-private so convert can read them directly; is_system and
         * system_id keep the JSON spelling as their Java names.
         */
        @SerializedName("id") int id;
        @SerializedName("content") String content;
        @SerializedName("sort") int sort;
        @SerializedName("is_system") int is_system;
        @SerializedName("system_id") int system_id;

        @Override
        public String toString() {
            return "QuickMessageResponse{"
                + "id="
                + id
                + ", content='"
                + content
                + '\''
                + ", sort="
                + sort
                + ", is_system="
                + is_system
                + ", system_id="
                + system_id
                + '}';
        }
    }
}
