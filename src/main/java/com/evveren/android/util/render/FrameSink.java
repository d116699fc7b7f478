/*
 * Adapts frames arriving through the RTC engine's IVideoSink interface into calls on a
 * FrameRenderer. Byte-array and ByteBuffer frames are forwarded with their size and rotation, and
 * disposal disposes the renderer. The buffer type and pixel format are fixed at construction and
 * reported back unchanged.
 */
package com.evveren.android.util.render;

import io.agora.rtc.mediaio.IVideoSink;

import com.evveren.android.util.render.frame.VideoFrame;

import java.nio.ByteBuffer;

/**
 * An implementation of {@code IVideoSink} that pushes received frames to a {@link FrameRenderer}.
 */

public class FrameSink implements IVideoSink {

    private FrameRenderer renderer;

    private int bufferType;

    private int pixelFormat;

    public FrameSink(FrameRenderer renderer, int bufferType, int pixelFormat) {
        this.renderer = renderer;
        this.bufferType = bufferType;
        this.pixelFormat = pixelFormat;
    }

    // Composes video frame and pushes to renderer.
    public void deliverFrame(VideoFrame videoFrame) {
        // A null frame is replaced by an empty VideoFrame, so the renderer always receives an
        // object.
        if (videoFrame == null)
            videoFrame = new VideoFrame();

        renderer.pushFrame(videoFrame);
    }

    @Override
    public int getBufferType() {
        return bufferType;
    }

    @Override
    public int getPixelFormat() {
        return pixelFormat;
    }

    /**
     * Reports success without doing any setup.
     */
    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public void onStop() {
        //Intentional empty.
    }

    @Override
    public void onDispose() {
        renderer.dispose();
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int pixelFormat,
                                      int width, int height,
                                      int rotation, long timestamp) {
        // The pixelFormat and timestamp arguments are not forwarded; the renderer gets only the
        // data, size and rotation.
        renderer.pushBytes(
                data,
                width,
                height,
                rotation
        );
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int pixelFormat, int width, int height, int rotation, long timestamp) {
        // Passes the buffer itself with its size and rotation.
        renderer.pushBuffer(
                buffer,
                width,
                height,
                rotation);
    }

    @Override
    public void consumeTextureFrame(int textureId, int fmt, int width, int height, int rotation, long timestamp, float[] mtx) {
    }

    @Override
    public long getEGLContextHandle() {
        return 0L;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
