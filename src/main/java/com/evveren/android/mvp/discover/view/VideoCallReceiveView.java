/*
 * Shows an incoming-call prompt. showCall stores the conversation and the call ids and fills in
 * the caller's name and avatar; show makes the view visible and starts a 30-second timer; hide
 * cancels that timer. The accept and reject buttons, and the timer if it fires first, report
 * through ReceiveListener using the stored values, so showCall has to run before show for the
 * callbacks to carry the right ids.
 */
package com.evveren.android.mvp.discover.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.util.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class VideoCallReceiveView implements DestroyableView {
    private CombinedConversationWrapper conversation;

    TextView mReceiveName;
    CircleImageView mCircleAvatar;

    private View rootView;
    private ReceiveListener listener;

    private String peerId;
    private String callId;
    private String roomId;

    /**
     * When the call goes unanswered, this rejects using the values from the last showCall. It does
     * not hide the view itself.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener!=null){
                listener.onReject(conversation, peerId, callId);
            }
        }
    };

    private Handler handler;

    public VideoCallReceiveView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // The Handler uses the constructing thread's looper, so the view must be built on a thread
        // that has one, such as the main thread, and the timeout runs there.
        handler = new Handler();
    }

    @Override
    public void destroy() {
        hide();

        rootView = null;
        // show and hide use rootView and handler without checks, so neither may be called after
        // destroy.
        timeoutRunnable = null;
    }

    @SuppressWarnings("unused")
    public void onAcceptBtnClicked() {
        if (listener != null) {
            listener.onAccept(conversation, peerId, callId, roomId);
        }
    }

    @SuppressWarnings("unused")
    public void onRejectBtnClicked() {
        if (listener != null) {
            listener.onReject(conversation, peerId, callId);
        }
    }

    public void showCall(CombinedConversationWrapper conversation, String peerId, String callId, String roomId) {
        this.conversation = conversation;
        this.peerId = peerId;
        this.callId = callId;
        this.roomId = roomId;
        // A null conversation still records the ids but leaves the name and avatar from any
        // earlier call on screen.
        if (conversation != null) {
            mReceiveName.setText(ResourceUtils.getString(R.string.call_receive, new Object[]{conversation.getRelationUser().getAvailableName()}));

            // Glide loads the mini avatar with the default drawable as a placeholder, no fade-in,
            // and a centre crop into the circular view.
            DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance()).load(conversation.getRelationUser().getMiniAvatar());
            builder.placeholder(R.drawable.default_avator);
            builder.dontAnimate();
            builder.centerCrop();
            builder.into(mCircleAvatar);
        }
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // The delay is 30000 ms, so an unanswered call is rejected 30 seconds after it is shown.
        // removeCallbacks in hide drops every pending copy, including ones posted by repeated show
        // calls.
        handler.postDelayed(timeoutRunnable, 30000);
    }

    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(timeoutRunnable);
    }

    public interface ReceiveListener {
        void onReject(CombinedConversationWrapper conversation, String peerId, String callId);

        void onAccept(CombinedConversationWrapper conversation, String peerId, String callId, String roomId);
    }
}
