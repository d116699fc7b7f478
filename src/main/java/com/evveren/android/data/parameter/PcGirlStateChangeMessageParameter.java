package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class PcGirlStateChangeMessageParameter {

      /**
       * The new pc-girl state, e.g. "waiting".
       */
      @SerializedName("state")
      private String state;

      public String getState() {
            return state;
      }

      public void setState(String state) {
            this.state = state;
      }
}
