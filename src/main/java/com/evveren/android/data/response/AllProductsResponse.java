package com.evveren.android.data.response;

import com.evveren.android.data.request.GetStoreListResponse;

import e.j.d.w.c_2;

/**
 * Four product groups share GetCoinProductsResponse. The sugars group uses GetStoreListResponse,
 * which lives in the request package.
 */
public class AllProductsResponse {


	@c_2("super_message")
	GetCoinProductsResponse supMsgResponse;

	@c_2("pay_to_unban")
	GetCoinProductsResponse unbanResponse;

	@c_2("match_duration")
	GetCoinProductsResponse matchDurationResponse;

	@c_2("match_times")
	GetCoinProductsResponse matchTimesResponse;

	@c_2("sugars")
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
