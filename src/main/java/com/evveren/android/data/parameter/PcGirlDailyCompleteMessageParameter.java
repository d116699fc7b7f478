/*
 * Gson model whose content field is filled from the JSON key body, not from content.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class PcGirlDailyCompleteMessageParameter {

      @SerializedName("body")
      private String content;

      public String getContent() {
            return content;
      }
}
