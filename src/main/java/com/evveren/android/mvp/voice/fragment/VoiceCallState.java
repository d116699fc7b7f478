package com.evveren.android.mvp.voice.fragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Whether the voice page is in a match (matching, receiving or talking), as VoiceMainFragment
 * reports it.
 */
public class VoiceCallState {

    private static final Logger LOG = LoggerFactory.getLogger(VoiceCallState.class);

    private boolean matching;

    /**
     * changeTabPage and delayMillis say how the page change that goes with the state is made; they
     * are only logged here.
     */
    public void updateState(boolean matching, boolean changeTabPage, long delayMillis) {
        LOG.debug("updateState matching:{}, changeTabPage:{}, delay:{}", matching, changeTabPage, delayMillis);
        this.matching = matching;
    }

    public boolean isMatching() {
        return matching;
    }
}
