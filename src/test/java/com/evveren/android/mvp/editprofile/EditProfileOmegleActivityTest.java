package com.evveren.android.mvp.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.mvp.me.MeActivityTest;
import com.evveren.android.mvp.me.ProfileFixtures;
import com.evveren.android.widget.picker.NumberPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** Job 42: editing the name (and, from the Me tab, the age by its picker) and saving stores them on the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileOmegleActivityTest {

    @Test
    public void savingANewNameUpdatesTheProfile() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = ProfileFixtures.signInNamed(server, "+8613800000421", "Ada");

        EditProfileOmegleActivity activity = Robolectric.buildActivity(EditProfileOmegleActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.name_edit_text);
        TextView shownName = activity.findViewById(R.id.name_text_view);
        // the edit form has arrived (it swaps the shown name for the editable one and sets its text)
        TestBackend.await(() -> shownName.getVisibility() == View.GONE && "Ada".contentEquals(name.getText()));

        name.setText("Grace");
        TestBackend.tap(activity.findViewById(R.id.tv_save));
        TestBackend.await(() -> "Grace".equals(ProfileFixtures.stored(server, user.getUid()).firstName));
    }

    @Test
    public void theMeTabsProfileIconOpensEditProfileAndANewNameIsStored() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = ProfileFixtures.signInNamed(server, "+8613800000423", "Ada");

        MeActivity me = MeActivityTest.openFromHome();
        TestBackend.tap(me.findViewById(R.id.iv_profile));
        EditText name = me.findViewById(R.id.name_edit);
        TestBackend.await(() -> name != null && name.isShown() && "Ada".contentEquals(name.getText()));
        ScreenPng.write(me, "edit-profile");
        int age = ProfileFixtures.stored(server, user.getUid()).age();
        assertEquals(String.valueOf(age), ((TextView) me.findViewById(R.id.tv_register_age)).getText().toString());

        // The age row opens the picker; the user drags the wheel one row up, to the next age, and taps OK.
        TestBackend.tap(me.findViewById(R.id.change_age_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof NumberPickerDialog && picker.isShowing());
        ViewGroup sheet = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        View wheel = sheet.getChildAt(1);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, up = y - wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, up, 0));
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, up, 0));
        ScreenPng.write(picker.getWindow().getDecorView(), "edit-profile-age-picker");
        TestBackend.tap(sheet.getChildAt(0));
        assertEquals(String.valueOf(age + 1), ((TextView) me.findViewById(R.id.tv_register_age)).getText().toString());

        name.setText("Grace");
        TestBackend.tap(me.findViewById(R.id.tv_save));
        TestBackend.await(() -> "Grace".equals(ProfileFixtures.stored(server, user.getUid()).firstName));
        assertEquals(age + 1, ProfileFixtures.stored(server, user.getUid()).age());
    }

    @Test
    public void aRejectedNameIsNotStored() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = ProfileFixtures.signInNamed(server, "+8613800000422", "Ada");

        EditProfileOmegleActivity activity = Robolectric.buildActivity(EditProfileOmegleActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.name_edit_text);
        TextView shownName = activity.findViewById(R.id.name_text_view);
        // the edit form has arrived (it swaps the shown name for the editable one and sets its text)
        TestBackend.await(() -> shownName.getVisibility() == View.GONE && "Ada".contentEquals(name.getText()));

        name.setText("admin");
        TestBackend.tap(activity.findViewById(R.id.tv_save));
        TextView hint = activity.findViewById(R.id.hint_text_view);
        TestBackend.await(() -> activity.getString(R.string.error_popup_invalid_name).contentEquals(hint.getText()));
        assertEquals("Ada", ProfileFixtures.stored(server, user.getUid()).firstName);
    }
}
