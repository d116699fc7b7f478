/*
 * Two-button dialog laid out by dialog_create_conversation_has_face. Purchase notifies the
 * PurchaseListener and then closes via dismissInternal, while cancel only closes.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import com.evveren.android.R;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class CreateConversationHasFaceDialog extends BaseDialogFragment {

    private PurchaseListener listener;

    private ChatMessageView callPolicy;

    @Override
    protected boolean canDismiss() {
        // False unless a ChatMessageView is present and reports an empty conversation.
        return callPolicy != null && callPolicy.isConversationEmpty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_conversation_has_face;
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

    public interface PurchaseListener {
        void onPurchaseSelected();
    }
}
