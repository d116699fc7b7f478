/*
 * Parses one page of nearby cards with refreshed and has_next flags, and converts its list into
 * NearbyCardUser models through NearbyCardListResponse.convert.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.NearbyCardListResponse;
import com.evveren.android.data.NearbyCardUser;

import java.util.ArrayList;
import java.util.List;

public class GetNearbyCardListResponse extends BaseResponse {
    @SerializedName("refreshed")
    private boolean refreshed;
    @SerializedName("has_next")
    private boolean hasNext;
    @SerializedName("list")
    private List<NearbyCardListResponse> mCardListResponses;

    public boolean isRefreshed() {
        return refreshed;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<NearbyCardListResponse> getCardListResponses() {
        return mCardListResponses;
    }

    /**
     * Returns an empty list rather than null when the response or its list is null; otherwise each
     * card is converted in order, so three cards give three users.
     */
    public static List<NearbyCardUser> convert(GetNearbyCardListResponse response) {
        List<NearbyCardUser> cardUserList = new ArrayList<>();
        if (response != null && response.getCardListResponses() != null) {
            for (NearbyCardListResponse cardListResponse : response.getCardListResponses()) {
                cardUserList.add(NearbyCardListResponse.convert(cardListResponse));
            }
        }

        return cardUserList;
    }

}
