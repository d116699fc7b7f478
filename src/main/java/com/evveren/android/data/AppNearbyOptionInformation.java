/*
 * Holds the nearby-feature options: an enabled flag, start and end strings, start and end images,
 * an entrance icon and an image URL. getAppInformation serializes the current field values to JSON
 * and wraps them in an AppInformation under the key "APP_NEARBY_OPTIONS". This class has no static
 * convert method to read a stored record back, unlike the other option holders here.
 */
package com.evveren.android.data;

import com.evveren.android.util.JsonUtil;

public class AppNearbyOptionInformation {
    private boolean enabled;
    /**
     * Kept as raw strings; nothing in this class parses or validates these start and end values.
     */
    private String start_at;
    private String end_at;
    private String start_image;
    private String end_image;
    private String entranceIcon;
    private String imageUrl;

    public AppInformation getAppInformation() {
        // The JSON is built from the field values at the moment of the call, so every setter must
        // run before this for its value to be stored.
        return new AppInformation("APP_NEARBY_OPTIONS", JsonUtil.toJson(this));
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getEnd_image() {
        return end_image;
    }

    public String getEntranceIcon() {
        return entranceIcon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getStart_image() {
        return start_image;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setEnd_image(String end_image) {
        this.end_image = end_image;
    }

    public void setEntranceIcon(String entranceIcon) {
        this.entranceIcon = entranceIcon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setStart_image(String start_image) {
        this.start_image = start_image;
    }

    @Override
    public String toString() {
        return "AppNearbyOptionInformation{" +
                "enabled=" + enabled +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                ", start_image='" + start_image + '\'' +
                ", end_image='" + end_image + '\'' +
                ", entranceIcon='" + entranceIcon + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
