/*
 * Carries a rebuy campaign's dates, progress and gem tiers from the server, and getRebuyMatchGem
 * converts them into a RebuyMatchGem. Each MatchGems entry pairs a match count with a gem amount.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.RebuyMatchGem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRebuyResponse extends BaseResponse {

    @SerializedName("start_date") private String startDate;
    @SerializedName("end_date") private String endDate;
    /**
     * progress_bar is parsed as a float and passed to RebuyMatchGem unchanged.
     */
    @SerializedName("progress_bar") private float progress;
    @SerializedName("match_times") private String matchTimes;
    @SerializedName("match_gems") private List<MatchGems> mMatchGemsList;

    public String getEndDate() {
        return endDate;
    }

    public List<MatchGems> getMatchGemsList() {
        return mMatchGemsList;
    }

    public String getMatchTimes() {
        return matchTimes;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Builds a new RebuyMatchGem on each call, copying the tiers in list order and then the scalar
     * fields. match_gems must be present in the JSON because its size is read directly; an empty
     * array gives an empty gems list.
     */
    public RebuyMatchGem getRebuyMatchGem() {
        RebuyMatchGem gem = new RebuyMatchGem();
        List<RebuyMatchGem.Gems> gemsList = new ArrayList<>();
        if (getMatchGemsList().size() > 0) {
            for (final MatchGems matchGems : getMatchGemsList()) {
                RebuyMatchGem.Gems gems = new RebuyMatchGem.Gems();
                gems.setCount(matchGems.getCount());
                gems.setGems(matchGems.getGems());
                gemsList.add(gems);
            }
        }
        gem.setGemsList(gemsList);
        gem.setMatchTimes(getMatchTimes());
        gem.setProgress(getProgress());
        gem.setStartDate(getStartDate());
        gem.setEndDate(getEndDate());

        return gem;
    }

    public String getStartDate() {
        return startDate;
    }

    public static class MatchGems {

        /**
         * The JSON key is matches but the field is count, and RebuyMatchGem.Gems receives it
         * through setCount.
         */
        @SerializedName("matches") private int count;
        @SerializedName("gems") private int gems;

        public int getCount() {
            return count;
        }

        public int getGems() {
            return gems;
        }
    }
}
