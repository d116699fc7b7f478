/*
 * Shows the voice intro tip as a confirm dialog with no title and fixed button and description
 * strings, and pauses the ChatPresenter while the dialog is up. setPresenter must be called before
 * the view is created, because onViewCreated calls pause and onDestroyView calls onHide on it.
 */
package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Intro Dialog for Voice
 */

public class VoiceIntroDialog extends NewStyleBaseConfirmDialog {
    private ChatPresenter presenter;

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.ok_got_it);
        mConfirmTextView.setText(R.string.got_it);
        mDescriptionTextView.setText(R.string.text_voice_item_tip);
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        presenter.onHide();
        super.onDestroyView();
    }
}
