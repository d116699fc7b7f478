/*
 * Adapts VideoDownloader.VideoListener callbacks into MessageView presenter calls, logging each
 * one at debug level first.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.conversation.VideoDownloader;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.view.VideoPlayerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallViewListener implements VideoDownloader.VideoListener {
    private final static Logger LOG = LoggerFactory.getLogger(CallViewListener.class);

    private MessageView presenter;

    public CallViewListener(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrepared() {
        LOG.debug("onRenderError");
        // onPrepared and onError both end in presenter.onMatchError().
        presenter.onMatchError();
    }

    @Override
    public void onVideoCreated(VideoPlayerView videoView) {
        // This only logs. The created view is not passed on, and the presenter receives a view
        // only through onVideoDownloaded.
        LOG.debug("onVideoPrepared");
    }

    @Override
    public void onVideoDownloaded(VideoPlayerView view, long timeDiff) {
        LOG.debug("onViewPrepared");
        // timeDiff is passed through unchanged.
        presenter.receiveVideoChat(view, timeDiff);
    }

    @Override
    public void onResume() {
        LOG.debug("onPlayError");
        // The cast selects the OldMatchMessage overload of onUserLeft and passes no message.
        // onPause takes the same path.
        presenter.onUserLeft((OldMatchMessage) null);
    }

    @Override
    public void onPlay() {
        LOG.debug("onFaceDetected");
        presenter.onFaceDetect();
    }

    @Override
    public void onPause() {
        LOG.debug("onVideoCompletion");
        presenter.onUserLeft((OldMatchMessage) null);
    }

    @Override
    public void onStop() {
        LOG.debug("onSmileReceived");
        // This also passes a null message, here to onReactionReceived.
        presenter.onReactionReceived((OldMatchMessage) null);
    }

    @Override
    public void onError() {
        LOG.debug("onError");
        presenter.onMatchError();
    }
}
