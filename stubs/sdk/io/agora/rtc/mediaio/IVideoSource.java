// Stand-in for the Agora RTC SDK 2.x custom video source (io.agora.rtc.mediaio.IVideoSource),
// given to RtcEngine.setVideoSource; it pushes frames into the consumer it is handed.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();
}
