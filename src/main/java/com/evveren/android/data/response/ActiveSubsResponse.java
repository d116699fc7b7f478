/*
 * Response listing Subscription entries read from list, together with an int read from
 * super_message.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.Subscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveSubsResponse extends BaseResponse {

	@SerializedName("list")
	List<Subscription> subscriptionList;

	/**
	 * Reads 0 when super_message is missing.
	 */
	@SerializedName("super_message")
	int superMessageCoin;

	public List<Subscription> getSubscriptionList() {
		return subscriptionList;
	}

	public int getSuperMessageCoin() {
		return superMessageCoin;
	}

	/**
	 * Replaces the list reference without copying it.
	 */
	public void setSubscriptionList(List<Subscription> subscriptionList) {
		this.subscriptionList = subscriptionList;
	}
}
