/*
 * Holds reward counts and a next-availability time parsed from the JSON keys in the annotations.
 * Setters let the values be changed after parsing.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ADRewardParameter {

      @SerializedName("ad_gems")
      int adGems;

      /**
       * The JSON key next_obtain_at fills nextPlayAt. If the key is absent, the field keeps its
       * Java default of 0.
       */
      @SerializedName("next_obtain_at")
      long nextPlayAt;

      @SerializedName("money")
      int money;

      @SerializedName("ad_points")
      int adPoints;

      /**
       * total_point fills point. This is separate from adPoints, which comes from ad_points.
       */
      @SerializedName("total_point")
      int point;

      public int getAdGems() {
            return adGems;
      }

      public int getAdPoints() {
            return adPoints;
      }

      public int getMoney() {
            return money;
      }

      public long getNextPlayAt() {
            return nextPlayAt;
      }

      public int getPoint() {
            return point;
      }

      public void setAdGems(int adGems) {
            this.adGems = adGems;
      }

      public void setAdPoints(int adPoints) {
            this.adPoints = adPoints;
      }

      public void setMoney(int money) {
            this.money = money;
      }

      public void setNextPlayAt(long nextPlayAt) {
            this.nextPlayAt = nextPlayAt;
      }

      public void setPoint(int point) {
            this.point = point;
      }

      /**
       * Prints each field under its Java name, not its JSON key.
       */
      @Override
      public String toString() {
            return "ADRewardParameter{" +
                    "adGems=" + adGems +
                    ", nextPlayAt=" + nextPlayAt +
                    ", money=" + money +
                    ", adPoints=" + adPoints +
                    ", point=" + point +
                    '}';
      }
}
