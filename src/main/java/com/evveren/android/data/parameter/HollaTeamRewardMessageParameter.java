/*
 * Gson model of a reward message with text, a count and a reward id, read from the body, title,
 * count and report_reward_id keys. Setters let the values be built or changed in code as well as
 * parsed.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HollaTeamRewardMessageParameter {

      @SerializedName("body")
      private String body;

      @SerializedName("title")
      private String title;

      @SerializedName("count")
      private int count;

      /**
       * report_reward_id fills rewardId as a long, and a missing key gives 0.
       */
      @SerializedName("report_reward_id")
      private long rewardId;

      public String getBody() {
            return body;
      }

      public int getCount() {
            return count;
      }

      public long getRewardId() {
            return rewardId;
      }

      public String getTitle() {
            return title;
      }

      public void setBody(String body) {
            this.body = body;
      }

      public void setCount(int count) {
            this.count = count;
      }

      public void setRewardId(long rewardId) {
            this.rewardId = rewardId;
      }

      public void setTitle(String title) {
            this.title = title;
      }
}
