/*
 * Response pairing a conversation in the GetConversationListResponse.Conversation form, not the
 * ConversationResponse form, with a money amount that defaults to 0 when absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class CreateConversationWithGemsResponse {

	@SerializedName("conversation")
	GetConversationListResponse.Conversation conversation;

	@SerializedName("money")
	int money;

	public GetConversationListResponse.Conversation getConversation() {
		return conversation;
	}

	public int getMoney() {
		return money;
	}

	@Override
	public String toString() {
		return "CreateConversationWithGemsResponse{" +
				"conversation=" + conversation +
				", money=" + money +
				'}';
	}
}
