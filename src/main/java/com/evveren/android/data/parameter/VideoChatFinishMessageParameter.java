package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class VideoChatFinishMessageParameter {

      /**
       * Length of the finished video chat in milliseconds.
       */
      @SerializedName("duration")
      private long duration;

      public long getDuration() {
            return duration;
      }

      public void setDuration(long duration) {
            this.duration = duration;
      }
}
