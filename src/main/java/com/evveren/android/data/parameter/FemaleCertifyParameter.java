/*
 * Gson model holding the female_certify string. A setter lets callers change the value, and
 * toString prints it on one line.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class FemaleCertifyParameter {

      /**
       * Kept as a String, so whatever text the JSON holds passes through unchanged, and a missing
       * key leaves null.
       */
      @SerializedName("female_certify")
      String femaleCertify;

      public String getFemaleCertify() {
            return femaleCertify;
      }

      public void setFemaleCertify(String femaleCertify) {
            this.femaleCertify = femaleCertify;
      }

      @Override
      public String toString() {
            return "FemaleCertifyParameter{" +
                    "femaleCertify='" + femaleCertify + '\'' +
                    '}';
      }
}
