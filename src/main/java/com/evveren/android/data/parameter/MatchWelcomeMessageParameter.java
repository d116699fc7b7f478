/*
 * Gson model holding only the matched_at value as a long; if it is absent, the value reads as 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchWelcomeMessageParameter {

      @SerializedName("matched_at")
      private long matchedAt;

      public long getMatchedAt() {
            return matchedAt;
      }
}
