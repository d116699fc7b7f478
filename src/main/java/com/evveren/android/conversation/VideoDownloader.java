package com.evveren.android.conversation;

import a.b.i.f.f_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evveren.android.CCApplication;
import com.evveren.android.view.VideoPlayerView;

import h.a0;
import h.e_2;
import h.x;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads one video at a time into a single cache file and wraps it in a VideoPlayerView. Views
 * are kept by request id so pauseVideo and releaseVideo can find them.
 */
public class VideoDownloader {
    static final Logger logger = LoggerFactory.getLogger(VideoDownloader.class);
    private Context context;
    VideoListener listener;
    File tempFile;
    Handler mainHandler;
    long currentRequestId;
    boolean cancelled;
    private f_2<VideoPlayerView> videoViews;

    public interface VideoListener {
        void onVideoCreated(VideoPlayerView videoView);
        void onVideoDownloaded(VideoPlayerView view, long requestId);
        void onPlay();
        void onPause();
        void onStop();
        void onResume();
        void onError();
        void onPrepared();
    }

    public VideoDownloader(Context context, VideoListener listener) {
        this.context = context;
        this.listener = listener;
        // Every request writes this same file, so a newer download replaces an older one.
        // releaseVideo deletes it whichever id is released.
        tempFile = new File(CCApplication.getInstance().getCacheDir(), "tmpvideo.mp4");
        videoViews = new f_2<VideoPlayerView>();
        // Download results are posted through this handler, so listener callbacks and
        // createVideoView run on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private x buildHttpClient() {
        x client = new x.b_2()
                .a(10, TimeUnit.SECONDS)
                .c(10, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .a();
        return client;
    }

    public void download(String url, long requestId, float startDelay, float endDelay, String key) {
        fetchVideo(url, requestId, startDelay, endDelay, key);
        // The id is recorded after the fetch is queued. SuccessRunnable drops any finished
        // download whose id no longer matches, so only the latest call to download builds a view.
        currentRequestId = requestId;
    }

    public void pauseVideo(long requestId) {
        VideoPlayerView videoView = videoViews.b(requestId);
        if (videoView != null) {
            videoView.restart();
        }

    }

    private void fetchVideo(String url, long requestId, float startDelay, float endDelay, String key) {

        // A new client is built for every fetch.
        x client = buildHttpClient();

        a0 request = new a0.a_2().b(url).a();

        e_2 call = client.a(request);
        call.a(new DownloadCallback(this, key, url, requestId, startDelay, endDelay));
    }

    /**
     * release video from memory
     */
    public void releaseVideo(long requestId) {

        VideoPlayerView videoView = videoViews.b(requestId);
        if (videoView != null) {
            videoView.release();
        }
        // Zeroing the current id means a download still in flight is dropped when it finishes,
        // unless its own id is 0.
        currentRequestId = 0;
        videoViews.d(requestId);

        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * cancel downloading
     */
    public void cancel() {
        // While cancelled is set, SuccessRunnable drops every finished download, including ones
        // started after this call.
        cancelled = true;
        currentRequestId = 0;
    }

    /**
     * Runs on the main thread from SuccessRunnable, after tempFile is complete.
     */
    final void createVideoView(final long requestId, final float startDelay, final float endDelay) {
        VideoPlayerView videoPlayerView = new VideoPlayerView(context, tempFile, startDelay, endDelay, new VideoPlayerView.PlaybackListener() {
            @Override
            public void onPrepared2(VideoPlayerView view) {
                listener.onVideoCreated(view);
            }

            @Override
            public void onCompletion2() {
                listener.onPause();
            }

            @Override
            public void onStartDelayed() {
                listener.onPlay();
            }

            @Override
            public void onEndDelayed() {
                listener.onStop();
            }

            @Override
            public void onPlaybackError() {
                listener.onResume();
            }

            @Override
            public void onError() {
                listener.onError();
            }

            @Override
            public void onDrawn() {
                // onPrepared is posted to the main thread, and skipped if listener is null by the
                // time it runs.
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) {
                                return;
                            }
                            listener.onPrepared();
                        }
                    });
                }
            }
        });
        // The view is registered before prepare(), so it can be released by id even while it is
        // still preparing.
        videoViews.c(requestId, videoPlayerView);
        videoPlayerView.prepare();
        listener.onVideoDownloaded(videoPlayerView, requestId);
    }
}
