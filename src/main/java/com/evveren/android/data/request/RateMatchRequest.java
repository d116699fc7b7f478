/*
 * Request body pairing a room id string with an integer rating, keyed "room_id" and "rating".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RateMatchRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;
    /**
     * No range is checked, and the rating is 0 until setRating is called.
     */
    @SerializedName("rating")
    private int rating;

    public RateMatchRequest() {
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Prints both fields, e.g. room "r1" rated 5 gives RateMatchRequest{roomId='r1', rating=5}.
     */
    @Override
    public String toString() {
        return "RateMatchRequest{" +
                "roomId='" + roomId + '\'' +
                ", rating=" + rating +
                '}';
    }
}
