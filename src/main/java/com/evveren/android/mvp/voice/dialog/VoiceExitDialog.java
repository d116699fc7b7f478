package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.chat.CallView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Exit Dialog for Voice: asks whether to resume or stop the search, which stays paused while the
 * dialog lives.
 */

public class VoiceExitDialog extends NewStyleBaseConfirmDialog {
    private CallView presenter;

    public void setPresenter(CallView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.resume);
        mConfirmTextView.setText(R.string.stop_chat);
        mDescriptionTextView.setText(R.string.pause_prompt);
        // Requires setPresenter beforehand. This pause is undone by onHide in onDestroyView.
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the pause in onViewCreated.
        presenter.onHide();
        super.onDestroyView();
    }
}
