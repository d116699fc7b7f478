/*
 * Gson model holding a title, an image address from the image key and a link from jump_url. Any
 * missing key leaves its string null.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HollaTeamImageJumpMessageParameter {

      @SerializedName("title")
      private String title;

      @SerializedName("image")
      private String imageUrl;

      @SerializedName("jump_url")
      private String jumpUrl;

      public String getImageUrl() {
            return imageUrl;
      }

      public String getJumpUrl() {
            return jumpUrl;
      }

      public String getTitle() {
            return title;
      }
}
