package com.evveren.android.mvp.voice.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.fragment.DiscoverPages;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.voice.fragment.VoiceFragment;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.mvp.voicecall.CallScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendServer;

/**
 * Job 13's voice filter, from the voice page's filter button: a choice saved by a tap outside reaches the backend,
 * and Start then queues the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceFilterDialogTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** The filter saved from the voice page reaches the backend, and the page's Start queues the user after it. */
    @Test
    public void voiceFilterSaves() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser me = TestBackend.signIn("+8613800000133");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.declineSpotlight();
        TestBackend.tap(activity.findViewById(R.id.btn_right));
        TestBackend.settle();
        ShadowChoreographer.setPaused(true);
        VoiceFragment voice = VoiceMinManager.getInstance().getVoiceFragment();

        // Drawn, the home pager has slid to the voice page.
        CallScreens.png(activity.getWindow().getDecorView(), "voice-filter-page");
        TestBackend.tap(voice.getView().findViewById(R.id.match_filter_view));
        VoiceFilterDialog[] dialog = new VoiceFilterDialog[1];
        TestBackend.await(() -> (dialog[0] = DiscoverPages.find(activity.getSupportFragmentManager(), VoiceFilterDialog.class)) != null
                && dialog[0].getView() != null && dialog[0].getView().findViewById(R.id.boy_content).getWidth() > 0);
        TestBackend.tap(dialog[0].getView().findViewById(R.id.boy_content));
        CallScreens.png(dialog[0].getDialog().getWindow().getDecorView(), "voice-filter");
        // A finger above the panel, outside it, saves.
        View window = dialog[0].getDialog().getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, 4, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 4, 4, 0));

        TestBackend.await(() -> "M".equals(server.store().users.get(me.getUid()).voiceOption.get("gender").getAsString()));
        TestBackend.settle();
        assertTrue(voice.getView().findViewById(R.id.match_filter_view).isShown());
        // Start, after the filter was opened and closed, queues the user at the backend.
        TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
        TestBackend.await(() -> server.store().voiceQueue.contains(me.getUid()));
        // The Video tab brings the home screen's video page back.
        TestBackend.tap(activity.findViewById(R.id.btn_left));
        assertTrue(activity.isOnFirstPage());
    }
}
