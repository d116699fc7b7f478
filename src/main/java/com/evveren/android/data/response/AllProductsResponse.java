/*
 * Response that groups several product catalogs by purpose. Four GetCoinProductsResponse groups
 * are read from super_message, pay_to_unban, match_duration and match_times, and a
 * GetStoreListResponse is read from sugars. Each group has its own getter and is null when its key
 * is missing.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.request.GetStoreListResponse;

import com.google.gson.annotations.SerializedName;

public class AllProductsResponse {


	@SerializedName("super_message")
	GetCoinProductsResponse supMsgResponse;

	@SerializedName("pay_to_unban")
	GetCoinProductsResponse unbanResponse;

	@SerializedName("match_duration")
	GetCoinProductsResponse matchDurationResponse;

	@SerializedName("match_times")
	GetCoinProductsResponse matchTimesResponse;

	/**
	 * The Java name differs from the key: sugars fills coinsResponse.
	 */
	@SerializedName("sugars")
	GetStoreListResponse coinsResponse;

	public GetStoreListResponse getCoinsResponse() {
		return coinsResponse;
	}

	public GetCoinProductsResponse getMatchDurationResponse() {
		return matchDurationResponse;
	}

	public GetCoinProductsResponse getMatchTimesResponse() {
		return matchTimesResponse;
	}

	public GetCoinProductsResponse getSupMsgResponse() {
		return supMsgResponse;
	}

	public GetCoinProductsResponse getUnbanResponse() {
		return unbanResponse;
	}

	@Override
	public String toString() {
		return "AllProductsResponse{" +
				"supMsgResponse=" + supMsgResponse +
				", unbanResponse=" + unbanResponse +
				", matchDurationResponse=" + matchDurationResponse +
				", matchTimesResponse=" + matchTimesResponse +
				", coinsResponse=" + coinsResponse +
				'}';
	}
}
