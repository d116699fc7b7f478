/*
 * Response carrying the removal time from time_of_removal as an int, 0 when absent; toString
 * prints that single value.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class DelChatResponse {

    @SerializedName("time_of_removal")
    int delAt;

    public int getDelAt() {
        return delAt;
    }

    @Override
    public String toString() {
        return "DelChatResponse{" +
                "delAt=" + delAt +
                '}';
    }
}
