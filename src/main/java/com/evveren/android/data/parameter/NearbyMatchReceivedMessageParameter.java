/*
 * Gson model holding user_id as an int in sendUserId; a missing key leaves 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class NearbyMatchReceivedMessageParameter {

      @SerializedName("user_id")
      private int sendUserId;

      public int getSendUserId() {
            return sendUserId;
      }
}
