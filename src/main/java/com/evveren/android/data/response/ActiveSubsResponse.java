package com.evveren.android.data.response;

import com.evveren.android.data.Subscription;

import e.j.d.w.c_2;

import java.util.List;

public class ActiveSubsResponse extends BaseResponse {

	@c_2("list")
	List<Subscription> subscriptionList;

	/**
	 * Stays 0 when it is never filled.
	 */
	@c_2("super_message")
	int superMessageCoin;

	public List<Subscription> getSubscriptionList() {
		return subscriptionList;
	}

	public int getSuperMessageCoin() {
		return superMessageCoin;
	}

	public void setSubscriptionList(List<Subscription> subscriptionList) {
		this.subscriptionList = subscriptionList;
	}
}
