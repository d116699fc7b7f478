package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;

/**
 * Exit Dialog for Voice: asks whether to resume or stop the search, which stays paused while the
 * dialog lives, as it does under the intro.
 */

public class VoiceExitDialog extends VoiceIntroDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCancelTextView.setText(R.string.resume);
        mConfirmTextView.setText(R.string.stop_chat);
        mDescriptionTextView.setText(R.string.pause_prompt);
    }
}
