/*
 * Shows the voice fragment's view full screen by taking it from wherever it is attached, and
 * registers itself with VoiceMinManager while open. On finish the view is detached from
 * voice_container and added back to its earlier parent, and the manager is told that the
 * full-screen mode has ended.
 */
package com.evveren.android.mvp.voice.min;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseUserActivity;

/**
 * Full-screen host that moves the View from the voice fragment's getView() into R.id.voice_container,
 * then hands it back to its earlier parent on finish.
 */
public class MaxVoiceActivity extends BaseUserActivity {

    private View voiceView;
    private ViewGroup attachedParent;

    @Override
    public void finish() {
        // The view is removed only if it still sits in this activity's container, so a view that
        // was already moved elsewhere is left alone.
        if (voiceView != null && voiceView.getParent() != null) {
            if (voiceView.getParent() == findViewById(R.id.voice_container)) {
                ((ViewGroup) voiceView.getParent()).removeView(voiceView);
            }
        }
        if (attachedParent != null && voiceView.getParent() == null) {
            attachedParent.addView(voiceView);
        }
        super.finish();
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
        VoiceMinManager.getInstance().onMaxActivityClosed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_max_main);
        attachVoiceView();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Registers with the manager even when the fragment has no view yet; in that case voiceView
     * stays null and finish restores nothing.
     */
    private void attachVoiceView() {
        Fragment voiceFragment = VoiceMinManager.getInstance().getVoiceFragment();
        VoiceMinManager.getInstance().attachMaxActivity(this);
        if (voiceFragment.getView() != null) {
            voiceView = voiceFragment.getView();
            // A view can have only one parent, so it is detached first; otherwise the addView call
            // below would throw.
            if (voiceView.getParent() != null) {
                attachedParent = (ViewGroup) voiceView.getParent();
                attachedParent.removeView(voiceView);
            }
            FrameLayout container = findViewById(R.id.voice_container);
            container.addView(voiceView);
        }
    }
}
