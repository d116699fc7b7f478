/*
 * Gson model holding the coins count from a coins-change message; a missing key means 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class PcGirlCoinsChangeMessageParameter {

      @SerializedName("coins")
      private int coins;

      public int getCoins() {
            return coins;
      }
}
