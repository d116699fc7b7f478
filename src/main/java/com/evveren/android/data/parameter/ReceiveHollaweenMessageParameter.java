/*
 * Gson model holding two point values read from keys with the same names as the fields. Absent
 * keys leave 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ReceiveHollaweenMessageParameter {

      @SerializedName("incrementedPoints")
      private int incrementedPoints;

      @SerializedName("screamPoints")
      private int screamPoints;

      public int getIncrementedPoints() {
            return incrementedPoints;
      }

      public int getScreamPoints() {
            return screamPoints;
      }
}
