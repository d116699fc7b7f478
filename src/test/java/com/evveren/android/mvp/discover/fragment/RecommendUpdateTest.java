package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.dialog.RecommendUpdateDialog;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * In its own class (the app keeps the app information it loaded for the process): a
 * recommended update's confirm opens the app's store page and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecommendUpdateTest {

    @Test
    public void recommendedUpdateConfirmOpensTheStore() throws Exception {
        BackendServer server = TestBackend.start();
        server.store().recommendMinVersion = "1.5.0";
        server.store().recommendDescription = "A new version is out";
        DiscoverTestSupport.signUp(server.store(), "+8613800000492", "Ben", "M");
        TestBackend.signIn("+8613800000492");
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        RecommendUpdateDialog dialog = DiscoverPages.await(() -> MatchRoomTest.dialog(page, RecommendUpdateDialog.class));
        DiscoverPages.snapshot(dialog.getView(), "video-recommend-update");
        assertTrue(AppUpdateTest.hasText(dialog.getView(), "A new version is out"));
        TestBackend.tap(dialog.getView().findViewById(2131297943));

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        TestBackend.await(() -> MatchRoomTest.dialog(page, RecommendUpdateDialog.class) == null);
    }
}
