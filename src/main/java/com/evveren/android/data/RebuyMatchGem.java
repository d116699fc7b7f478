/*
 * Tracks a match count against tiers, where each tier is a Gems pair of a required count and a gem
 * amount. setMatchTimes and updateMatchTime keep a display string and the numeric currentCount
 * together, capping the string at the last tier's count with a trailing "+". getProgress and
 * needRefreshFee then measure currentCount against the tier list. setGemsList must run before
 * setMatchTimes, getProgress, needRefreshFee or updateMatchTime, because each of them reads the
 * list's size.
 */
package com.evveren.android.data;

import java.util.List;

public class RebuyMatchGem {
    private String matchTimes;
    private String startDate;
    private String endDate;

    private int currentCount;
    private float progress;
    private List<Gems> mGemsList;
    public int getCurrentCount() {
        return currentCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<Gems> getGemsList() {
        return mGemsList;
    }

    public String getMatchTimes() {
        return matchTimes;
    }

    /**
     * The last tier is used as the target. For example, with a last count of 10, a currentCount of
     * 5 gives 0.5 and 11 is capped to 1; an empty tier list gives 0.
     */
    public float getProgress() {
        if (mGemsList.size() == 0) {
            return 0;
        } else {
            float needCount = mGemsList.get(mGemsList.size() - 1).getCount();
            float pro = currentCount / needCount;
            return pro > 1 ? 1 : pro;
        }
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * True when currentCount equals any tier count exactly: with tiers 5 and 10, a count of 10
     * gives true and 7 gives false.
     */
    public boolean needRefreshFee() {
        if (mGemsList.size() == 0) {
            return false;
        } else {
            boolean result = false;
            for (Gems gem : mGemsList) {
                if (currentCount == gem.count) {
                    result =  true;
                }
            }
            return result;
        }
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGemsList(List<Gems> gemsList) {
        mGemsList = gemsList;
    }

    /**
     * Input must be digits, optionally followed by "+", or Integer.valueOf throws here.
     * currentCount is parsed from the argument, not from the capped string. So with a last tier of
     * 10, "12" is stored as "10+" with currentCount 12, while "5+" keeps "5+" with currentCount 5.
     */
    public void setMatchTimes(String matchTimes) {
        this.matchTimes = matchTimes;
        if (mGemsList.size() != 0) {
            if (!matchTimes.contains("+")) {
                int count = mGemsList.get(mGemsList.size() - 1).count;
                if (Integer.valueOf(matchTimes) > count) {
                    this.matchTimes = count + "+";
                }
            }
        }
        if (matchTimes.contains("+")) {
            currentCount = Integer.valueOf(matchTimes.split("\\+")[0]);
        } else {
            currentCount = Integer.valueOf(matchTimes);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        return "RebuyMatchGem{" +
                "matchTimes='" + matchTimes + '\'' +
                ", progress=" + progress +
                ", mGemsList=" + mGemsList +
                ", currentCount=" + currentCount +
                '}';
    }

    /**
     * Only acts while the stored string has no "+". For example, "8" plus 3 with a last tier of 10
     * gives currentCount 11 and the string "10+", after which further calls change nothing. A
     * parse failure is printed and leaves both fields as they were.
     */
    public void updateMatchTime(int matchTime) {
        if (mGemsList.size() != 0 && !matchTimes.contains("+")) {
            try {
                currentCount = Integer.valueOf(matchTimes) + matchTime;
                int count = mGemsList.get(mGemsList.size() - 1).count;
                if (currentCount > count) {
                    matchTimes = count + "+";
                } else {
                    matchTimes = String.valueOf(currentCount);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One tier: the match count needed and the gem amount tied to it.
     */
    public static class Gems {
        private int count;
        private int gems;

        public int getCount() {
            return count;
        }

        public int getGems() {
            return gems;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGems(int gems) {
            this.gems = gems;
        }

        @Override
        public String toString() {
            return "Gems{" +
                    "count=" + count +
                    ", gems=" + gems +
                    '}';
        }
    }
}
