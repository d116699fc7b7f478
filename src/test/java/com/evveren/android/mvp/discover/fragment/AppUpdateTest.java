package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.dialog.ForceUpdateDialog;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/** A forced update set on the backend for the app's version (1.2.0) shows its dialog on the home page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppUpdateTest {

    @Test
    public void forcedUpdateShowsItsDialog() throws Exception {
        BackendServer server = TestBackend.start();
        server.store().forcedMinVersion = "2.0.0";
        server.store().forcedDescription = "Please update to 2.0";
        DiscoverTestSupport.signUp(server.store(), "+8613800000491", "Ben", "M");
        TestBackend.signIn("+8613800000491");
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        ForceUpdateDialog dialog = DiscoverPages.await(() -> MatchRoomTest.dialog(page, ForceUpdateDialog.class));
        DiscoverPages.snapshot(dialog.getView(), "video-force-update");
        assertTrue(hasText(dialog.getView(), "Please update to 2.0"));
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
