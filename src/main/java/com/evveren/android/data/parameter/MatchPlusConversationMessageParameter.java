/*
 * Gson model holding the accepted_user_id value as an int in acceptUseId; a missing key leaves 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchPlusConversationMessageParameter {

      @SerializedName("accepted_user_id")
      private int acceptUseId;

      public int getAcceptUseId() {
            return acceptUseId;
      }
}
