/*
 * Asks the user to confirm a voice call request from chat, with BaseDialogFragment inflating
 * dialog_request_voice_call. The conversation, listener and chat view arrive through setters and
 * must be set before use. Confirm hands the conversation to the VoiceCallRequestListener and
 * closes, while cancel only closes. The description view mDes is filled in by the view binding.
 */
package com.evveren.android.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class RequestVoiceCallDialog extends BaseDialogFragment {
    /**
     * Package-private so the binding in the same package can assign it; unbind sets it back to
     * null.
     */
    TextView mDes;
    private CombinedConversationWrapper conversation;
    private VoiceCallRequestListener listener;
    private ChatView chatView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    public void onCancelClick() {
        dismissInternal();
    }

    public void onConfirmClick() {
        // With no listener set, confirm acts like cancel, and the conversation sent is null if
        // setConversation never ran.
        if (listener != null) {
            listener.onConfirm(conversation);
        }
        dismissInternal();
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * Needs setChatView to have been called first, or the null chatView throws.
     */
    @Override
    protected boolean canDismiss() {
        return chatView.isStateSaved();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_voice_call;
    }
    public void setListener(VoiceCallRequestListener listener) {
        this.listener = listener;
    }

    public interface VoiceCallRequestListener {
        void onConfirm(CombinedConversationWrapper conversation);
    }
}
