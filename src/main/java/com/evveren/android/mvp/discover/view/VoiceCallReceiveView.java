/*
 * Shows an incoming voice call screen with the caller's avatar and forwards accept or reject to a
 * CallActionListener. bindCall stores the conversation, peer id, session key and call mode that
 * every callback passes along, so it should run before show or any button press. show starts a
 * 30-second timer that rejects the call unless something cancels it, and hide stops that timer.
 */
package com.evveren.android.mvp.discover.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class VoiceCallReceiveView implements DestroyableView {
    private View rootView;
    private CombinedConversationWrapper conversation;
    private String peerId;
    private String sessionId;
    private CallActionListener listener;
    private String callMode;

    /**
     * Created on the constructing thread, so the timeout runs on that thread's looper.
     */
    private final Handler handler;

    TextView mReceiveName;
    CircleImageView mCircleAvatar;

    public VoiceCallReceiveView(View rootView) {
        this.rootView = rootView;

        ButterKnife.bind(this, rootView);

        handler = new Handler();
    }

    // rejects the call when it is not answered in time
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReject(conversation, peerId, sessionId);
            }
        }
    };

    @Override
    public void destroy() {
        // hide runs before timeoutTask is nulled, so removeCallbacks can still cancel the pending
        // timeout.
        hide();
        // destroy must be the last call, since rootView is null afterwards.
        rootView = null;
        timeoutTask = null;
    }

    public void onAcceptBtnClicked() {
        if (listener != null) {
            listener.onAccept(conversation, peerId, sessionId, callMode);
        }
    }

    public void onRejectBtnClicked() {
        if (listener != null) {
            listener.onReject(conversation, peerId, sessionId);
        }
    }

    public void bindCall(CombinedConversationWrapper conversation, String peerId, String key, String callMode) {
        this.conversation = conversation;
        this.peerId = peerId;
        this.sessionId = key;
        this.callMode = callMode;

        // The avatar comes from the conversation's relation user, with a default placeholder shown
        // until it loads.
        DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance()).load(this.conversation.getRelationUser().getMiniAvatar());
        builder.placeholder(R.drawable.ic_avatar_default);
        builder.dontAnimate();
        builder.centerCrop();
        builder.into(mCircleAvatar);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // 30000 ms: if neither hide nor destroy runs within 30 seconds, timeoutTask rejects the
        // call.
        handler.postDelayed(timeoutTask, 30000L);
    }

    public void setListener(CallActionListener listener) {
        this.listener = listener;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        // Removing the pending task means hiding before 30 seconds prevents the automatic reject.
        handler.removeCallbacks(timeoutTask);
    }

    public interface CallActionListener {

        /**
         * Receives the session key that bindCall stored as sessionId.
         */
        void onReject(CombinedConversationWrapper conversation, String peerId, String key);

        void onAccept(CombinedConversationWrapper conversation, String peerId, String key, String callMode);
    }
}
