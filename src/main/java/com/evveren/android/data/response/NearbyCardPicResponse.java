/*
 * Decodes one picture record of a nearby card, with full-size and thumbnail references, tokens,
 * check statuses and timestamps. The static convert copies it into a
 * NearbyCardUser.NearbyUserPicture.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.NearbyCardUser;

import com.google.gson.annotations.SerializedName;

public class NearbyCardPicResponse {

    @SerializedName("fullsize")
    private String fullsize;

    /**
     * Kept as a string and returned by getPic_index, but convert does not copy it to the picture
     * model.
     */
    @SerializedName("pic_index")
    private String pic_index;

    @SerializedName("explicit_status")
    private String explicit_status;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("user_id")
    private int user_id;

    @SerializedName("pic_group_token")
    private String pic_group_token;

    @SerializedName("face_check_status")
    private String face_check_status;

    /**
     * Mapped from the JSON key id, while the other fields use keys that match their own names.
     */
    @SerializedName("id")
    private int pic_id;

    /**
     * Timestamps stay as the raw strings the server sent; nothing here parses them.
     */
    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("pic_token")
    private String pic_token;

    @SerializedName("created_at")
    private String created_at;


    /**
     * Copies ten fields one to one, and the argument must not be null. Strings pass through
     * unchanged, so a missing key becomes null on the model, while a missing user_id or id becomes
     * 0.
     */
    public static NearbyCardUser.NearbyUserPicture convert(NearbyCardPicResponse nearbyCardPicResponse) {
        NearbyCardUser.NearbyUserPicture nearbyUserPicture = new NearbyCardUser.NearbyUserPicture();
        nearbyUserPicture.setPic_id(nearbyCardPicResponse.getPic_id());
        nearbyUserPicture.setUser_id(nearbyCardPicResponse.getUser_id());
        nearbyUserPicture.setFullsize(nearbyCardPicResponse.getFullsize());
        nearbyUserPicture.setThumbnail(nearbyCardPicResponse.getThumbnail());
        nearbyUserPicture.setPic_token(nearbyCardPicResponse.getPic_token());
        nearbyUserPicture.setPic_group_token(nearbyCardPicResponse.getPic_group_token());
        nearbyUserPicture.setExplicit_status(nearbyCardPicResponse.getExplicit_status());
        nearbyUserPicture.setFace_check_status(nearbyCardPicResponse.getFace_check_status());
        nearbyUserPicture.setCreated_at(nearbyCardPicResponse.getCreated_at());
        nearbyUserPicture.setUpdated_at(nearbyCardPicResponse.getUpdated_at());
        return nearbyUserPicture;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getExplicit_status() {
        return explicit_status;
    }

    public String getFace_check_status() {
        return face_check_status;
    }

    public String getFullsize() {
        return fullsize;
    }

    public String getPic_group_token() {
        return pic_group_token;
    }

    public int getPic_id() {
        return pic_id;
    }

    public String getPic_index() {
        return pic_index;
    }

    public String getPic_token() {
        return pic_token;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }
}
