/*
 * Plays a video file through a MediaPlayer and reports playback events to a PlaybackListener.
 * prepare sets the data source and the completion, error and prepared listeners, then applies no
 * effect and resumes. When the player is prepared, playback starts unless the view was released,
 * and start- and end-delay callbacks are scheduled on a Handler. release cancels those callbacks,
 * stops the player and releases it.
 */
package com.evveren.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.evveren.android.effect.GaussianBlurFilter;
import com.evveren.android.effect.NoEffect;

public class VideoPlayerView extends BaseVideoView {
    private final static Logger LOG = LoggerFactory.getLogger(VideoPlayerView.class);

    private float startDelay;
    private File videoFile;
    private PlaybackListener listener;
    private Handler handler;
    private float endDelay;
    private MediaPlayer player;
    private boolean released;
    private Runnable startDelayTask = new Runnable() {
        @Override
        public void run() {
            listener.onStartDelayed();
        }
    };
    private Runnable endDelayTask = new Runnable() {
        @Override
        public void run() {
            listener.onEndDelayed();
        }
    };

    private Effect getBlurEffect() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Passes 11 and one twentieth of the screen size; a 1080x1920 screen gives 54 and 96.
        return new GaussianBlurFilter(11, width / 20, height / 20);
    }

    private Effect getNoEffect() {
        return new NoEffect();
    }

    public VideoPlayerView(Context context, final File videoFile, final float startDelay,
                           float endDelay, final PlaybackListener listener) {
        super(context);
        this.videoFile = videoFile;
        this.listener = listener;
        this.player = new MediaPlayer();
        this.startDelay = startDelay;
        // Bound to the constructing thread's looper, so the delay callbacks run on that thread.
        this.handler = new Handler();
        this.endDelay = endDelay;
    }
    
    @Override
    protected void onFirstFrame() {
        if (listener != null) {
            listener.onDrawn();
        }
    }
    
    /**
     * Only the start-delay callback is cancelled; an end-delay callback that is already scheduled
     * still fires.
     */
    public void restart() {
        applyEffect(player, getNoEffect());
        onResume();
        handler.removeCallbacks(startDelayTask);
    }

    public void prepare() {
        try {
            player.setDataSource(getContext(), Uri.fromFile(videoFile));
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    listener.onCompletion();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    listener.onPlaybackError();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        // do not start if the view has been released
                        if (mediaPlayer != null && !released) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        listener.onError();
                    }
                    // Called even when start threw, right after onError.
                    listener.onPrepared(VideoPlayerView.this);

                    // Seconds to milliseconds, truncated: 1.5 becomes 1500, and anything under
                    // 0.001 becomes 0 and is not scheduled.
                    long delay = (long)(startDelay * 1000);
                    if (delay > 0) {
                        handler.postDelayed(startDelayTask, delay);
                    }

                    delay = (long)(endDelay * 1000);
                    // End delays of 30 days (2592000 seconds) or more are never scheduled.
                    if (endDelay > 0 && endDelay < 30 * 24 * 60 * 60 && delay > 0) {
                        handler.postDelayed(endDelayTask, delay);
                    }
                }
            });
            applyEffect(player, getNoEffect());
            onResume();
        } catch (IOException e) {
            listener.onError();
        }
    }
    
    public void release() {
        // Set first, so an onPrepared that arrives later does not start the player.
        released = true;
        handler.removeCallbacks(startDelayTask);
        startDelayTask = null;

        handler.removeCallbacks(endDelayTask);
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        player = null;
        endDelayTask = null;
    }

    public interface PlaybackListener {
        void onDrawn();
        void onPrepared(VideoPlayerView videoPlayerView);
        void onCompletion();
        void onStartDelayed();
        void onEndDelayed();
        void onPlaybackError();
        void onError();
    }
}
