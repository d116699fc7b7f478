// Stand-in for the Agora RTC SDK 2.x custom video renderer (io.agora.rtc.mediaio.IVideoSink),
// given to RtcEngine.setLocalVideoRenderer / setRemoteVideoRenderer.
package io.agora.rtc.mediaio;

public interface IVideoSink extends IVideoFrameConsumer {
    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();

    long getEGLContextHandle();

    int getBufferType();

    int getPixelFormat();
}
