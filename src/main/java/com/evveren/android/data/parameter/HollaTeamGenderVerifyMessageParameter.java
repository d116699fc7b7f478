/*
 * Gson model holding the id key of a gender-verify message; if the key is missing, the id is 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HollaTeamGenderVerifyMessageParameter {

      @SerializedName("id")
      private int id;

      public int getId() {
            return id;
      }
}
