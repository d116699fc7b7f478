package com.evveren.android.util.timeline;

import com.evveren.android.CCApplication;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Owns the video editing engine (NvsStreamingContext) and the timelines built on it for the famous
 * (idol) clips: 720x1280 portrait at 25 fps with 44.1 kHz stereo sound by default.
 */
public class TimelineManager {

    private static final int SHORT_SIDE = 720;
    private static final int LONG_SIDE = 1280;
    private static final int COMPILE_BITRATE = 2500000;

    private static TimelineManager instance;

    private final NvsStreamingContext streamingContext;
    private final List<NvsTimeline> timelines = new ArrayList<>();

    private TimelineManager() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context == null) {
            context = NvsStreamingContext.init(CCApplication.getInstance(), null, 0);
        }
        streamingContext = context;
    }

    public static synchronized TimelineManager getInstance() {
        if (instance == null) {
            instance = new TimelineManager();
        }
        return instance;
    }

    public NvsStreamingContext getStreamingContext() {
        return streamingContext;
    }

    /**
     * A new timeline kept by this manager until removeTimeline; null when the engine refuses it.
     */
    public NvsTimeline createDefaultTimeline(boolean landscape) {
        NvsVideoResolution videoRes = new NvsVideoResolution();
        videoRes.imageWidth = landscape ? LONG_SIDE : SHORT_SIDE;
        videoRes.imageHeight = landscape ? SHORT_SIDE : LONG_SIDE;
        videoRes.imagePAR = new NvsRational(1, 1);
        NvsAudioResolution audioRes = new NvsAudioResolution();
        audioRes.sampleRate = 44100;
        audioRes.channelCount = 2;
        NvsTimeline timeline = streamingContext.createTimeline(videoRes, new NvsRational(25, 1), audioRes);
        if (timeline != null) {
            timelines.add(timeline);
        }
        return timeline;
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        timelines.remove(timeline);
        return streamingContext.removeTimeline(timeline);
    }

    /**
     * Stops whatever the engine is doing (capture, playback or compile).
     */
    public void release() {
        if (streamingContext.getStreamingEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_STOPPED) {
            streamingContext.stop();
        }
    }

    public void applyDefaultCompileConfigurations() {
        Hashtable<String, Object> configurations = new Hashtable<>();
        configurations.put("bitrate", COMPILE_BITRATE);
        streamingContext.setCompileConfigurations(configurations);
    }

    /**
     * Compiles the timeline from its start to maxDuration (microseconds) at most, into outputPath.
     */
    public static boolean compileTimeline(NvsStreamingContext context, NvsTimeline timeline, String outputPath,
                                          long maxDuration) {
        long end = Math.min(timeline.getDuration(), maxDuration);
        return context.compileTimeline(timeline, 0, end, outputPath,
                NvsStreamingContext.COMPILE_VIDEO_RESOLUTION_GRADE_720,
                NvsStreamingContext.COMPILE_BITRATE_GRADE_HIGH, 0);
    }
}
