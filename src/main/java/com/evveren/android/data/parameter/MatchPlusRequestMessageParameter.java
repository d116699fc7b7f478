/*
 * Same shape as the match-plus-complete model: user_id fills the long sendUserId and conv_id fills
 * convId.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchPlusRequestMessageParameter {

      @SerializedName("user_id")
      private long sendUserId;

      @SerializedName("conv_id")
      private String convId;

      public String getConvId() {
            return convId;
      }

      public long getSendUserId() {
            return sendUserId;
      }
}
