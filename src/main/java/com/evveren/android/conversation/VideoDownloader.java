/*
 * Downloads one video at a time into a fixed cache file and turns it into a VideoPlayerView keyed
 * by request id. download enqueues an OkHttp call; its DownloadCallback writes the file and posts
 * back to mainHandler. SuccessRunnable then calls createVideoView only if the request is still
 * current and not cancelled. The package-private fields are the state those helper classes read.
 * releaseVideo and cancel reset currentRequestId to 0, so late results no longer match.
 */
package com.evveren.android.conversation;

import android.support.v4.util.LongSparseArray;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evveren.android.CCApplication;
import com.evveren.android.view.VideoPlayerView;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoDownloader {
    static final Logger logger = LoggerFactory.getLogger(VideoDownloader.class);
    private Context context;
    VideoListener listener;
    /**
     * One path for every request, so a newer download overwrites the file of an older one.
     */
    File tempFile;
    Handler mainHandler;
    /**
     * Compared by SuccessRunnable with the id carried by the callback; a mismatch drops the
     * result. Example: after requests 5 then 6, a late success for 5 sees 6 here and is ignored.
     */
    long currentRequestId;
    /**
     * Set by cancel; while it is true, SuccessRunnable drops every success.
     */
    boolean cancelled;
    /**
     * Views by request id; LongSparseArray keys on the primitive long without boxing.
     */
    private LongSparseArray<VideoPlayerView> videoViews;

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
        tempFile = new File(CCApplication.getInstance().getCacheDir(), "tmpvideo.mp4");
        videoViews = new LongSparseArray<VideoPlayerView>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds a new client for each download, with 10 s connect and write timeouts and a 30 s read
     * timeout.
     */
    private OkHttpClient buildHttpClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return client;
    }

    public void download(String url, long requestId, float startDelay, float endDelay, String key) {
        fetchVideo(url, requestId, startDelay, endDelay, key);
        // Recording the new id makes any earlier request stale for SuccessRunnable.
        currentRequestId = requestId;
    }

    public void pauseVideo(long requestId) {
        VideoPlayerView videoView = videoViews.get(requestId);
        // An unknown or already released id is ignored.
        if (videoView != null) {
            videoView.restart();
        }

    }

    private void fetchVideo(String url, long requestId, float startDelay, float endDelay, String key) {

        OkHttpClient client = buildHttpClient();

        Request request = new Request.Builder().url(url).build();

        Call call = client.newCall(request);
        // enqueue runs the request on OkHttp's dispatcher threads, and the callback fires off the
        // main thread, which is why DownloadCallback posts its outcomes to mainHandler.
        call.enqueue(new DownloadCallback(this, key, url, requestId, startDelay, endDelay));
    }

    /**
     * release video from memory
     */
    public void releaseVideo(long requestId) {

        VideoPlayerView videoView = videoViews.get(requestId);
        if (videoView != null) {
            videoView.release();
        }
        // Resetting the current id to 0 makes any pending success stale.
        currentRequestId = 0;
        videoViews.remove(requestId);

        // The file is shared, so deleting it here also removes whatever a later download has
        // written so far.
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * cancel downloading
     */
    public void cancel() {
        cancelled = true;
        currentRequestId = 0;
    }

    /**
     * Called on the main thread from SuccessRunnable. The view reads the temp file and is stored
     * by id, so pauseVideo and releaseVideo can reach it. The listener receives it at once through
     * onVideoDownloaded, and again through onVideoCreated once it is prepared.
     */
    final void createVideoView(final long requestId, final float startDelay, final float endDelay) {
        VideoPlayerView videoPlayerView = new VideoPlayerView(context, tempFile, startDelay, endDelay, new VideoPlayerView.PlaybackListener() {
            @Override
            public void onPrepared(VideoPlayerView view) {
                listener.onVideoCreated(view);
            }

            @Override
            public void onCompletion() {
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
                if (mainHandler != null) {
                    // Posted rather than called directly, so onPrepared runs later on the main
                    // thread; the null check guards that later run.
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
        videoViews.put(requestId, videoPlayerView);
        videoPlayerView.prepare();
        listener.onVideoDownloaded(videoPlayerView, requestId);
    }
}
