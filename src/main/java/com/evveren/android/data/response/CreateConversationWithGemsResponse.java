package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class CreateConversationWithGemsResponse {

	/**
	 * Uses the Conversation nested in GetConversationListResponse, not ConversationResponse.
	 */
	@c_2("conversation")
	GetConversationListResponse.Conversation conversation;

	@c_2("money")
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
