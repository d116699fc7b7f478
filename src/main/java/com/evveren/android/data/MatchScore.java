/*
 * Holds a total score and a list of score event strings; the setter stores the given list
 * reference without copying or checking it.
 */
package com.evveren.android.data;

import java.util.List;

public class MatchScore {

    private List<String> mScoreEvent;
    private int mTotalScore;

    public List<String> getScoreEvent() {
        return mScoreEvent;
    }

    public int getTotalScore() {
        return mTotalScore;
    }

    public void setScoreEvent(List<String> mScoreEvent) {
        this.mScoreEvent = mScoreEvent;
    }

    public void setTotalScore(int mTotalScore) {
        this.mTotalScore = mTotalScore;
    }
}
