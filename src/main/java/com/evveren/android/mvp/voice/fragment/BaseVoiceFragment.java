/*
 * Places this fragment into, or takes it out of, the host's dialog fragment manager, and records
 * whether the voice UI is meant to be shown. Each show, add and hide call runs a transaction only
 * when the host reports it is not active, but it updates voiceShown in every case, so toggleVoice
 * can replay the latest request later. setHost must be called with a non-null host before any of
 * these methods.
 */
package com.evveren.android.mvp.voice.fragment;

import android.support.v4.app.FragmentTransaction;

import com.evveren.android.R;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.mvp.common.BaseFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseVoiceFragment extends BaseFragment {
    protected static final Logger log = LoggerFactory.getLogger(BaseVoiceFragment.class);

    protected ChatHostView host;
    protected boolean voiceShown;

    public void onVoiceClosed() {

    }

    /**
     * The isAdded check keeps the fragment from being removed when it is not attached.
     * commitAllowingStateLoss lets the removal run even after the activity has saved its state.
     */
    public void hideVoice() {
        if (!host.isActive()) {
            if (isAdded()) {
                FragmentTransaction ft = host.getDialogFragmentManager().beginTransaction();
                ft.remove(this);
                ft.addToBackStack((String) null);
                ft.commitAllowingStateLoss();
            }
        }
        voiceShown = false;
    }

    // Re-applies the last requested visibility state.
    public void toggleVoice() {
        if (voiceShown) {
            showVoice();
        } else {
            hideVoice();
        }
    }

    public void showVoice() {
        if (!host.isActive()) {
            if (!isAdded()) {
                FragmentTransaction ft = host.getDialogFragmentManager().beginTransaction();
                ft.replace(R.id.fl_root, this);
                ft.addToBackStack((String) null);
                ft.commitAllowingStateLoss();
            }
        }
        voiceShown = true;
    }

    public void addVoice() {
        if (!host.isActive()) {
            if (!isAdded()) {
                FragmentTransaction ft = host.getDialogFragmentManager().beginTransaction();
                ft.add(R.id.fl_root, this);
                ft.addToBackStack((String) null);
                ft.commitAllowingStateLoss();
            }
        }
        voiceShown = true;
    }

    public void setHost(ChatHostView host) {
        this.host = host;
    }
}
