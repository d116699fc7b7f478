/*
 * Gson-mapped page of greeting conversations, with a cursor and a has_next flag for fetching the
 * next page. getConversations builds Conversation models through each entry's
 * getGreetingConversation; getConversationResponseList returns the stored raw list itself.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.Conversation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetGreetingListResponse {
  @SerializedName("conversation_list")
  List<ConversationResponse> conversations;

  @SerializedName("has_next")
  private boolean hasNext;

  @SerializedName("page_cursor")
  private String pageCursor;

  public List<ConversationResponse> getConversationResponseList() {
    return conversations;
  }

  /**
   * Null entries in the JSON list are skipped, so the result can be shorter than the raw list. The
   * list itself must be present.
   */
  public List<Conversation> getConversations() {
    List<Conversation> conversationList = new ArrayList<>();
    if (conversations.size() > 0) {
      for (ConversationResponse conversationResponse : conversations) {
        if (conversationResponse != null) {
          conversationList.add(conversationResponse.getGreetingConversation());
        }
      }
    }
    return conversationList;
  }

  public String getPageCursor() {
    return pageCursor;
  }

  public boolean isHasNext() {
    return hasNext;
  }

  public void setConversations(
      List<ConversationResponse> conversations) {
    this.conversations = conversations;
  }

  /**
   * The label reads GetConversationListResponse and leaves out the cursor and the paging flag.
   */
  @Override
  public String toString() {
    return "GetConversationListResponse{" + "conversations=" + conversations + '}';
  }
}
