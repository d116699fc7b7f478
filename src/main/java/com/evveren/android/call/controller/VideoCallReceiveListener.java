/*
 * Forwards accept and reject events from the incoming video call view to a ChatPresenter, and both
 * go through onConversationOpened.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.discover.view.VideoCallReceiveView;

/**
 * VideoCallReceiveView 事件处理
 */
public class VideoCallReceiveListener
        implements VideoCallReceiveView.ReceiveListener {

    private ChatPresenter callManager;

    public VideoCallReceiveListener(ChatPresenter callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onReject(CombinedConversationWrapper wrapper,
                               String callJson,
                               String extra) {
        // Reject uses the three-argument overload, which gets no channel name; accept passes the
        // channel name to the four-argument overload.
        callManager.onConversationOpened(wrapper, callJson, extra);
    }

    @Override
    public void onAccept(CombinedConversationWrapper wrapper,
                               String callJson, String channelName, String extra) {
        callManager.onConversationOpened(wrapper, callJson, channelName, extra);
    }
}
