/*
 * Defines the player contract: source, clip range, surface and volume setters, lifecycle calls,
 * and two listener types, one for first-frame and video-size events and one for integer state
 * changes.
 */
package com.evveren.android.util.player;

import android.view.Surface;

/**
 * Easy player
 */

public interface VideoPlayer {

    interface PlayerListener {
        void onFirstFrame();

        void onVideoSizeChanged(int width, int height);
    }

    interface StateListener {
        void onStateChanged(VideoPlayer player, int state);
    }

    void seekTo(long pos);

    void setClipRange(long start, long end);

    void setSurface(Surface surface);

    void setPlayerListener(PlayerListener l);

    void setStateListener(StateListener l);

    void setMuted(boolean muted);

    void pause();

    void release();

    void reset();

    void setLooping(boolean looping);

    void setSource(String url);

    void start();

    void stop();
}
