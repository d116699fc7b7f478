/*
 * Parses one page of conversations with has_next and page_cursor for paging. It offers two
 * conversions of the raw list, getConversations and getCompleteConversations, which differ only in
 * the ConversationResponse method they call. The raw list is also exposed, and a setter can
 * replace it.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GetNormalListResponse extends BaseResponse {
    @SerializedName("has_next")
    private boolean hasNext;
    @SerializedName("page_cursor")
    private String pageCursor;

    @SerializedName("conversation_list")
    List<ConversationResponse> conversations;

    public boolean isHasNext() {
        return hasNext;
    }

    public String getPageCursor() {
        return pageCursor;
    }

    /**
     * conversations must be non-null, because its size is read first. Null entries are skipped, so
     * a list of three with one null yields two Conversation objects.
     */
    public List<Conversation> getConversations() {
        List<Conversation> conversationList = new ArrayList<>();
        if (conversations.size() > 0) {
            for (ConversationResponse conversationResponse : conversations) {
                if (conversationResponse != null) {
                    conversationList.add(conversationResponse.getConversation());
                }
            }
        }
        return conversationList;
    }

    /**
     * Uses the same loop and null skipping as getConversations, but passes each entry through
     * getCompleteConversation.
     */
    public List<Conversation> getCompleteConversations() {
        List<Conversation> conversationList = new ArrayList<>();
        if (conversations.size() > 0) {
            for (ConversationResponse conversationResponse : conversations) {
                if (conversationResponse != null) {
                    conversationList.add(conversationResponse.getCompleteConversation());
                }
            }
        }
        return conversationList;
    }

    public List<ConversationResponse> getConversationResponseList() {
        return conversations;
    }

    @Override
    public String toString() {
        return "GetConversationListResponse{" +
                "conversations=" + conversations +
                '}';
    }

    public void setConversations(List<ConversationResponse> conversations) {
        this.conversations = conversations;
    }
}
