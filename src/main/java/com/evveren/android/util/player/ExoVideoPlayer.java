/*
 * Wraps an ExoPlayer instance behind VideoPlayer, keeping its own integer playback state and
 * reporting changes to a StateListener on the main thread. Callers set a source, and optionally a
 * clip range, then call start. start builds an extractor media source, clips it when the range is
 * valid, and prepares the player with play-when-ready set. ExoPlayer then reports back through
 * onPlayerStateChanged, which maps its states onto this class's codes. pauseRequested is set by
 * pause and cleared by start, so a pause issued while loading still takes effect once the player
 * becomes ready. After release nulls the player, the methods that touch it return early, except
 * start, which reports an error.
 */
package com.evveren.android.util.player;

import android.content.Context;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.evveren.android.util.TaskExecutor;

import java.io.IOException;

/**
 * Playback states: -1 error, 0 idle, 1 loading, 2 prepared, 3 playing,
 * 4 buffering, 5 paused, 6 ended / position discontinuity.
 */
public class ExoVideoPlayer implements VideoPlayer,
        Player.EventListener,
        VideoListener {

    /**
     * Apart from the constructor, written only through setPlaybackState, and only on the main
     * thread.
     */
    private int playbackState;
    /**
     * Read from the player on the first ready report after a prepare. It stays 0 until then, and
     * seekTo ignores every request while it is 0.
     */
    private long duration = 0;
    private String sourceUrl;
    /**
     * Checked when ExoPlayer reports ready: while set, the ready report becomes a pause instead of
     * playback.
     */
    private boolean pauseRequested;
    /**
     * Volume restored on unmute; a negative value means 1.0 is used instead.
     */
    private float savedVolume = -1;
    /**
     * Cleared by start before each prepare, so only the first ready report of that preparation
     * reads the duration and reports state 2.
     */
    private boolean prepared;

    /**
     * Milliseconds, with -1 meaning unset. start multiplies them by 1000 because
     * ClippingMediaSource takes microseconds.
     */
    private long clipStart = -1;
    private long clipEnd = -1;

    private SimpleExoPlayer player;

    private Context context;
    /**
     * Built on the first start that prepares, reused by later ones, and dropped by release.
     */
    private ExtractorMediaSource.Factory mediaSourceFactory;

    private PlayerListener playerListener;
    private StateListener stateListener;

    public ExoVideoPlayer(Context context) {

        // Keeps the application context rather than the given one, which may be an Activity.
        this.context = context.getApplicationContext();
        player = ExoPlayerFactory.newSimpleInstance(this.context, new DefaultTrackSelector());
        // Listen for player events
        player.addListener((Player.EventListener) this);
        player.getPlaybackState();
        // Listen for video events
        player.addVideoListener((VideoListener) this);

        playbackState = 0;
    }

    @Override
    public void setPlayerListener(PlayerListener l) {
        playerListener = l;
    }

    @Override
    public void setMuted(boolean muted) {
        if (player == null) return;
        if (muted) {
            player.setVolume(0.0F);
        } else {
            player.setVolume(savedVolume >= 0 ? savedVolume : 1.0F);
        }
    }

    protected void resumePlayback() {
        if (player == null) return;
        player.setPlayWhenReady(true);
        setPlaybackState(3, true);
    }

    public boolean isPlaying() {
        return playbackState == 3;
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            // Only a state above 0 becomes paused (5); idle (0) and error (-1) stay as they are.
            if (playbackState > 0) {
                setPlaybackState(5, true);
            }
        }
        // Set even when the player is null or idle, so a later ready report pauses until start
        // clears it.
        pauseRequested = true;
    }

    @Override
    public synchronized void release() {
        // stop runs before reset, which calls stop again and clears the state, source and clip
        // range. Listeners are dropped before the player is freed, and player is nulled last so
        // every later call sees it as released.
        if (player == null) return;

        player.stop();

        reset();

        mediaSourceFactory = null;
        stateListener = null;
        playerListener = null;

        player.release();
        player = null;
    }

    @Override
    public void reset() {
        // Returns to idle without notifying the listener and forgets the source, clip range and
        // duration, so start needs a new setSource afterwards.
        stop();

        setPlaybackState(0, false);
        duration = 0;
        clipStart = -1;
        clipEnd = -1;

        sourceUrl = null;
    }

    @Override
    public void setLooping(boolean looping) {
        if (player == null)
            return;

        // Repeat mode: 1 = repeat one, 0 = off
        if (looping) {
            player.setRepeatMode(1);
        } else {
            player.setRepeatMode(0);
        }
    }

    @Override
    public void setSource(String url) {
        // Only stored here. It is used by the next start that has to prepare, which means the
        // state is below 2, for example after stop or reset.
        sourceUrl = url;
    }

    @Override
    public synchronized void start() {
        // Already in state 3, so there is nothing to do.
        if (isPlaying()) return;

        pauseRequested = false;
        if (player != null && sourceUrl != null) {
            try {
                // Simply resume the playback if already prepared
                if (playbackState >= 2) {
                    // If ExoPlayer has reached the end, rewind to 0 so resuming replays from the
                    // start.
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    }
                    resumePlayback();
                } else {
                    ExtractorMediaSource mediaSource;

                    // Loading (1) is recorded without notifying the listener.
                    setPlaybackState(1, false);
                    prepared = false;

                    if (mediaSourceFactory == null) {
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Monkey"));
                        mediaSourceFactory = new ExtractorMediaSource.Factory(dataSourceFactory);
                    }

                    mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(sourceUrl));

                    BaseMediaSource playbackSource;
                    // Clip only when start ≥ 0, end > 0 and start < end. For example, (2000, 5000)
                    // becomes 2,000,000 to 5,000,000 µs, while (-1, -1) or (5000, 2000) plays the
                    // whole source.
                    if (clipStart >= 0 && clipEnd > 0 && clipStart < clipEnd) {
                        playbackSource = new ClippingMediaSource(mediaSource, clipStart * 1000, clipEnd * 1000);
                    } else {
                        playbackSource = mediaSource;
                    }

                    // pauseRequested was cleared above, so playback begins as soon as the player
                    // is ready.
                    player.setPlayWhenReady(true);
                    player.prepare(playbackSource);
                }
            } catch (Exception e) {
                // Any exception while building or preparing the source is wrapped as a source
                // error and handled like a player error: state -1 is set and dispatched.
                onPlayerError(ExoPlaybackException.createForSource(new IOException(e)));
            }

        } else {
            onPlayerError(ExoPlaybackException.createForSource(new IOException("Player is released or no video source to play")));
        }
    }

    @Override
    public void stop() {
        // Acts only above idle. stop(true) also drops the media, so the next start prepares again.
        if ((player != null) && (playbackState > 0)) {
            player.stop(true);
            setPlaybackState(0, false);
        }
    }

    @Override
    public void setStateListener(StateListener l) {
        stateListener = l;
    }

    @Override
    public void setClipRange(long start, long end) {
        // Read only when start prepares a new source.
        clipStart = start;
        clipEnd = end;
    }

    // First frame rendered
    @Override
    public void onRenderedFirstFrame() {
        if (playerListener != null) {
            playerListener.onFirstFrame();
        }
    }

    // Position discontinuity
    @Override
    public void onPositionDiscontinuity(int reason) {
        // For reason 0, listeners get 6 and then 3 again if still playing. dispatchState leaves
        // playbackState unchanged, so this reports the discontinuity without leaving the playing
        // state.
        if (reason == 0) {
            dispatchState(6);

            if (isPlaying()) {
                dispatchState(3);
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player == null) return;
        player.setVideoSurface(surface);
    }

    @Override
    public void seekTo(long pos) {
        // Seek only if player is alive and prepared
        if (player == null || duration <= 0 || pos > duration || pos < 0) {
            // A position outside 0 to duration is also dropped silently; for example, 12000 is
            // ignored on a 10000 ms video.
            return;
        }

        player.seekTo(pos);
    }

    protected void dispatchState(final int state) {
        // Re-posts itself to the main thread when called elsewhere, so listeners only ever run
        // there. It never changes playbackState.
        if (!TaskExecutor.isMainThread()) {
            TaskExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dispatchState(state);
                }
            });
            return;
        }

        if (stateListener != null) {
            stateListener.onStateChanged(this, state);
        }
    }

    protected void setPlaybackState(final int state, final boolean dispatch) {
        // Off the main thread the change is posted, so a read right after this call can still see
        // the old value.
        if (!TaskExecutor.isMainThread()) {
            TaskExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    setPlaybackState(state, dispatch);
                }
            });
            return;
        }

        // A repeated state is neither stored nor dispatched. For example, resumePlayback sets 3,
        // and the ready report that follows dispatches nothing.
        if (playbackState == state) return;

        playbackState = state;
        if (dispatch) {
            dispatchState(state);
        }
    }

    // Player error
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error itself is only printed; listeners receive just state -1.
        setPlaybackState(-1, true);
        if (error != null) {
            error.printStackTrace();
        }
    }

    // Player state changed
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {

        int playState;

        switch (state) {
            case 3: // ready
                // pause() sets state 5, and the return skips reading the duration and reporting
                // states 2 and 3.
                if (pauseRequested) {
                    pause();
                    return;
                }

                // On the first ready report after a prepare, reports prepared (2) before playing
                // (3).
                if (!isPlaying() && !prepared) {
                    if (player != null) {
                        duration = player.getDuration();
                    }
                    prepared = true;

                    setPlaybackState(2, true);
                }

                playState = 3;

                break;
            case 4: // ended
                playState = 6;
                break;

            case 2: // buffering
                playState = 4;
                break;

            case 1: // idle
                playState = 0;
                break;

            default:
                // Any other ExoPlayer state is ignored.
                return;
        }

        setPlaybackState(playState, true);
    }

    // Video size changed
    @Override
    public void onVideoSizeChanged(int width, int height,
                  int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Size videoSize = new Size(width, height);
        if (playerListener != null) {
            playerListener.onVideoSizeChanged(width, height);
        }
    }

    /**
     * The remaining Player.EventListener callbacks have no effect here.
     */
    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }
}
