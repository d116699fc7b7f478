package com.evveren.android.mvp.voice.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evveren.android.R;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.voice.min.VoiceMinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendServer;

/** Job 13: on the home screen's voice page, the start tap puts the user in the voice match queue. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMatchTest {

    @Test
    public void startTapQueuesAVoiceMatchRequest() throws Exception {
        BackendServer server = TestBackend.start();
        long uid = TestBackend.signIn("+8613800000131").getUid();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showSecondPage();
        TestBackend.settle();

        // The ringing phone animates without end: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        VoiceFragment voice = VoiceMinManager.getInstance().getVoiceFragment();
        TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));

        TestBackend.await(() -> server.store().voiceQueue.contains(uid));
        assertTrue(server.store().voiceQueue.contains(uid));
    }
}
