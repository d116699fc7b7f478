/*
 * Gson-mapped list of guide reward rows, each with a title, an index, a gem amount and two redeem
 * flags. getItems returns the stored list, and the rows have setters. A row changed after parsing
 * is therefore seen by anyone holding this response.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGuideRewardsResponse {

  @SerializedName("list")
  List<GuideRewardItemResponse> items;

  public List<GuideRewardItemResponse> getItems() {
    return items;
  }

  public static class GuideRewardItemResponse {

    @SerializedName("title")
    String title;
    /**
     * Index is kept as a String, so it arrives as the server formats it and is never parsed here.
     */
    @SerializedName("index")
    String index;
    /**
     * Field names keep the JSON snake_case, and so do their accessors, such as getGem_reward.
     */
    @SerializedName("gem_reward")
    int gem_reward;
    /**
     * can_redeem and redeemed are separate flags that nothing here relates, so a row may report
     * both as true.
     */
    @SerializedName("can_redeem")
    boolean can_redeem;
    @SerializedName("redeemed")
    boolean redeemed;

    public int getGem_reward() {
      return gem_reward;
    }

    public String getIndex() {
      return index;
    }

    public String getTitle() {
      return title;
    }

    public boolean isCan_redeem() {
      return can_redeem;
    }

    public boolean isRedeemed() {
      return redeemed;
    }

    public void setCan_redeem(boolean can_redeem) {
      this.can_redeem = can_redeem;
    }

    public void setGem_reward(int gem_reward) {
      this.gem_reward = gem_reward;
    }

    public void setIndex(String index) {
      this.index = index;
    }

    public void setRedeemed(boolean redeemed) {
      this.redeemed = redeemed;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    @Override
    public String toString() {
      return "GuideRewardItem{" +
          "title='" + title + '\'' +
          ", index=" + index +
          ", gem_reward=" + gem_reward +
          ", can_redeem=" + can_redeem +
          ", redeemed=" + redeemed +
          '}';
    }
  }
}
