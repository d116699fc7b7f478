/*
 * Gson model pairing a subscription name with an integer end_at, read from the JSON keys name and
 * end_at.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class Subscription {
    @SerializedName("name")
    String name;
    @SerializedName("end_at")
    int end_at;

    public int getEnd_at() {
        return end_at;
    }

    public String getName() {
        return name;
    }

    public void setEnd_at(int end_at) {
        this.end_at = end_at;
    }

    public void setName(String name) {
        this.name = name;
    }
}
