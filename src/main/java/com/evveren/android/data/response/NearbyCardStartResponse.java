/*
 * Exposes the card_list_cursor string of the reply, or null if the key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class NearbyCardStartResponse extends BaseResponse {

    @SerializedName("card_list_cursor")
    private String cardCursor;

    public String getCardCursor() {
        return cardCursor;
    }
}
