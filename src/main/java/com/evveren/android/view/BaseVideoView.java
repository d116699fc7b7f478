package com.evveren.android.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

/**
 * Plays a MediaPlayer's video through a GL effect. {@link #onFirstFrame()} runs (on the main
 * thread) when the first frame has been drawn.
 */
public class BaseVideoView extends GlFilterView {
    private MediaPlayer player;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private boolean firstFrameSeen;

    public BaseVideoView(Context context) {
        super(context);
    }

    /** Draws player's video with effect; the player gets its surface as soon as the GL texture exists. */
    protected void applyEffect(MediaPlayer player, Effect effect) {
        setEffect(effect);
        synchronized (this) {
            this.player = player;
            attachSurface();
        }
    }

    @Override
    protected void onSurfaceTextureReady(SurfaceTexture texture) {
        synchronized (this) {
            Surface oldSurface = surface;
            SurfaceTexture oldTexture = surfaceTexture;
            surfaceTexture = texture;
            surface = null;
            attachSurface();
            if (oldSurface != null) {
                oldSurface.release();
            }
            if (oldTexture != null && oldTexture != texture) {
                oldTexture.release();
            }
        }
    }

    private void attachSurface() {
        if (player == null || surfaceTexture == null) {
            return;
        }
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
        try {
            player.setSurface(surface);
        } catch (IllegalStateException e) {
            // A released player takes no surface.
        }
    }

    @Override
    protected void onFrameDrawn() {
        if (!firstFrameSeen) {
            firstFrameSeen = true;
            post(new Runnable() {
                @Override
                public void run() {
                    onFirstFrame();
                }
            });
        }
    }

    protected void onFirstFrame() {
    }
}
