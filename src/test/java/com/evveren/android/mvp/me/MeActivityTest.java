package com.evveren.android.mvp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The Me tab, opened from the home screen, shows its title, the signed-in user's profile and its rows; the avatar opens the info card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeActivityTest {

    /** Opens the home screen and taps its Me button, as the user does; returns the Me tab the app started. */
    public static MeActivity openFromHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        TestBackend.declineSpotlight();
        TestBackend.tap(home.findViewById(R.id.me_view));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MeActivity.class.getName(), next.getComponent().getClassName());
        MeActivity me = Robolectric.buildActivity(MeActivity.class, next).setup().get();
        TestBackend.settle();
        return me;
    }

    /** The text of the first TextView in a row. */
    static String words(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                String w = words(((ViewGroup) row).getChildAt(i));
                if (!w.isEmpty()) {
                    return w;
                }
            }
        }
        return "";
    }

    @Test
    public void meTabShowsTheUsersNameAndItsRows() throws Exception {
        BackendServer server = TestBackend.start();
        ProfileFixtures.signInNamed(server, "+8613800000411", "Luna");

        MeActivity activity = openFromHome();
        TestBackend.await(() -> activity.findViewById(R.id.tv_name) != null
                && "Luna".contentEquals(((TextView) activity.findViewById(R.id.tv_name)).getText()));
        assertTrue(activity.findViewById(R.id.tv_name).isShown());
        assertEquals("Notifications", words(activity.findViewById(R.id.ll_notification)));
        assertEquals("Rate us", words(activity.findViewById(R.id.ll_review)));
        assertEquals("About", words(activity.findViewById(R.id.ll_about)));
        assertEquals("Feedback", words(activity.findViewById(R.id.ll_suggestion)));
        assertEquals("Log out", words(activity.findViewById(R.id.ll_logout)));
        for (int id : new int[]{R.id.ll_notification, R.id.ll_review, R.id.ll_about, R.id.ll_suggestion, R.id.tv_logout}) {
            assertTrue(activity.findViewById(id).isShown() && activity.findViewById(id).getHeight() > 0);
        }
        // The title bar names the screen and shows Back.
        assertEquals("Me", words(activity.findViewById(R.id.tv_title_text)));
        assertEquals("Back", words(activity.findViewById(R.id.iv_title_back)));
        // The edit-profile entry shows its word on its square.
        View edit = activity.findViewById(R.id.iv_profile);
        assertTrue("Edit profile".equals(words((View) edit.getParent())) && edit.getWidth() == ((View) edit.getParent()).getWidth());
        ScreenPng.write(activity, "me-tab");

        // The avatar opens the info card: a panel with the name and Change.
        TestBackend.tap(activity.findViewById(R.id.me_avatar));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Luna", words(card.findViewById(R.id.tv_name)));
        assertTrue(card.findViewById(R.id.ll_main).getBackground() != null && card.findViewById(R.id.tv_change_avatar).isShown());
        ScreenPng.write(card.getWindow().getDecorView(), "me-info-card");
    }

    @Test
    public void theRemindUpdateProfileDialogIsMadeAndShownOverAScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog remind = new RemindUpdateProfileDialog(screen) { };
        remind.show();
        assertTrue(remind.isShowing());
    }
}
