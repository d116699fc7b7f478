/*
 * Confirm-or-cancel dialog for a video call request. Confirm notifies the ConfirmListener and then
 * closes via dismissInternal, while cancel only closes. RequestVideoCallDialog_ViewBinding fills
 * mDes and routes the two buttons.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class RequestVideoCallDialog extends BaseDialogFragment {
    /**
     * Description text view bound from R.id.des.
     */
    TextView mDes;

    private ChatMessageView callPolicy;

    private ConfirmListener listener;

    public void setCallPolicy(ChatMessageView callPolicy) {
        this.callPolicy = callPolicy;
    }

    public void setConversation(CombinedConversationWrapper conversation) {
    }

    @Override
    protected boolean canDismiss() {
        // Requires setCallPolicy to have been called first, because callPolicy is dereferenced
        // here without a null check.
        return callPolicy.isConversationEmpty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_video_call;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void onConfirmClick() {
        // A null listener is allowed, and the dialog then just closes.
        if (listener != null) {
            listener.onConfirmSelected();
        }
        dismissInternal();
    }

    public void onCancelClick() {
        dismissInternal();
    }

    public interface ConfirmListener {
        void onConfirmSelected();
    }
}
