/*
 * Creates and caches the voice screen's fragments lazily, giving each the host view, and keeps a
 * list of fragments to notify together. release tells each listed fragment that the voice session
 * closed and drops the presenter and host references. After release, a getter that still has to
 * create its fragment would pass a null host. Only the leave fragment is in the list, so release,
 * resumeFragments and pauseFragments skip the failed and loading fragments.
 */
package com.evveren.android.voice.managers;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.call.controller.VoiceLoadingListener;
import com.evveren.android.mvp.voice.fragment.BaseVoiceFragment;
import com.evveren.android.mvp.voice.fragment.VoiceLoadingFragment;
import com.evveren.android.mvp.voice.fragment.VoiceMatchFailedFragment;
import com.evveren.android.mvp.voice.fragment.VoiceMatchLeaveFragment;

import java.util.ArrayList;
import java.util.List;

public class VoiceFragmentManager {

    private ChatPresenter presenter;
    private ChatHostView roomContext;

    private VoiceMatchFailedFragment failedFragment;
    private VoiceMatchLeaveFragment leaveFragment;
    private VoiceLoadingFragment loadingFragment;

    private List<BaseVoiceFragment> fragments = new ArrayList<>();

    public VoiceFragmentManager(ChatPresenter presenter, ChatHostView roomContext) {
        this.presenter = presenter;
        this.roomContext = roomContext;
    }

    public void release() {
        for (BaseVoiceFragment fragment : fragments) {
            fragment.onVoiceClosed();
        }
        // Cleared after the loop so the fragments are notified while the references are still set.
        presenter = null;
        roomContext = null;
    }

    public VoiceMatchFailedFragment getFailedFragment() {
        if (failedFragment == null) {
            failedFragment = new VoiceMatchFailedFragment();
            failedFragment.setHost(roomContext);
        }
        return failedFragment;
    }

    public VoiceMatchLeaveFragment getLeaveFragment() {
        if (leaveFragment == null) {
            leaveFragment = new VoiceMatchLeaveFragment();
            leaveFragment.setHost(roomContext);
            fragments.add(leaveFragment);
        }
        return leaveFragment;
    }

    public VoiceLoadingFragment getLoadingFragment() {
        if (loadingFragment == null) {
            loadingFragment = new VoiceLoadingFragment();
            loadingFragment.setHost(roomContext);
            // The second setHost call takes the buy listener, a different overload from the
            // host-view one above; the listener captures the presenter held at this moment.
            loadingFragment.setHost(new VoiceLoadingListener(presenter));
        }
        return loadingFragment;
    }

    public void resumeFragments() {
        for (BaseVoiceFragment fragment : fragments) {
            fragment.hideVoice();
        }
    }

    public void pauseFragments() {
        for (BaseVoiceFragment fragment : fragments) {
            fragment.toggleVoice();
        }
    }

}
