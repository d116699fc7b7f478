/*
 * Gson model of a redirect message with a title, a body, a target from jump_url and a label from
 * button_title. Every field is a String, so any key absent from the JSON leaves null.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HollaTeamRedirectMessageParameter {

      @SerializedName("title")
      private String title;

      @SerializedName("body")
      private String body;

      @SerializedName("jump_url")
      private String jumpUrl;

      @SerializedName("button_title")
      private String buttonTitle;

      public String getBody() {
            return body;
      }

      public String getButtonTitle() {
            return buttonTitle;
      }

      public String getJumpUrl() {
            return jumpUrl;
      }

      public String getTitle() {
            return title;
      }
}
