/*
 * Bottom-sheet menu for a chat with unfriend, mute or unmute, and cancel actions.
 * ChatMoreSelectDialog_ViewBinding fills mBottomView and mMuteText and routes the buttons to the
 * click handlers. Each action handler notifies the MoreActionListener and then dismisses. The
 * conversation passed to setConversation is read only in onViewCreated, so it must be set before
 * the view is created to affect the mute row.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

/**
 * more select dialog
 */
public class ChatMoreSelectDialog extends BaseDialogFragment {

    /**
     * The mute button itself, bound from select_second_button. It is hidden when there is no
     * conversation.
     */
    View mBottomView;

    /**
     * Label inside the mute button, switched between the mute and unmute text.
     */
    TextView mMuteText;

    /**
     * Conversation might be null in some cases.
     */
    private CombinedConversationWrapper conversation;

    private MoreActionListener listener;

    private ChatMessageView callPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTouchDismissible(true);
        return view;
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomSheetWindowAnim;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_more_select;
    }

    public void onUnFriendClick() {
        if (listener != null) {
            listener.onUnFriendSelected();
        }
        dismissSelf();
    }

    /**
     * Sends the same callback whatever the current mute state, so the listener decides whether
     * this means mute or unmute.
     */
    public void onMuteeClick() {
        if (listener != null) {
            listener.onMuteSelected();
        }
        dismissSelf();
    }

    public void onCancelClick() {
        dismissSelf();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (conversation != null) {
            // Example: a muted conversation shows the chat_chat_unmute string, and an unmuted one
            // shows chat_chat_mute.
            int stringId = conversation.isNotificationMuted() ? R.string.chat_chat_unmute : R.string.chat_chat_mute;
            String muteString = ResourceUtils.getString(stringId);
            mMuteText.setText(muteString);
        }
        // With a null conversation the mute button is hidden, so onMuteeClick cannot be reached
        // and the label is left unset.
        mBottomView.setVisibility(conversation == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean canDismiss() {
        return callPolicy != null && callPolicy.isConversationEmpty();
    }

    public void setListener(MoreActionListener listener) {
        this.listener = listener;
    }

    public interface MoreActionListener {

        void onMuteSelected();

        void onUnFriendSelected();
    }
}
