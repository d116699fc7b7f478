/*
 * Holds ad configuration parsed by Gson and turns it into an AppAdStateInformation through the
 * static convert method. Outside toString, convert is the only code that reads the private fields.
 * Several wire keys differ from the setter names they feed, so convert is where each JSON value
 * gets matched to its target property.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.AppAdStateInformation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppAdStateResponse {


    @SerializedName("discovery_free_gems_ad_open")
    private boolean discoveryOpen;

    @SerializedName("placement_style")
    private String placementStyle;

    /**
     * Gson matches the key free_gmes_times character for character, so this string must equal the
     * server's key or freeGemTimes stays 0.
     */
    @SerializedName("free_gmes_times")
    private int freeGemTimes;

    /**
     * 0 when the key is absent; passed to setNextPlayAt unchanged as a long.
     */
    @SerializedName("next_obtain_at")
    private long next_obtain_at;

    @SerializedName("reward_interval")
    private List<Integer> reward_interval;

    @SerializedName("interstitial_interval")
    private List<Integer> interstitial_interval;

    @SerializedName("interstitial_second")
    private int interstitial_second;

    /**
     * This and the next four string fields go straight through convert to their like-named
     * setters, and each is null when its key is absent.
     */
    @SerializedName("discovery")
    private String discovery_id;

    @SerializedName("get_gems_free")
    private String get_gems_free_id;

    @SerializedName("rvc_state_3_reward")
    private String rvc_state_3_reward_id;

    @SerializedName("rvc_state_3_insert_screen")
    private String rvc_state_3_insert_screen_id;

    @SerializedName("rvc_state_6")
    private String rvc_state_6_id;

    /**
     * A null argument returns an AppAdStateInformation with no setter called, so the result is
     * never null and holds that class's defaults. Renamed pairs: freeGemTimes feeds
     * setTimesPerDay, next_obtain_at feeds setNextPlayAt, interstitial_interval feeds
     * setInterstitialAD_index, interstitial_second feeds setInterstitialADGap and reward_interval
     * feeds setRewardAD_index.
     */
    public static AppAdStateInformation convert(GetAppAdStateResponse getAppAdStateResponse) {

        AppAdStateInformation appAdStateInformation = new AppAdStateInformation();

        if (null != getAppAdStateResponse) {

            appAdStateInformation.setDiscoveryOpen(getAppAdStateResponse.discoveryOpen);
            appAdStateInformation.setTimesPerDay(getAppAdStateResponse.freeGemTimes);
            appAdStateInformation.setNextPlayAt(getAppAdStateResponse.next_obtain_at);
            appAdStateInformation.setInterstitialAD_index(getAppAdStateResponse.interstitial_interval);
            appAdStateInformation.setInterstitialADGap(getAppAdStateResponse.interstitial_second);
            appAdStateInformation.setRewardAD_index(getAppAdStateResponse.reward_interval);
            appAdStateInformation.setDiscovery_id(getAppAdStateResponse.discovery_id);
            appAdStateInformation.setGet_gems_free_id(getAppAdStateResponse.get_gems_free_id);
            appAdStateInformation.setRvc_state_3_reward_id(getAppAdStateResponse.rvc_state_3_reward_id);
            appAdStateInformation.setRvc_state_3_insert_screen_id(getAppAdStateResponse.rvc_state_3_insert_screen_id);
            appAdStateInformation.setRvc_state_6_id(getAppAdStateResponse.rvc_state_6_id);
            appAdStateInformation.setPlacementStyle(getAppAdStateResponse.placementStyle);

        }

        return appAdStateInformation;
    }

    @Override
    public String toString() {
        return "GetAppAdStateResponse{" +
                "discoveryOpen=" + discoveryOpen +
                ", placementStyle='" + placementStyle + '\'' +
                ", freeGemTimes=" + freeGemTimes +
                ", next_obtain_at=" + next_obtain_at +
                ", reward_interval=" + reward_interval +
                ", interstitial_interval=" + interstitial_interval +
                ", interstitial_second=" + interstitial_second +
                ", discovery_id=" + discovery_id +
                ", get_gems_free_id=" + get_gems_free_id +
                ", rvc_state_3_reward_id=" + rvc_state_3_reward_id +
                ", rvc_state_3_insert_screen_id=" + rvc_state_3_insert_screen_id +
                ", rvc_state_6_id=" + rvc_state_6_id +
                '}';
    }
}
