package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * The device location. city, region and nation stay null when the geocoder has none.
 */
public class SendLbsRequest extends BaseRequest {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lon")
    private double lon;

    @SerializedName("city")
    private String city;

    @SerializedName("region")
    private String region;

    @SerializedName("nation")
    private String nation;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("force_update")
    private boolean forceUpdate;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
