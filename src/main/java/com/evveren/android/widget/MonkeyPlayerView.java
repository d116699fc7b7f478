package com.evveren.android.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveren.android.R;
import com.evveren.android.util.player.ExoVideoPlayer;
import com.evveren.android.util.player.VideoPlayer;

/**
 * A View that can be used to render and control a video player.
 */
public class MonkeyPlayerView extends BaseVideoLayout
        implements VideoPlayer.PlayerListener, VideoPlayer.StateListener {

    private boolean looping = true;//default
    private boolean paused = false;
    private VideoPlayer.PlayerListener infoListener;
    private VideoPlayer.StateListener stateListener;
    private boolean useTextureView;
    /**
     * Starts at 0, not -1, so the first startPlayback seeks to the beginning. After that, -1 means
     * no seek is pending.
     */
    private long pendingSeekPosition;
    /**
     * -1 means no clip range is pending. startPlayback applies both bounds together and then
     * resets both.
     */
    private long pendingStart = -1;
    private long pendingEnd = -1;

    private boolean muted = false;

    /**
     * Null until start. A holder that released itself when its surface was lost stays here,
     * flagged as released, until the next start or release().
     */
    private PlayerHolder playerHolder;
    private String source;
    private AutoReleaseCallback autoReleaseCallback;

    /**
     * Creates the MonkeyPlayerView.
     *
     * @param context The context.
     */
    public MonkeyPlayerView(final Context context) {
        super(context);

        applyAttributes(context, null);
    }

    /**
     * Main initialization method.
     *
     * @param context The context.
     * @param attrs   The attributes.
     */
    public MonkeyPlayerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        setUseTextureView(true);
    }

    protected FrameLayout.LayoutParams createLayoutParams() {
        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    public VideoPlayer getPlayer() {
        final PlayerHolder ph = this.playerHolder;
        if (ph != null) {
            return ph.getPlayer();
        } else {
            // No player yet until the Surface is ready
            return null;
        }
    }

    /**
     * The callback is notified after a holder has released its player because its surface was
     * destroyed. The next start then builds a new holder.
     */
    public void setAutoReleaseCallback(AutoReleaseCallback autoReleaseCallback) {
        this.autoReleaseCallback = autoReleaseCallback;
    }

    private void fireAutoRelease() {
        final AutoReleaseCallback cb = this.autoReleaseCallback;
        if (cb != null) {
            cb.onAutoRelease();
        }
    }

    public void release() {
        releasePlayerHolder();
    }

    /**
     * Once the field is null this does nothing. A holder that was already released returns false
     * and is still dropped.
     */
    private void releasePlayerHolder() {
        PlayerHolder ph = this.playerHolder;
        if (ph != null) {
            ph.release();
            this.playerHolder = null;
        }
    }

    /**
     * The holder, not this view, is the player listener, so it can act first (the texture holder
     * shows its view on the first frame) and then forward. Looping and mute come from the view's
     * current values, so settings made before the surface existed still apply.
     */
    private VideoPlayer createPlayer(final PlayerHolder holder) {
        final ExoVideoPlayer player = new ExoVideoPlayer(getContext());
        player.setStateListener(this);
        player.setPlayerListener(holder);
        player.setLooping(this.looping);
        player.setMuted(this.muted);

        return player;
    }

    /**
     * Defines if the video must be looping or not. The default is looping.
     *
     * @param looping True means looping. False means no looping.
     */
    public void setLooping(boolean looping) {
        // Stored here so that players created later pick it up in createPlayer.
        this.looping = looping;
        PlayerHolder ph = this.playerHolder;
        if (ph != null) {
            ph.setLooping(looping);
        }
    }

    public void setMute(boolean value) {
        this.muted = value;
        PlayerHolder ph = this.playerHolder;
        if (ph != null) {
            ph.setMute(value);
        }
    }

    /**
     * Defines the video that must be played.
     *
     * @param videoUri The URI of the video.
     */
    public void setSource(String videoUri) {
        // With no holder, the URI is only stored for the next start. With a holder, the holder
        // marks its source as changed, so start keeps that holder and that holder's start resets the
        // player onto the new URI.
        this.source = videoUri;

        PlayerHolder ph = this.playerHolder;
        if (ph != null) {
            ph.setSource(videoUri);
        }
    }

    /**
     * Defines if a TextureView must be used for the rendering. This takes effect only for the
     * next start() that creates a new holder.
     *
     * @param useTexture True to use a TextureView. False to use a SurfaceView.
     */
    public void setUseTextureView(boolean useTexture) {
        this.useTextureView = useTexture;
    }

    /**
     * Defines the listener to player state changes.
     *
     * @param listener The current listener.
     */
    public void setStateListener(final VideoPlayer.StateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Defines the listener to video info changes.
     *
     * @param listener The current listener.
     */
    public void setInfoListener(final VideoPlayer.PlayerListener listener) {
        this.infoListener = listener;
    }

    /**
     * Stops playback but keeps the holder and its player, which start then reuses.
     */
    public void stop() {
        PlayerHolder ph = this.playerHolder;
        if (ph != null) {
            ph.stop();
        }
    }

    /**
     * Starts or resumes a playback.
     */
    public void start() {

        final String source = this.source;
        if (TextUtils.isEmpty(source)) {
            // No source: nothing to play.
            return;
        }
        this.paused = false;

        PlayerHolder ph = this.playerHolder;

        // A new holder is needed when there is none, when its surface was lost, or when it holds
        // another URI. Its player only appears once the new view's surface is ready.
        if (ph == null || ph.isReleased() || !ph.isSource(source)) {
            releasePlayerHolder();
            this.playerHolder = this.useTextureView ? new TexturePlayerHolder() : new SurfacePlayerHolder();
            ph = this.playerHolder;

            ph.setLooping(this.looping);
            ph.setSource(source);
        }

        // On a fresh holder this only attaches the rendering view. Playback then begins from the
        // surface callback.
        ph.start();
    }

    @Override
    public void onStateChanged(final VideoPlayer player, final int newState) {
        final VideoPlayer.StateListener l = this.stateListener;
        if (l != null) {
            l.onStateChanged(player, newState);
        }
    }

    // PlayerListener
    @Override
    public void onVideoSizeChanged(final int width, final int height) {
        Log.d("PlayerView", "Video size: (" + width + "," + height + ")");
        // The size goes to the base layout first and only then to the listener.
        setVideoSize(width, height);
        final VideoPlayer.PlayerListener l = this.infoListener;
        if (l != null) {
            l.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onFirstFrame() {
        final VideoPlayer.PlayerListener l = this.infoListener;
        if (l != null) {
            l.onFirstFrame();
        }
    }

    /**
     * Runs both when a surface first becomes ready and on later holder start calls. A pending seek and
     * clip range are applied once and cleared before start.
     */
    private void startPlayback(final VideoPlayer player) {
        if (player != null) {
            if (this.pendingSeekPosition >= 0) {
                player.seekTo(this.pendingSeekPosition);
                this.pendingSeekPosition = -1;
            }
            if (this.pendingStart >= 0) {
                player.setClipRange(this.pendingStart, this.pendingEnd);
                this.pendingStart = this.pendingEnd = -1;
            }
            player.start();
        }
    }

    public interface AutoReleaseCallback {
        void onAutoRelease();

    }

    /*
     * PlayerHolder
     * This interface with its sub-classes is used to allow both the use of SurfaceView and
     * TextureView.
     */
    private interface PlayerHolder extends VideoPlayer.PlayerListener {
        boolean isSource(String source);

        void stop();

        void start();

        boolean isReleased();

        VideoPlayer getPlayer();

        boolean release();

        void setLooping(final boolean value);

        void setMute(final boolean value);

        void setSource(String source);
    }

    private class SurfacePlayerHolder implements PlayerHolder, SurfaceHolder.Callback {

        private SurfaceView surfaceView;
        private VideoPlayer player;
        private boolean sourceChanged = false;
        private String source;
        private boolean released = false;

        public SurfacePlayerHolder() {
        }

        private void attachSurfaceView() {
            // Both holders use the id surface_view, so this also removes a view left by a holder
            // of the other kind. release() leaves the view in place, so it is removed here.
            final View current = findViewById(R.id.surface_view);
            if (current != null) {
                removeView(current);
            }

            final SurfaceView surfaceView = new SurfaceView(getContext());
            this.surfaceView = surfaceView;
            surfaceView.setId(R.id.surface_view);
            surfaceView.getHolder().addCallback(this);
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            addView(surfaceView, createLayoutParams());
        }

        /**
         * The state listener is cleared before release, so the player being released sends no
         * state changes to this view. Dropping the view reference makes a later start attach a
         * fresh view.
         */
        private void detachPlayer() {
            final VideoPlayer player = this.player;
            if (player != null) {
                player.setStateListener(null);
                player.setSurface(null);
                player.release();
                this.player = null;
            }
            this.surfaceView = null;
        }

        /**
         * A null on either side never matches.
         */
        public boolean isSource(String source) {
            return source != null && source.equals(this.source);
        }

        public void stop() {
            VideoPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        }

        /**
         * The first call only attaches a view, and the player is created in surfaceCreated. Later
         * calls restart the existing player, resetting it onto the new source first if that
         * changed. If no player exists yet, they do nothing.
         */
        public void start() {
            if (this.surfaceView == null) {
                attachSurfaceView();
            } else {
                VideoPlayer player = getPlayer();
                if (player != null) {
                    if (sourceChanged) {
                        player.reset();
                        player.setSource(this.source);
                        sourceChanged = false;
                    }
                    startPlayback(player);
                }
            }
        }

        public VideoPlayer getPlayer() {
            return this.player;
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        @Override
        public boolean release() {
            // The flag is tested and set under the lock, so only the first call detaches the
            // player and returns true.
            synchronized (this) {
                if (this.released) {
                    return false;
                }
                this.released = true;
            }
            detachPlayer();
            return true;
        }

        public void setLooping(final boolean value) {
            final VideoPlayer player = this.player;
            if (player != null) {
                player.setLooping(value);
            }
        }

        @Override
        public void setMute(boolean value) {
            VideoPlayer player = getPlayer();
            if (player != null) {
                player.setMuted(value);
            }
        }

        public void setSource(final String videoUri) {
            // An empty or null URI always counts as a change.
            if (TextUtils.isEmpty(videoUri) || !videoUri.equals(this.source)) {
                this.source = videoUri;
                this.sourceChanged = true;
            }
        }


        // SurfaceHolder.Callback

        public void surfaceCreated(final SurfaceHolder holder) {
            // A released holder must not create a player from a late callback; start replaces
            // such holders.
            if (released) {
                return;
            }
            VideoPlayer player = getPlayer();
            // The player is built once per holder. sourceChanged is cleared because the new player
            // already has the current source.
            if (player == null) {
                player = createPlayer(this);
                player.setPlayerListener(this);
                this.player = player;
                player.setSource(this.source);
                this.sourceChanged = false;
                player.setLooping(looping);
                player.setSurface(holder.getSurface());
            }
            startPlayback(player);
            // Playback is started before pausing so that a pending seek and clip range are applied
            // even while paused.
            if (paused) {
                player.pause();
            }
        }

        public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
            //stub
        }

        /**
         * Losing the surface ends this holder for good, and the AutoReleaseCallback is notified
         * afterwards if this call did the release.
         */
        public void surfaceDestroyed(final SurfaceHolder holder) {
            if (release()) {
                fireAutoRelease();
            }
        }

        // PlayerListener

        public void onVideoSizeChanged(final int width, final int height) {
            MonkeyPlayerView.this.onVideoSizeChanged(width, height);
        }


        public void onFirstFrame() {
            MonkeyPlayerView.this.onFirstFrame();
        }

    }

    private class TexturePlayerHolder implements PlayerHolder,
            TextureView.SurfaceTextureListener {

        private TextureView textureView;
        private VideoPlayer player;
        private boolean sourceChanged = false;
        private String source;
        private boolean released = false;

        public TexturePlayerHolder() {
        }

        private void attachTextureView() {
            final View current = findViewById(R.id.surface_view);
            if (current != null) {
                removeView(current);
            }

            final TextureView textureView = new TextureView(getContext());
            // The view stays invisible until onFirstFrame, so nothing shows before the first frame
            // arrives.
            textureView.setAlpha(0.0f);
            this.textureView = textureView;
            textureView.setId(R.id.surface_view);
            textureView.setSurfaceTextureListener(this);
            addView(textureView, createLayoutParams());
        }

        private void detachPlayer() {
            final VideoPlayer player = this.player;
            if (player != null) {
                player.setStateListener(null);
                player.setSurface(null);
                player.release();
                this.player = null;
            }
            this.textureView = null;
        }

        public boolean isSource(String source) {
            return source != null && source.equals(this.source);
        }

        /**
         * Hidden again here; onFirstFrame is what makes it visible.
         */
        public void stop() {
            if (this.textureView != null) {
                this.textureView.setAlpha(0.0f);
            }

            VideoPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        }

        public void start() {
            if (this.textureView == null) {
                attachTextureView();
            } else {
                VideoPlayer player = getPlayer();
                if (player != null) {
                    if (sourceChanged) {
                        player.reset();
                        player.setSource(this.source);
                        sourceChanged = false;
                    }
                    startPlayback(player);
                }
            }
        }

        public VideoPlayer getPlayer() {
            return this.player;
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        @Override
        public void setLooping(final boolean value) {
            final VideoPlayer player = this.player;
            if (player != null) {
                player.setLooping(value);
            }
        }

        @Override
        public void setMute(boolean value) {
            VideoPlayer player = getPlayer();
            if (player != null) {
                player.setMuted(value);
            }
        }

        @Override
        public void setSource(String videoUri) {
            if (TextUtils.isEmpty(videoUri) || !videoUri.equals(this.source)) {
                this.source = videoUri;
                this.sourceChanged = true;
            }
        }

        // TextureView.SurfaceTextureListener
        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture st, final int width, final int height) {
            Log.d("PlayerView", "Surface Created :" + st);
            if (released) {
                return;
            }
            VideoPlayer player = getPlayer();
            if (player == null) {
                player = createPlayer(this);
                this.player = player;
                player.setSource(this.source);
                this.sourceChanged = false;
                player.setLooping(looping);
                // The Surface wraps the SurfaceTexture handed in here. detachPlayer passes null to
                // the player before releasing it.
                player.setSurface(new Surface(st));
            }
            startPlayback(player);
            if (paused) {
                player.pause();
            }
        }

        public void onSurfaceTextureSizeChanged(final SurfaceTexture st, final int width, final int height) {
            //stub
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
            Log.d("PlayerView", "Surface Destroyed :" + st);

            if (release()) {
                fireAutoRelease();
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture st) {
            //stub
        }

        @Override
        public boolean release() {
            synchronized (this) {
                if (this.released) {
                    return false;
                }
                this.released = true;
            }
            detachPlayer();
            return true;
        }

        // PlayerListener
        @Override
        public void onVideoSizeChanged(int width, int height) {
            MonkeyPlayerView.this.onVideoSizeChanged(width, height);
        }

        @Override
        public void onFirstFrame() {
            if (this.textureView != null) {
                // Reveals the view that has been hidden since attachTextureView or stop.
                this.textureView.setAlpha(1.0f);
            }
            MonkeyPlayerView.this.onFirstFrame();
        }
    }
}
