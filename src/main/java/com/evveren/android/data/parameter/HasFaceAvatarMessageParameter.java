/*
 * Gson model of a face check on an avatar, read from the face_found_result and icon_analysed keys.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HasFaceAvatarMessageParameter {

      /**
       * A boxed Boolean, so a missing key stays null and isFaceFound can return null. Callers must
       * check for null before unboxing.
       */
      @SerializedName("face_found_result")
      private Boolean isFaceFound;

      @SerializedName("icon_analysed")
      private String iconAnalysed;

      public String getIconAnalysed() {
            return iconAnalysed;
      }

      public Boolean isFaceFound() {
            return isFaceFound;
      }
}
