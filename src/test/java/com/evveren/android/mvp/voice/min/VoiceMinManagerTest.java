package com.evveren.android.mvp.voice.min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evveren.android.widget.floatwindow.FloatWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: a running voice call shrinks to the floating window and the window goes with the call. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMinManagerTest {

    @Test
    public void callRunsInTheFloatingWindowUntilStopped() {
        Robolectric.buildActivity(Activity.class).setup();
        VoiceMinManager manager = VoiceMinManager.getInstance();

        manager.startService(VoiceMinManager.MatchMode.FRIEND_CALL);
        // A second start keeps the first call's mode.
        manager.startRandomChat();
        assertEquals(VoiceMinManager.MatchMode.FRIEND_CALL, manager.getMatchMode());
        assertTrue(FloatWindowManager.get().isShowing());

        manager.stopService();
        assertNull(manager.getMatchMode());
        assertFalse(FloatWindowManager.get().isShowing());
    }
}
