/*
 * Gson model holding a title, a body, an image address and a link from jump_url. Any absent key
 * leaves null.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HollaTeamThumbnailJumpMessageParameter {

      @SerializedName("title")
      private String title;

      @SerializedName("body")
      private String body;

      /**
       * The JSON key is image, while the Java field is imageUrl.
       */
      @SerializedName("image")
      private String imageUrl;

      @SerializedName("jump_url")
      private String jumpUrl;

      public String getBody() {
            return body;
      }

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
