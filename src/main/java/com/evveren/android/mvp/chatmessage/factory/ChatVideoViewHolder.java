/*
 * Lazily inflates the three video-call overlays from ViewStubs in the chat layout and wraps each
 * one in its view class. The wrapper is cached so the stub is inflated once. Each wrapper built is
 * recorded in a list, and release() destroys all of them before dropping the view and presenter
 * references. Only the received-call view gets a listener, which forwards an accept to the
 * presenter.
 */
package com.evveren.android.mvp.chatmessage.factory;

import android.view.View;
import android.view.ViewStub;

import com.evveren.android.R;
import com.evveren.android.mvp.chatmessage.ChatMessagePresenter;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.mvp.chatmessage.listener.ReceivedVideoCallListener;
import com.evveren.android.mvp.chatmessage.view.DestroyableView;
import com.evveren.android.mvp.chatmessage.view.ReceivedVideoCallView;
import com.evveren.android.mvp.chatmessage.view.RequestedVideoCallToastView;
import com.evveren.android.mvp.chatmessage.view.RequestedVideoCallView;

import java.util.ArrayList;
import java.util.List;

public class ChatVideoViewHolder {
    private ReceivedVideoCallView receivedVideoCallView;
    private RequestedVideoCallView requestedVideoCallView;
    private RequestedVideoCallToastView requestedVideoCallToastView;

    /**
     * Holds the wrappers in the order they were created; release() destroys exactly these.
     */
    private List<DestroyableView> views = new ArrayList<>();
    private ChatMessageView view;
    private ChatMessagePresenter presenter;

    public ChatVideoViewHolder(ChatMessageView view, ChatMessagePresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * Destroys inflated wrappers before clearing references; overlays never requested were never
     * inflated, so they are not in the list and need no cleanup.
     */
    public void release() {
        for (DestroyableView v : views) {
            v.destroy();
        }
        this.presenter = null;
        this.view = null;
    }

    public ReceivedVideoCallView getReceivedVideoCallView() {
        if (receivedVideoCallView == null) {
            // An inflated ViewStub is removed from the hierarchy, so this lookup only works the
            // first time; the null check on the cached field makes sure it runs once.
            View v = ((ViewStub)view.findViewById(R.id.stub_received_video_call)).inflate();
            receivedVideoCallView = new ReceivedVideoCallView(v);
            // Only this overlay takes a listener; accepting reaches the presenter held when the
            // view was first inflated.
            receivedVideoCallView.setListener(new ReceivedVideoCallListener(presenter));
            views.add(receivedVideoCallView);
        }
        return receivedVideoCallView;
    }

    public RequestedVideoCallToastView getRequestedVideoCallToastView() {
        if (requestedVideoCallToastView == null) {
            View v = ((ViewStub)view.findViewById(R.id.stub_requested_video_call_toast)).inflate();
            requestedVideoCallToastView = new RequestedVideoCallToastView(v);
            views.add(requestedVideoCallToastView);
        }
        return requestedVideoCallToastView;
    }

    public RequestedVideoCallView getRequestedVideoCallView() {
        if (requestedVideoCallView == null) {
            View v = ((ViewStub)view.findViewById(R.id.stub_requested_video_call)).inflate();
            requestedVideoCallView = new RequestedVideoCallView(v);
            views.add(requestedVideoCallView);
        }
        return requestedVideoCallView;
    }
}
