package com.evveren.android.util.render;

import android.opengl.GLSurfaceView;

import com.evveren.android.util.render.frame.VideoFrame;

import java.nio.ByteBuffer;

/**
 * A GLSurfaceView.Renderer that renders pushed frames.
 */
public abstract class FrameRenderer implements GLSurfaceView.Renderer {

    /** Pushes a frame to be displayed.
     * @param frame The frame to be displayed.
     */
    public abstract void pushFrame(VideoFrame frame);

    /**
     * width, height and rotation describe the frame held in src. pushBytes takes the same values
     * for a byte array.
     */
    public abstract void pushBuffer(ByteBuffer src, int width, int height, int rotation);

    public abstract void pushBytes(byte[] src, int width, int height, int rotation);

    /** Releases the renderer. */
    public abstract void dispose();
}
