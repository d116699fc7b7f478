/*
 * Drives a screen that records the camera alongside a material video, plays the two back together
 * in a loop, and compiles them into one output video in DCIM. The constructor registers capture,
 * recording-duration and playback callbacks on the streaming context shared through
 * TimelineManager. setMaterial must run before playback or compose, because both read the
 * material's local path and the duration it loads. A compose starts at requestStateChange, moves
 * to a worker thread to render the sticker view to a PNG, then returns to the UI thread to build
 * and compile a timeline, and ends in buildCoverImage and view.onRetry. Most view updates are
 * posted to the UI thread and checked against isActivityActive both before and after posting.
 */
package com.evveren.android.mvp.famous;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsLiveWindowExt;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.VideoInfo;
import com.evveren.android.data.response.IdolModeInfoResponse;
import com.evveren.android.mvp.common.ActivityHost;
import com.evveren.android.mvp.common.BasePresenter;
import com.evveren.android.util.AppCheckUtils;
import com.evveren.android.util.ClipboardUtils;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.FileUtils;
import com.evveren.android.util.MediaScanUtils;
import com.evveren.android.util.TaskExecutor;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.timeline.TimelineManager;
import com.evveren.android.wxapi.WxShareHelper;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter and contract in one class; the view it gets in the constructor is also returned as the
 * ActivityHost and cast to FamousChatActivity in share.
 */
public class FamousChatPresenter extends BasePresenter
        implements FamousChatContract, FamousChatContract.FamousPresenter {

    private static final Logger logger = LoggerFactory.getLogger("FamousChatPresenter");

    private FamousChatContract.FamousChatView view;

    private OldUser user;
    private MonkeyFamous material;
    private VideoInfo videoInfo;

    /**
     * Volatile because compile callbacks and UI code both write it; it is cleared once a compose
     * finishes or fails, and pausePlayback reads it to decide whether to stop the context.
     */
    private volatile boolean live;

    /**
     * Shared context taken from TimelineManager; this presenter replaces its capture, duration and
     * playback callbacks when constructed.
     */
    private NvsStreamingContext streamingContext;
    /**
     * Timeline that startPlayback rebuilds each time; playFrom and pausePlayback work only on this
     * one.
     */
    private NvsTimeline playbackTimeline;
    private NvsTimeline previewTimeline;
    /**
     * Capture device index passed to startCapturePreview, chosen once in the constructor.
     */
    private int cameraId;
    private boolean previewing;
    private boolean playing;

    private boolean recording = false;


    /**
     * Last requested state, forwarded with every progress update to view.onWindowSizeChanged; -1
     * until requestStateChange runs.
     */
    private int requestState = -1;
    private static final int REQUEST_STATE_RECORD = 1;

    /**
     * Bit set, not a plain enum: PREVIEW (1) is set when a compose is requested and COMPOSING (2)
     * is added when compilation finishes, so both can be set at once (value 3).
     */
    private int stage = 0;
    private static final int COMPOSE_STAGE_FREE = 0;
    private static final int COMPOSE_STAGE_PREVIEW = 1;
    private static final int COMPOSE_STAGE_COMPOSING = 2;

    /**
     * Both feed getEditableDuration; materialDuration is in microseconds (metadata milliseconds
     * times 1000), and recordDuration holds the last positive value from the recording-duration
     * callback.
     */
    private long recordDuration;
    private long materialDuration;

    /**
     * recordFile is fixed per presenter, outputFile is set when compilation starts, and
     * watermarkFile holds the rendered sticker PNG; clearTempFiles deletes them.
     */
    private File recordFile;
    private File outputFile;
    private File watermarkFile;

    /**
     * Last compose timeline, kept so the next buildComposeTimeline can remove it from
     * TimelineManager first.
     */
    NvsTimeline composeTimeline;

    private NvsStreamingContext.CaptureDeviceCallback captureDeviceCallback = new NvsStreamingContext
            .CaptureDeviceCallback() {
        @Override
        public void onCaptureDevicePreviewResolutionReady(int deviceIndex) {

        }

        // Fires on an SDK thread; the activity check is repeated inside the posted Runnable
        // because the activity may go away before it runs.
        @Override
        public void onCaptureDevicePreviewStarted(int deviceIndex) {
            if (isActivityActive()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityActive()) {
                            view.onPreviewReady();
                        }
                    }
                });
            }
        }

        @Override
        public void onCaptureDeviceStopped(int deviceIndex) {
        }

        @Override
        public void onCaptureDeviceError(int deviceIndex, int errorType) {
            if (isActivityActive()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityActive()) {
                            view.onStopped();
                        }
                    }
                });
            }
        }

        @Override
        public void onCaptureRecordingError(int errorType) {
        }

        @Override
        public void onCaptureDeviceCapsReady(int deviceIndex) {
        }

        @Override
        public void onCaptureDeviceAutoFocusComplete(int deviceIndex, boolean result) {
        }

        // Reports the fixed record file path, so the view gets the file that startRecording wrote
        // to.
        @Override
        public void onCaptureRecordingFinished(int deviceIndex) {
            if (isActivityActive()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityActive()) {
                            view.onVideoSaved(getRecordFile().getAbsolutePath());
                        }
                    }
                });
            }
        }
    };

    private NvsStreamingContext.CaptureRecordingDurationCallback recordDurationCallback = new NvsStreamingContext
            .CaptureRecordingDurationCallback() {
        @Override
        public void onCaptureRecordingDuration(int deviceIndex, long duration) {
            // Zero or negative reports are ignored, so the last positive duration stays the
            // recorded length.
            if (duration > 0) {
                recordDuration = duration;
            }
        }
    };

    private NvsStreamingContext.PlaybackCallback playbackCallback = new NvsStreamingContext.PlaybackCallback() {
        @Override
        public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
            if (isActivityActive()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityActive()) {
                            view.showPreviewFadeIn();
                        }
                    }
                });
            }
        }

        @Override
        public void onPlaybackStopped(NvsTimeline nvsTimeline) {
            playing = false;
        }

        // playing must be cleared before playFrom(0), because playFrom returns early without
        // seeking while playing is true; this restarts the timeline for an endless loop.
        @Override
        public void onPlaybackEOF(NvsTimeline nvsTimeline) {
            playing = false;
            // loop
            playFrom(0);
        }
    };

    /**
     * Position saved by pausePlayback and used by resumePlayback; startPlayback resets it to 0.
     */
    private long playbackPosition;

    /**
     * Running total that addProgress increments and setProgress stores; requestStateChange resets
     * it to 0.
     */
    private int composeProgress;

    public FamousChatPresenter(FamousChatContract.FamousChatView view) {
        streamingContext = TimelineManager.getInstance().getStreamingContext();
        streamingContext.setCaptureDeviceCallback(captureDeviceCallback);
        streamingContext.setCaptureRecordingDurationCallback(recordDurationCallback);
        streamingContext.setPlaybackCallback(playbackCallback);
        // With two or more capture devices index 1 is used, otherwise index 0.
        if (streamingContext.getCaptureDeviceCount() > 1) {
            cameraId = 1;
        } else {
            cameraId = 0;
        }

        this.view = view;
        this.live = true;
        // The millisecond timestamp gives each presenter its own source file in the vedit
        // directory.
        recordFile = new File(FileUtils.getVeditDirectory(CCApplication.getInstance()), "mf_source" +
                System.currentTimeMillis() + ".mp4");
        // Asynchronous; user stays null until onFetched runs.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                FamousChatPresenter.this.user = user;
            }
        });
    }

    /**
     * Copies the bundled asset into the cache on first use and reuses the cached copy after that;
     * returns null if the copy fails.
     */
    private File getShareImageFile() {
        File file = new File(FileUtils.getDefaultCacheDirectory(), "mf_share.png");
        if (file.exists()) {
            return file;
        }

        if (FileUtils.copyAsset(CCApplication.getInstance().getResources(), "mf_share.png", file)) {
            return file;
        }

        return null;
    }

    private File getOutputBackgroundFile() {
        File file = new File(FileUtils.getDefaultCacheDirectory(), "famous_video_output_bkg.png");
        if (file.exists()) {
            return file;
        }

        if (FileUtils.copyAsset(CCApplication.getInstance().getResources(), "famous_video_output_bkg.png", file)) {
            return file;
        }

        return null;
    }

    /**
     * Builds three video tracks over the shared editable duration: the background image, the
     * material scaled to 0.9, and the recording scaled smaller and moved by screen-size-dependent
     * offsets, with the sticker PNG as a watermark. Returns null at the first failed step.
     */
    private NvsTimeline buildComposeTimeline() {

        final TimelineManager timelineManager = TimelineManager.getInstance();

        // Removes the previous compose timeline so repeated composes do not pile up timelines in
        // TimelineManager.
        if (composeTimeline != null) {
            timelineManager.removeTimeline(composeTimeline);
        }

        final File recordFile = getRecordFile();
        if (!recordFile.exists()) {
            return null;
        }

        File materialFile = new File(material.getLocalVideoPath());
        if (!materialFile.exists()) {
            return null;
        }

        final NvsTimeline timeline = TimelineManager.getInstance().createDefaultTimeline(false);
        if (timeline == null) {
            return null;
        }

        // Stored before the remaining checks, so a timeline that fails later is still removed by
        // the next build.
        this.composeTimeline = timeline;
        long editDuration = getEditableDuration();
        if (editDuration <= 0) {
            return null;
        }

        // This local is the background image, not the outputFile field; it becomes the first
        // track.
        File outputFile = getOutputBackgroundFile();
        if (outputFile == null) {
            return null;
        }

        // Appended before the material and recording tracks, with the same duration.
        appendWatermarkTrack(composeTimeline, outputFile, editDuration);

        NvsVideoTrack track = timeline.appendVideoTrack();

        NvsVideoClip videoClip = track
                .addClip(materialFile.getAbsolutePath(), 0L, 0L, editDuration);
        if (videoClip == null) {
            return null;
        }

        videoClip.setPanAndScan(0, 1);

        // Without the Transform 2D effect the scale and offset settings below have nothing to
        // apply to, so a null effect fails the build.
        NvsFx fx = videoClip.appendBuiltinFx("Transform 2D");
        if (fx == null) {
            return null;
        }

        fx.setFloatVal("Scale X", 0.89999997615814209);
        fx.setFloatVal("Scale Y", 0.89999997615814209);
        // Only the material track gets this gain call; the recording track gets none.
        track.setVolumeGain(1, 1);

        // append video

        track = timeline.appendVideoTrack();

        if (track == null) {
            return null;
        }

        videoClip = track.addClip(recordFile.getAbsolutePath(), 0, 0, editDuration);
        if (videoClip == null) {
            return null;
        }

        videoClip.setPanAndScan(0, 1);

        fx = videoClip.appendBuiltinFx("Transform 2D");
        if (fx == null) {
            return null;
        }

        Resources resources = view.getContext().getResources();
        DisplayMetrics display = resources.getDisplayMetrics();
        // The compose scale and all offsets below are 0.9 times their playback values in
        // startPlayback (0.24 ≈ 0.9 × 0.2667), the same factor the material is scaled by.
        double scale = 0.24000000953674316;

        fx.setFloatVal("Scale X", scale);
        fx.setFloatVal("Scale Y", scale);

        // The offset depends on the screen: up to 720x1280 uses the raw dimen pixels; width
        // exactly 1080 with height above 1920 scales the X dimen by 1.2; anything else scales by
        // 0.8. Example: a 720x1280 screen with record_x of 300 px gives Trans X = -0.9 × (300 -
        // 264) = -32.4.
        if (display.widthPixels <= 720 && display.heightPixels <= 1280) {

            fx.setFloatVal("Trans X", -0.9f * (resources.getDimensionPixelSize(R.dimen
                    .monkey_famous_record_x) - 264f));
            fx.setFloatVal("Trans Y", 0.9f * (469.33334f - resources.getDimensionPixelSize(R.dimen
                    .monkey_famous_record_y)));
        } else if (display.widthPixels == 1080 && display.heightPixels > 1920) {

            fx.setFloatVal("Trans X", -0.9f * ((resources.getDimensionPixelSize(R.dimen
                    .monkey_famous_record_x) * 1.2f) - 264f));
            fx.setFloatVal("Trans Y", 0.9f * (469.33334f - (resources.getDimensionPixelSize(R.dimen
                    .monkey_famous_record_y) * 0.8f)));
        } else {

            fx.setFloatVal("Trans X", -0.9f * ((resources.getDimensionPixelSize(R.dimen
                    .monkey_famous_record_x) * 0.8f) - 264f));
            fx.setFloatVal("Trans Y", 0.9f * (469.33334f - (resources.getDimensionPixelSize(R.dimen
                    .monkey_famous_record_y) * 0.8f)));
        }

        // The sticker PNG from saveStickerImage is added only if it exists; without it the
        // timeline is still returned.
        if (this.watermarkFile != null && this.watermarkFile.exists()) {
            timeline.addWatermark(this.watermarkFile.getAbsolutePath(), 0, 0, 1.0f, 1, 36, 64);
        }

        return composeTimeline;
    }

    /**
     * The shorter of the two lengths, so neither clip runs past its end; e.g. a record of
     * 8,000,000 and a material of 12,000,000 gives 8,000,000. It is 0 until both values are known.
     */
    private long getEditableDuration() {
        return recordDuration > materialDuration ? materialDuration : recordDuration;
    }

    /**
     * Re-posts itself to a worker thread when called on the main thread, because rendering and
     * saving the sticker bitmap is file work; composeVideo is then sent back to the UI thread.
     */
    private void startCompose() {

        if (TaskExecutor.isMainThread()) {
            runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    startCompose();
                }
            });
            return;
        }

        if (!isActivityActive()) {
            return;
        }

        // Each addProgress here adds 20, on top of the 20 from requestStateChange.
        addProgress(20);
        saveStickerImage();

        final File shareImage = getShareImageFile();

        addProgress(20);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                composeVideo(shareImage);
            }
        });
    }

    /**
     * Renders the sticker view to a bitmap and writes it to a new timestamped PNG, which
     * buildComposeTimeline reads through the watermarkFile field.
     */
    private void saveStickerImage() {
        Bitmap viewBitmap = ViewUtils.getViewBitmap(view.getStickerView());

        // The factor is 1152 over the bitmap height; e.g. a 576-px-tall rendering gets factor 2.
        viewBitmap = FileUtils.scaleBitmap(viewBitmap, 1152f / viewBitmap.getHeight(), true);

        watermarkFile = new File(FileUtils.getVeditDirectory(CCApplication.getInstance()), "sticker" +
                System.currentTimeMillis() + ".png");

        FileUtils.saveBitmap(viewBitmap, watermarkFile);
    }


    /**
     * Must run on the UI thread; if called elsewhere it re-posts itself. It stores the total and
     * passes it with requestState to view.onWindowSizeChanged.
     */
    private void setProgress(int progress) {
        if (!TaskExecutor.isMainThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setProgress(progress);
                }
            });
            return;
        }

        this.composeProgress = progress;
        if (isActivityActive()) {
            view.onWindowSizeChanged(progress, requestState);
        }
    }

    /**
     * Adding on the UI thread means increments from worker and compile-callback threads are
     * applied one at a time to composeProgress.
     */
    private void addProgress(int delta) {
        if (!TaskExecutor.isMainThread()) {
            runOnUiThread(() -> addProgress(delta));
            return;
        }

        setProgress(this.composeProgress + delta);
    }

    /**
     * Passes the raw compile percentage to view.updateSaveProgress, separate from the running
     * composeProgress total.
     */
    private void updateComposeProgress(final int progress) {
        if (!TaskExecutor.isMainThread()) {
            runOnUiThread(() -> updateComposeProgress(progress));
            return;
        }

        if (isActivityActive()) {
            view.updateSaveProgress(progress);
        }
    }

    /**
     * Runs on a worker thread; it sets materialDuration and posts a thumbnail. Any failure, such
     * as a missing duration tag, is only logged, and materialDuration keeps its old value.
     */
    private void loadMaterialPreview(final String path) {
        if (TaskExecutor.isMainThread()) {
            runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    loadMaterialPreview(path);
                }
            });
            return;
        }

        MediaMetadataRetriever retriever = null;

        try {

            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);

            materialDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // The metadata is in milliseconds; multiplying by 1000 gives microseconds.
            materialDuration *= 1000;

            // getFrameAtTime takes microseconds, so this is the frame at 0.5 s.
            final Bitmap bitmap = retriever.getFrameAtTime(500 * 1000);
            if (bitmap != null) {
                if (isActivityActive()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityActive()) {
                                view.showThumbnail(bitmap);
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    // Declared to throw since API 29.
                    retriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The recording and sticker files are always deleted; the compiled output is deleted only when
     * keepOutput is false.
     */
    public void clearTempFiles(boolean keepOutput) {
        if (!keepOutput) {
            FileUtils.deleteRecursively(outputFile);
        }

        FileUtils.deleteRecursively(recordFile);
        FileUtils.deleteRecursively(watermarkFile);
    }

    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public ActivityHost getHost() {
        return view;
    }

    public MonkeyFamous getMaterial() {
        return material;
    }

    public File getRecordFile() {
        return recordFile;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Saves the current position for resumePlayback. The context is stopped only after live has
     * been cleared by a finished or failed compose; while live it keeps running.
     */
    public void pausePlayback() {
        if (playing && playbackTimeline != null) {
            playing = false;
            playbackPosition = streamingContext.getTimelineCurrentPosition(playbackTimeline);
            if (!live) {
                streamingContext.stop();
            }
        }
    }

    /**
     * Resumes from the saved position; if still playing, playFrom returns without seeking.
     */
    public void resumePlayback() {
        if (playbackTimeline == null) {
            return;
        }

        playFrom(playbackPosition);
    }

    public void startRecordFlow() {
        requestStateChange(REQUEST_STATE_RECORD);
    }

    /**
     * Only asks MediaScanUtils to scan the output file; does nothing when no output exists.
     */
    public void openOutputFile() {
        if (outputFile == null || !outputFile.exists()) {
            return;
        }

        MediaScanUtils.scanVideoFiles(CCApplication.getInstance(), outputFile.getAbsolutePath());
    }

    /**
     * Ignores repeat calls while recording. It deletes any earlier recording and sets
     * recordDuration to 0, so the duration callback fills in only the new take.
     */
    public void startRecording() {

        if (recording) {
            return;
        }

        final File file = getRecordFile();
        file.delete();

        recording = true;
        recordDuration = 0;
        // Music is paused only when DeviceInfo reports a positive volume for stream 3.
        if (DeviceInfo.getStreamVolume(CCApplication.getInstance(), 3) > 0) {
            DeviceInfo.pauseMusic();
        }

        streamingContext.startRecording(file.getAbsolutePath(), 32);
    }

    /**
     * Only clears the flag so the next startCameraPreview connects again; nothing is called on the
     * streaming context here.
     */
    public void stopPreview() {
        if (!previewing) {
            return;
        }

        previewing = false;
    }

    /**
     * The finished callback later reports the saved file through view.onVideoSaved.
     */
    public void stopRecording() {
        if (recording) {
            recording = false;
            streamingContext.stopRecording();
        }
    }

    /**
     * From the free stage it sets the PREVIEW bit, resets progress, checks that both source files
     * exist and starts a compose. It returns false if the activity is inactive or a file is
     * missing (a missing file also sets stage back to 0). Later calls only store the new state,
     * or, once COMPOSING is set, finish again with the existing output.
     */
    public boolean requestStateChange(int newState) {
        if (stage == COMPOSE_STAGE_FREE) {
            requestState = newState;
            stage |= COMPOSE_STAGE_PREVIEW;

            composeProgress = 0;
            // Called before the activity check, so the view is reset to 0 progress for the new
            // state.
            view.onWindowSizeChanged(0, newState);

            if (!isActivityActive()) {
                return false;
            }

            File recordFile = getRecordFile();
            if (!recordFile.exists()) {
                stage = 0;
                view.showError(new IllegalStateException("Record file not exist."));
                return false;
            }

            File materialFile = new File(this.material.getLocalVideoPath());
            if (!materialFile.exists()) {
                stage = 0;
                view.showError(new IllegalStateException("Material file not exist."));
                return false;
            }

            addProgress(20);

            startCompose();

            return true;
        } else if ((stage & COMPOSE_STAGE_COMPOSING) != 0) {
            requestState = newState;
            onComposeFinished(outputFile);
        } else if ((stage & COMPOSE_STAGE_PREVIEW) != 0) {
            requestState = newState;
        }


        return true;
    }

    /**
     * Returns true without seeking when already playing, and false when no playback timeline
     * exists. A negative position is clamped to 0, and playback runs to the timeline's end.
     */
    private boolean playFrom(long position) {
        if (playing) {
            return true;
        }

        if (playbackTimeline == null) {
            return false;
        }

        streamingContext.playbackTimeline(playbackTimeline, position < 0 ? 0 : position, playbackTimeline
                .getDuration(), 0, true, 0);
        playing = true;
        return true;
    }

    /**
     * Success clears live and calls view.onRetry; any failure while making the cover is shown as
     * an empty Exception.
     */
    private void onComposeFinished(File composedFile) {
        if (buildCoverImage(composedFile)) {
            live = false;
            view.onRetry();
        } else {
            view.showError(new Exception());
        }
    }

    /**
     * Returns true at once if a cover file already exists. A first call creates VideoInfo from the
     * editable duration and the given path; a VideoInfo without a cover file keeps its fields and
     * only gets a new cover.
     */
    private boolean buildCoverImage(File videoFile) {
        if (videoInfo != null) {
            if (videoInfo.getCoverPath() != null && new File(videoInfo.getCoverPath()).exists()) {
                return true;
            }
        } else {
            videoInfo = new VideoInfo();
            long editDuration = getEditableDuration();
            videoInfo.setTotalDuration(editDuration);
            videoInfo.setEditDuration(editDuration);
            videoInfo.setFinalVideoPath(videoFile.getAbsolutePath());
        }

        MediaMetadataRetriever retriever = null;
        Bitmap coverBitmap = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile.getAbsolutePath());

            // Falls back to the file's own duration metadata (milliseconds times 1000) when the
            // editable duration was 0 or less.
            if (videoInfo.getEditDuration() <= 0) {
                videoInfo.setTotalDuration(1000 * Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever
                        .METADATA_KEY_DURATION)));
                videoInfo.setEditDuration(videoInfo.getTotalDuration());
            }

            // Frame at 1,000,000 µs, i.e. 1 s in.
            coverBitmap = retriever.getFrameAtTime(1000000L);
            final File coverFile = new File(FileUtils.getVeditDirectory(CCApplication.getInstance()), FileUtils
                    .generateFileName(videoFile.getAbsolutePath(), "_final.webp", false));
            // Passes 1024 × 100 = 102,400 to saveBitmap; a false return fails the cover and the
            // whole finish.
            if (!FileUtils.saveBitmap(coverBitmap, coverFile, 1024L * 100L)) {
                return false;
            }

            videoInfo.setCoverPath(coverFile.getAbsolutePath());

            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on every exit path, including the early returns, so the retriever and cover
            // bitmap are released whether or not the cover was saved.
            if (retriever != null) {
                try {
                    // Declared to throw since API 29.
                    retriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }

            if (coverBitmap != null) {
                coverBitmap.recycle();
            }
        }

        return false;
    }

    /**
     * Runs on the UI thread, posted from startCompose. If an output already exists it skips
     * compilation. Otherwise it builds the timeline, sets outputFile and starts compiling; the
     * callbacks finish the flow.
     */
    private void composeVideo(File watermarkFile) {

        if (!isActivityActive()) {
            return;
        }

        // Compile settings are applied before checking for an existing output or building a
        // timeline.
        TimelineManager.getInstance().applyDefaultCompileConfigurations();

        if (outputFile != null && outputFile.exists()) {
            onComposeFinished(outputFile);
            return;
        }

        // A failed build sets stage back to 0 so a new requestStateChange can start over; live is
        // cleared only when the activity is still active.
        NvsTimeline timeline = buildComposeTimeline();
        if (timeline == null) {
            stage = 0;
            if (isActivityActive()) {
                live = false;
                view.showError(new IllegalStateException("Create timeline fail"));
            }
            return;
        }

        Resources resources = view.getContext().getResources();
        addProgress(20);

        // Timestamped name in the public DCIM folder. It is stored in outputFile before compiling,
        // so requestStateChange and clearTempFiles can refer to it.
        final File output = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "evveren_" + System.currentTimeMillis() + ".mp4");
        outputFile = output;

        // A new callback is set for each compose, so lastProgress starts at 0 for each
        // compilation.
        streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            int lastProgress = 0;

            @Override
            public void onCompileProgress(NvsTimeline timeline, int progress) {
                // Converts each compile step into running progress at 4.5 per percent, truncated
                // per call; e.g. going from 10 to 13 adds (int) 13.5 = 13.
                addProgress((int) (4.5f * (progress - lastProgress)));
                updateComposeProgress(progress);
                lastProgress = progress;
            }

            @Override
            public void onCompileFinished(NvsTimeline timeline) {
                // Setting COMPOSING lets later requestStateChange calls reuse this output instead
                // of compiling again.
                stage |= COMPOSE_STAGE_COMPOSING;
                onComposeFinished(output);
            }

            @Override
            public void onCompileFailed(NvsTimeline timeline) {
                // The partial output is deleted at once; stage is set back to 0 inside the posted
                // Runnable, on the UI thread.
                live = false;
                FileUtils.deleteRecursively(output);

                if (isActivityActive()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stage = 0;
                            if (isActivityActive()) {
                                view.showError(new IllegalStateException("Compose fail"));
                            }
                        }
                    });
                }
            }

        });

        TimelineManager.compileTimeline(streamingContext, timeline, output.getAbsolutePath(), 14800000L);
    }

    /**
     * Adds the given file as one clip on a new bottom track spanning 0 to duration;
     * buildComposeTimeline uses it for the background image.
     */
    private void appendWatermarkTrack(NvsTimeline timeline, File watermarkFile, long duration) {
        NvsVideoTrack track = timeline.appendVideoTrack();
        track.addClip(watermarkFile.getAbsolutePath(), 0, 0, duration);
    }

    /**
     * Starts loading the duration and thumbnail on a worker thread; until that ends
     * materialDuration is 0, so getEditableDuration is 0 and playback or compose fails.
     */
    public void setMaterial(MonkeyFamous material) {
        this.material = material;
        loadMaterialPreview(material.getLocalVideoPath());
    }

    /**
     * Returns true at once if already previewing; otherwise it connects the live window and then
     * starts capture at a 9:16 aspect. previewing stores whether the start succeeded.
     */
    public boolean startCameraPreview(NvsLiveWindow window) {
        if (previewing) {
            return true;
        }

        if (!streamingContext.connectCapturePreviewWithLiveWindow(window)) {
            return false;
        }

        previewing = streamingContext.startCapturePreview(cameraId, 2, 44, new NvsRational(9, 16));
        return previewing;
    }

    /**
     * Rebuilds the playback timeline from scratch each time: it releases TimelineManager, removes
     * the old timelines and resets the position, then stacks the material and the scaled recording
     * and starts looping from 0. Returns false if a file, the timeline, a clip or the effect is
     * missing, or if the editable duration is 0.
     */
    public boolean startPlayback(NvsLiveWindowExt window) {
        TimelineManager timelineManager = TimelineManager.getInstance();
        timelineManager.release();

        if (previewTimeline != null) {
            timelineManager.removeTimeline(previewTimeline);
        }

        if (playbackTimeline != null) {
            timelineManager.removeTimeline(playbackTimeline);
        }

        playbackPosition = 0;
        File recordFile = getRecordFile();
        if (!recordFile.exists()) {
            return false;
        }

        File materialFile = new File(this.material.getLocalVideoPath());
        if (!materialFile.exists()) {
            return false;
        }

        NvsTimeline timeline = TimelineManager.getInstance().createDefaultTimeline(false);
        if (timeline == null) {
            return false;
        }

        playbackTimeline = timeline;
        NvsVideoTrack track = timeline.appendVideoTrack();

        long editDuration = getEditableDuration();
        if (editDuration <= 0) {
            return false;
        }

        NvsVideoClip videoClip = track.addClip(materialFile.getAbsolutePath(), 0, 0, editDuration);
        if (videoClip == null) {
            return false;
        }

        videoClip.setPanAndScan(0, 1);
        track.setVolumeGain(1, 1);

        // append video

        track = timeline.appendVideoTrack();

        if (track == null) {
            return false;
        }

        videoClip = track.addClip(recordFile.getAbsolutePath(), 0, 0, editDuration);
        if (videoClip == null) {
            return false;
        }

        videoClip.setPanAndScan(0, 1);

        NvsFx fx = videoClip.appendBuiltinFx("Transform 2D");
        if (fx == null) {
            return false;
        }

        Resources resources = view.getContext().getResources();
        DisplayMetrics display = resources.getDisplayMetrics();
        // Playback uses this larger scale and offsets at full factor (-1), while
        // buildComposeTimeline uses 0.9 times both.
        double scale = 0.26666668f;

        fx.setFloatVal("Scale X", scale);
        fx.setFloatVal("Scale Y", scale);

        // Same screen-size branches as the compose timeline. Example: with record_x of 300 px on a
        // 1080x2340 screen, Trans X = -(300 × 1.2 - 264) = -96.
        if (display.widthPixels <= 720 && display.heightPixels <= 1280) {

            fx.setFloatVal("Trans X", 264f + resources.getDimensionPixelSize(R.dimen.monkey_famous_record_x) * -1);
            fx.setFloatVal("Trans Y", 469.33334f - resources.getDimensionPixelSize(R.dimen.monkey_famous_record_y));
        } else if (display.widthPixels == 1080 && display.heightPixels > 1920) {

            fx.setFloatVal("Trans X", -1 * ((resources.getDimensionPixelSize(R.dimen.monkey_famous_record_x) * 1.2f) -
                    264f));
            fx.setFloatVal("Trans Y", 469.33334f - (resources.getDimensionPixelSize(R.dimen.monkey_famous_record_y) *
                    0.8f));
        } else {

            fx.setFloatVal("Trans X", -1 * ((resources.getDimensionPixelSize(R.dimen.monkey_famous_record_x) * 0.8f) -
                    264f));
            fx.setFloatVal("Trans Y", 469.33334f - (resources.getDimensionPixelSize(R.dimen.monkey_famous_record_y) *
                    0.8f));
        }

        // The timeline must be connected to the window before playFrom, or the frames have nowhere
        // to render.
        streamingContext.connectTimelineWithLiveWindowExt(timeline, window);

        return playFrom(0);
    }

    /**
     * Builds the text as share_content_2, a space and the share link, and copies it to the
     * clipboard before opening any target, so a target that only launches an app can still paste
     * it.
     */
    public void share(IdolModeInfoResponse.ShareMethod shareMethod) {
        String text = shareMethod.getShare_content_2() + " " + shareMethod.getShareLink();

        ClipboardUtils.copyToClipboard(text);

        // Five app-name strings are matched exactly: two go to WxShareHelper.shareText with target
        // 0 or 1, and the rest go to AppCheckUtils helpers. These branches and the default cast
        // the view to FamousChatActivity.
        switch (shareMethod.getApp_name()) {
            case "微信":
                WxShareHelper.shareText(0, text);
                break;
            case "微博":
                AppCheckUtils.shareToWeibo((FamousChatActivity) view, text);
                break;
            case "朋友圈":
                WxShareHelper.shareText(1, text);
                break;
            case "QQ":
                AppCheckUtils.launchQq((FamousChatActivity) view);
                break;
            case "抖音":
                AppCheckUtils.launchDouyin((FamousChatActivity) view);
                break;
            // Any other name opens app_link with a VIEW intent in a new task; a null or malformed
            // link is passed through Uri.parse as is.
            default:
                Uri uri = Uri.parse(shareMethod.getApp_link());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((FamousChatActivity) view).startActivity(intent);
        }
    }
}
