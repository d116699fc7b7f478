/*
 * Bottom-sheet dialog that offers a video or a voice call, reports the choice to a ChoiceListener
 * and then dismisses itself. CallSelectDialog_ViewBinding wires the buttons: the first button goes
 * to onVideoClick, the second to onVoiceClick and the cancel button to onCancelClick. canDismiss
 * answers from the stored ChatMessageView.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

/**
 * call select dialog
 */
public class CallSelectDialog extends BaseDialogFragment {

    /**
     * Receives the choice. It may be null, in which case the video and voice clicks only dismiss
     * the dialog.
     */
    private ChoiceListener listener;

    private ChatMessageView callPolicy;

    /**
     * Sets the listener that receives the chosen call type.
     */
    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTouchDismissible(true);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the bottom-sheet window animation here, once the base dialog and its window exist.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomSheetWindowAnim;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_select;
    }

    public void onVideoClick() {
        // The listener is notified before dismissSelf, so the choice is delivered even though the
        // dialog closes right after.
        if (listener != null) {
            listener.onVideoSelected();
        }
        dismissSelf();
    }

    public void onVoiceClick() {
        if (listener != null) {
            listener.onVoiceSelected();
        }
        dismissSelf();
    }

    public void onCancelClick() {
        dismissSelf();
    }

    @Override
    protected boolean canDismiss() {
        // True only when a ChatMessageView is present and reports an empty conversation. A null
        // callPolicy yields false.
        return callPolicy != null && callPolicy.isConversationEmpty();
    }

    public interface ChoiceListener {
        void onVideoSelected();

        void onVoiceSelected();
    }
}
