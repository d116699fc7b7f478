/*
 * Carries ad settings as a mutable bean: an open flag, counts and gap values, two lists of integer
 * indexes, a placement style and several placement id strings. Each getter and setter passes
 * values straight through with no checks, so nulls and any numbers are stored as given.
 * getAppInformation packs the current state into an AppInformation under the key APP_AD_STATES, so
 * it should be called after the setters have filled the object.
 */
package com.evveren.android.data;

import com.evveren.android.util.JsonUtil;

import java.util.List;

public class AppAdStateInformation {

    /**
     * Until a setter runs, the boolean is false, the numeric fields are 0, and the lists and id
     * strings are null.
     */
    private boolean discoveryOpen;

    private int timesPerDay;

    private String placementStyle;

    private long nextPlayAt;

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * a change made to the list through either side changes this object's state.
     */
    private List<Integer> interstitialAD_index;
    private int interstitialADGap;

    private List<Integer> rewardAD_index;

    //discovery
    private String discovery_id;

    //get gems free
    private String get_gems_free_id;

    /**
     * The rvc_state_3 placement has two ids, one for reward and one for insert screen, while
     * rvc_state_6 has a single id.
     */
    private String rvc_state_3_reward_id;

    private String rvc_state_3_insert_screen_id;

    private String rvc_state_6_id;


    public boolean isDiscoveryOpen() {
        return discoveryOpen;
    }

    public int getTimesPerDay() {
        return timesPerDay;
    }

    public long getNextPlayAt() {
        return nextPlayAt;
    }

    public List<Integer> getInterstitialAD_index() {
        return interstitialAD_index;
    }

    public int getInterstitialADGap() {
        return interstitialADGap;
    }

    public List<Integer> getRewardAD_index() {
        return rewardAD_index;
    }

    public String getDiscovery_id() {
        return discovery_id;
    }

    public String getGet_gems_free_id() {
        return get_gems_free_id;
    }

    public String getRvc_state_3_reward_id() {
        return rvc_state_3_reward_id;
    }

    public String getRvc_state_3_insert_screen_id() {
        return rvc_state_3_insert_screen_id;
    }

    public String getRvc_state_6_id() {
        return rvc_state_6_id;
    }

    public String getPlacementStyle() {
        return placementStyle;
    }

    public void setDiscoveryOpen(boolean discoveryOpen) {
        this.discoveryOpen = discoveryOpen;
    }

    public void setTimesPerDay(int timesPerDay) {
        this.timesPerDay = timesPerDay;
    }

    public void setNextPlayAt(long nextPlayAt) {
        this.nextPlayAt = nextPlayAt;
    }

    public void setInterstitialAD_index(List<Integer> interstitialAD_index) {
        this.interstitialAD_index = interstitialAD_index;
    }

    public void setInterstitialADGap(int interstitialADGap) {
        this.interstitialADGap = interstitialADGap;
    }

    public void setRewardAD_index(List<Integer> rewardAD_index) {
        this.rewardAD_index = rewardAD_index;
    }

    public void setDiscovery_id(String discovery_id) {
        this.discovery_id = discovery_id;
    }

    public void setGet_gems_free_id(String get_gems_free_id) {
        this.get_gems_free_id = get_gems_free_id;
    }

    public void setRvc_state_3_reward_id(String rvc_state_3_reward_id) {
        this.rvc_state_3_reward_id = rvc_state_3_reward_id;
    }

    public void setRvc_state_3_insert_screen_id(String rvc_state_3_insert_screen_id) {
        this.rvc_state_3_insert_screen_id = rvc_state_3_insert_screen_id;
    }

    public void setRvc_state_6_id(String rvc_state_6_id) {
        this.rvc_state_6_id = rvc_state_6_id;
    }

    public void setPlacementStyle(String placementStyle) {
        this.placementStyle = placementStyle;
    }

    @Override
    public String toString() {
        // Lists print through their own toString and the id strings are quoted, so a null list or
        // id shows up as null.
        return "AppAdStateInformation{" +
                "discoveryOpen=" + discoveryOpen +
                ", timesPerDay=" + timesPerDay +
                ", nextPlayAt=" + nextPlayAt +
                ", interstitialAD_index=" + interstitialAD_index +
                ", interstitialADGap=" + interstitialADGap +
                ", rewardAD_index=" + rewardAD_index +
                ", discovery_id='" + discovery_id + '\'' +
                ", get_gems_free_id='" + get_gems_free_id + '\'' +
                ", rvc_state_3_reward_id='" + rvc_state_3_reward_id + '\'' +
                ", rvc_state_3_insert_screen_id='" + rvc_state_3_insert_screen_id + '\'' +
                ", rvc_state_6_id='" + rvc_state_6_id + '\'' +
                ", placementStyle='" + placementStyle + '\'' +
                '}';
    }

    /**
     * Converts the state as it stands at call time into JSON, so any setter called afterwards is
     * not reflected in the returned object.
     */
    public AppInformation getAppInformation() {
        return new AppInformation(
                "APP_AD_STATES",
                JsonUtil.toJson(this));
    }
}
