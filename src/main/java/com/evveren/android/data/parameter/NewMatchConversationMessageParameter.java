/*
 * Gson model of a new match conversation: matched_id as an int, conv_id as a String and matched_at
 * as a long. Each keeps its Java default (0 or null) when its key is absent.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class NewMatchConversationMessageParameter {

      @SerializedName("matched_id")
      private int matchedId;

      @SerializedName("conv_id")
      private String convId;

      @SerializedName("matched_at")
      private long matchedAt;

      public String getConvId() {
            return convId;
      }

      public long getMatchedAt() {
            return matchedAt;
      }

      public int getMatchedId() {
            return matchedId;
      }
}
