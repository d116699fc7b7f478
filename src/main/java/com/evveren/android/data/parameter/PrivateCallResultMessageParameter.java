/*
 * Gson model whose coins field comes from the pc_girl_coins key; a missing key means 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class PrivateCallResultMessageParameter {

      @SerializedName("pc_girl_coins")
      private int coins;

      public int getCoins() {
            return coins;
      }
}
