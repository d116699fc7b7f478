/*
 * Wraps one nearby result from JSON: a distance, a relationship, a location and a nested user
 * object. convert flattens it into a NearbyCardUser of type type_card.
 */
package com.evveren.android.data;

import com.evveren.android.data.response.GetOldOtherUserV3Response;

import com.google.gson.annotations.SerializedName;

public class NearbyCardListResponse {

    @SerializedName("distance")
    private double distance;
    @SerializedName("relationship")
    private String relationship;
    @SerializedName("location")
    private CardLocation mCardLocation;
    @SerializedName("user")
    private GetOldOtherUserV3Response otherUser;

    /**
     * Needs a non-null user object. The card comes from getNearbyUser, and this wrapper's distance
     * and relationship overwrite the card's values. type is forced to type_card and online to
     * false. The location is not copied, so its lat and lon never reach the card.
     */
    public static NearbyCardUser convert(NearbyCardListResponse response) {
        NearbyCardUser nearbyCardUser = response.getOtherUser().getNearbyUser();
        nearbyCardUser.setDistance(response.getDistance());
        nearbyCardUser.setRelationship(response.getRelationship());
        nearbyCardUser.setType(NearbyCardUser.type_card);
        nearbyCardUser.setOnline(false);

        return nearbyCardUser;
    }

    public CardLocation getCardLocation() {
        return mCardLocation;
    }

    public double getDistance() {
        return distance;
    }

    public GetOldOtherUserV3Response getOtherUser() {
        return otherUser;
    }

    public String getRelationship() {
        return relationship;
    }

    /**
     * Holds the result's coordinates from the JSON keys lat and lon; convert does not read it.
     */
    public static class CardLocation {
        @SerializedName("lat")
        private double lat;
        @SerializedName("lon")
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
