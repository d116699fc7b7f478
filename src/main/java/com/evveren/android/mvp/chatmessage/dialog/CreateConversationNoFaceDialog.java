/*
 * Three-choice dialog. Confirm and purchase each notify the ConfirmPurchaseListener through the
 * matching method and then close via dismissInternal, while cancel only closes. Clicks arrive
 * through CreateConversationNoFaceDialog_ViewBinding.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import com.evveren.android.R;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

/**
 * confirm purchase
 */
public class CreateConversationNoFaceDialog extends BaseDialogFragment {

    private ConfirmPurchaseListener listener;

    private ChatMessageView callPolicy;

    @Override
    protected boolean canDismiss() {
        // A null callPolicy makes this false.
        return callPolicy != null && callPolicy.isConversationEmpty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_conversation_no_face;
    }

    public void onConfirmClick() {
        // With no listener, confirm just closes the dialog.
        if (listener != null) {
            listener.onConfirmSelected();
        }
        dismissInternal();
    }

    public void onPurchaseClick() {
        if (listener != null) {
            listener.onPurchaseSelected();
        }
        dismissInternal();
    }

    public void onCancelClick() {
        dismissInternal();
    }

    public interface ConfirmPurchaseListener {
        void onPurchaseSelected();

        void onConfirmSelected();
    }
}
