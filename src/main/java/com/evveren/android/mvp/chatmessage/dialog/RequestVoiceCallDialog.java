/*
 * Confirm-or-cancel dialog for a voice call request, laid out by dialog_request_voice_call.
 * Confirm notifies the ConfirmListener set by setConfirmListener and then closes via
 * dismissInternal, while cancel only closes.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class RequestVoiceCallDialog extends BaseDialogFragment {
    TextView mDes;

    private ConfirmListener listener;

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    private ChatMessageView callPolicy;

    @Override
    protected boolean canDismiss() {
        // Null-checked, so a missing callPolicy returns false rather than throwing.
        return callPolicy != null && callPolicy.isConversationEmpty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_voice_call;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onConfirmClick() {
        if (listener != null) {
            // The listener runs before dismissInternal, so it is notified even though the dialog
            // closes right after.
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
