package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * Sent with match-plus request messages; "user_id" as in MatchPlusRequestMessageParameter.
 */
public class MatchPlusRequestTextParameter {

      @SerializedName("user_id")
      private long userId;

      public void setUserId(long userId) {
            this.userId = userId;
      }
}
