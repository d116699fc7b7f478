package com.evveren.android.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatPresenter;
import com.evveren.android.widget.dialog.BaseDialogFragment;

/**
 * Asks the user to confirm a video call for the conversation. On confirm, the listener is called
 * before the dialog closes.
 */
public class RequestVideoCallDialog extends BaseDialogFragment {
    TextView mDes;
    private CombinedConversationWrapper conversation;
    private RequestVideoCallDialog.VideoCallRequestListener listener;
    private ChatPresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    /**
     * Cancel closes without notifying the listener.
     */
    public void onCancelClick() {
        dismissInternal();
    }

    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm(conversation);
        }
        dismissInternal();
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * setPresenter must run before this is checked, or the null presenter throws.
     */
    @Override
    protected boolean canDismiss() {
        return presenter.isStateSaved();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_video_call;
    }

    public void setListener(VideoCallRequestListener listener) {
        this.listener = listener;
    }

    public interface VideoCallRequestListener {
        void onConfirm(CombinedConversationWrapper conversation);
    }

}
