/*
 * Gson model holding the uid from a delete-match message; a missing uid leaves 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class DeleteMatchMessageParameter {

      @SerializedName("uid")
      private long uid;

      public long getUid() {
            return uid;
      }
}
