/*
 * Gson model holding a user id from user_id, stored in the long sendUserId, and a conversation id
 * from conv_id.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchPlusCompleteMessageParameter {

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
