// Stand-in for the Meishe video editing SDK (com.meicam.sdk), a native vendor library not
// available here. The engine: callbacks come on the main thread, as the SDK's do; durations and
// positions follow that thread's clock (SystemClock.uptimeMillis).
// - Capture: the device count is android.hardware.Camera's; startCapturePreview reports caps,
//   resolution and preview-started (or a device error for a device that does not exist). No frames
//   are shown. Recording needs a running preview; it reports its duration every 100 ms and on
//   stopRecording writes a small placeholder file at the given path (no media is encoded).
// - Playback: plays a timeline span in real time (no picture): preloading, then EOF at the end;
//   getTimelineCurrentPosition follows the clock.
// - Compile: copies the top layer's first clip file (the last appended track that has clips) to the
//   output path, reporting progress 0, 50, 100 and then finished; it fails without clips or when
//   the copy fails. No effects, watermark or mixing are rendered.
package com.meicam.sdk;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;

public class NvsStreamingContext {

    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;

    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_360 = 0;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_480 = 1;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_720 = 2;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_1080 = 3;
    public static final int COMPILE_BITRATE_GRADE_LOW = 0;
    public static final int COMPILE_BITRATE_GRADE_MEDIUM = 1;
    public static final int COMPILE_BITRATE_GRADE_HIGH = 2;

    public static final int CAPTURE_DEVICE_ERROR_UNKNOWN = 1;

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int deviceIndex);

        void onCaptureDevicePreviewResolutionReady(int deviceIndex);

        void onCaptureDevicePreviewStarted(int deviceIndex);

        void onCaptureDeviceError(int deviceIndex, int errorType);

        void onCaptureDeviceStopped(int deviceIndex);

        void onCaptureDeviceAutoFocusComplete(int deviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int deviceIndex);

        void onCaptureRecordingError(int deviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int deviceIndex, long duration);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    private static NvsStreamingContext instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptureDeviceCallback captureDeviceCallback;
    private CaptureRecordingDurationCallback recordingDurationCallback;
    private PlaybackCallback playbackCallback;
    private CompileCallback compileCallback;
    private Hashtable<String, Object> compileConfigurations;

    private int state = STREAMING_ENGINE_STATE_STOPPED;
    private int previewDevice = -1;
    private NvsLiveWindow previewWindow;

    private String recordingPath;
    private long recordingStartedAt;
    private final Runnable recordingTick = new Runnable() {
        @Override
        public void run() {
            if (recordingPath == null) return;
            if (recordingDurationCallback != null) {
                recordingDurationCallback.onCaptureRecordingDuration(previewDevice, recordedMicros());
            }
            main.postDelayed(this, 100);
        }
    };

    private NvsTimeline playing;
    private long playStart;
    private long playEnd;
    private long playStartedAt;
    private final Runnable playbackEnd = new Runnable() {
        @Override
        public void run() {
            NvsTimeline timeline = playing;
            if (timeline == null) return;
            playing = null;
            state = STREAMING_ENGINE_STATE_STOPPED;
            if (playbackCallback != null) playbackCallback.onPlaybackEOF(timeline);
        }
    };

    private NvsStreamingContext() {
    }

    public static synchronized NvsStreamingContext init(Context context, String licensePath, int flags) {
        if (instance == null) instance = new NvsStreamingContext();
        return instance;
    }

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    public static synchronized void close() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        recordingDurationCallback = callback;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
        compileConfigurations = configurations;
    }

    public int getStreamingEngineState() {
        return state;
    }

    // ---- timelines ----

    public NvsTimeline createTimeline(NvsVideoResolution videoRes, NvsRational videoFps, NvsAudioResolution audioRes) {
        if (videoRes == null || videoRes.imageWidth <= 0 || videoRes.imageHeight <= 0 || videoFps == null) {
            return null;
        }
        return new NvsTimeline(videoRes, videoFps, audioRes);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        if (timeline == null) return false;
        if (timeline == playing) stop();
        return true;
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow window) {
        return timeline != null && window != null;
    }

    public boolean connectTimelineWithLiveWindowExt(NvsTimeline timeline, NvsLiveWindowExt window) {
        return timeline != null && window != null;
    }

    // ---- capture ----

    public int getCaptureDeviceCount() {
        return Camera.getNumberOfCameras();
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow window) {
        previewWindow = window;
        return window != null;
    }

    public boolean startCapturePreview(final int deviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        if (deviceIndex < 0 || deviceIndex >= getCaptureDeviceCount() || previewWindow == null) {
            main.post(() -> {
                if (captureDeviceCallback != null) {
                    captureDeviceCallback.onCaptureDeviceError(deviceIndex, CAPTURE_DEVICE_ERROR_UNKNOWN);
                }
            });
            return false;
        }
        stopPlayback();
        previewDevice = deviceIndex;
        state = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        main.post(() -> {
            if (captureDeviceCallback == null) return;
            captureDeviceCallback.onCaptureDeviceCapsReady(deviceIndex);
            captureDeviceCallback.onCaptureDevicePreviewResolutionReady(deviceIndex);
            captureDeviceCallback.onCaptureDevicePreviewStarted(deviceIndex);
        });
        return true;
    }

    public boolean startRecording(String outputFilePath, int flags) {
        if (state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW || outputFilePath == null) return false;
        File parent = new File(outputFilePath).getAbsoluteFile().getParentFile();
        if (parent == null || !parent.isDirectory()) return false;
        recordingPath = outputFilePath;
        recordingStartedAt = SystemClock.uptimeMillis();
        state = STREAMING_ENGINE_STATE_CAPTURERECORDING;
        main.postDelayed(recordingTick, 100);
        return true;
    }

    public void stopRecording() {
        final String path = recordingPath;
        if (path == null) return;
        final long duration = recordedMicros();
        recordingPath = null;
        main.removeCallbacks(recordingTick);
        state = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        final int device = previewDevice;
        boolean written;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(("meishe stand-in recording, duration us=" + duration + "\n").getBytes(StandardCharsets.UTF_8));
            written = true;
        } catch (IOException e) {
            written = false;
        }
        final boolean ok = written;
        main.post(() -> {
            if (captureDeviceCallback == null) return;
            if (ok) {
                if (recordingDurationCallback != null) {
                    recordingDurationCallback.onCaptureRecordingDuration(device, duration);
                }
                captureDeviceCallback.onCaptureRecordingFinished(device);
            } else {
                captureDeviceCallback.onCaptureRecordingError(device);
            }
        });
    }

    private long recordedMicros() {
        return (SystemClock.uptimeMillis() - recordingStartedAt) * 1000L;
    }

    // ---- playback ----

    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode,
                                    boolean preload, int flags) {
        if (timeline == null) return false;
        long end = endTime < 0 ? timeline.getDuration() : Math.min(endTime, timeline.getDuration());
        if (startTime < 0 || startTime >= end) return false;
        stop();
        playing = timeline;
        playStart = startTime;
        playEnd = end;
        playStartedAt = SystemClock.uptimeMillis();
        state = STREAMING_ENGINE_STATE_PLAYBACK;
        if (preload) {
            main.post(() -> {
                if (playbackCallback != null && playing == timeline) {
                    playbackCallback.onPlaybackPreloadingCompletion(timeline);
                }
            });
        }
        main.postDelayed(playbackEnd, (end - startTime) / 1000L);
        return true;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        if (timeline == null || timeline != playing) return 0;
        long position = playStart + (SystemClock.uptimeMillis() - playStartedAt) * 1000L;
        return Math.min(position, playEnd);
    }

    /** Stops playback, recording and the capture preview. */
    public void stop() {
        stopPlayback();
        if (recordingPath != null) stopRecording();
        if (previewDevice >= 0) {
            final int device = previewDevice;
            previewDevice = -1;
            main.post(() -> {
                if (captureDeviceCallback != null) captureDeviceCallback.onCaptureDeviceStopped(device);
            });
        }
        state = STREAMING_ENGINE_STATE_STOPPED;
    }

    private void stopPlayback() {
        final NvsTimeline timeline = playing;
        if (timeline == null) return;
        playing = null;
        main.removeCallbacks(playbackEnd);
        state = STREAMING_ENGINE_STATE_STOPPED;
        main.post(() -> {
            if (playbackCallback != null) playbackCallback.onPlaybackStopped(timeline);
        });
    }

    // ---- compile ----

    public boolean compileTimeline(final NvsTimeline timeline, long startTime, long endTime, final String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null || outputFilePath == null) return false;
        stop();
        state = STREAMING_ENGINE_STATE_COMPILE;
        final File source = topLayerFile(timeline);
        Thread worker = new Thread(() -> {
            main.post(() -> progress(timeline, 0));
            boolean ok = false;
            if (source != null) {
                try {
                    Files.copy(source.toPath(), new File(outputFilePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    ok = true;
                } catch (IOException ignored) {
                    // reported as a failed compile below
                }
            }
            final boolean done = ok;
            main.post(() -> {
                state = STREAMING_ENGINE_STATE_STOPPED;
                if (compileCallback == null) return;
                if (done) {
                    compileCallback.onCompileProgress(timeline, 50);
                    compileCallback.onCompileProgress(timeline, 100);
                    compileCallback.onCompileFinished(timeline);
                } else {
                    compileCallback.onCompileFailed(timeline);
                }
            });
        }, "meishe-standin-compile");
        worker.setDaemon(true);
        worker.start();
        return true;
    }

    private void progress(NvsTimeline timeline, int percent) {
        if (compileCallback != null) compileCallback.onCompileProgress(timeline, percent);
    }

    private static File topLayerFile(NvsTimeline timeline) {
        for (int i = timeline.videoTrackCount() - 1; i >= 0; i--) {
            NvsVideoTrack track = timeline.getVideoTrackByIndex(i);
            if (track.getClipCount() > 0) {
                return new File(track.getClipByIndex(0).getFilePath());
            }
        }
        return null;
    }
}
