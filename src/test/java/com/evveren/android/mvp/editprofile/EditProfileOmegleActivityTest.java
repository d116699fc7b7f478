package com.evveren.android.mvp.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubs.backend.BackendServer;

/** Editing the name, the age by its picker and the photo, and saving stores them on the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileOmegleActivityTest {

    @Test
    public void theFormHasItsWordsAndANewNameAgeAndPhotoAreStored() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = ProfileFixtures.signInNamed(server, "+8613800000421", "Ada");

        EditProfileOmegleActivity activity = Robolectric.buildActivity(EditProfileOmegleActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.name_edit_text);
        TextView shownName = activity.findViewById(R.id.name_text_view);
        // the edit form has arrived (it swaps the shown name for the editable one and sets its text)
        TestBackend.await(() -> shownName.getVisibility() == View.GONE && "Ada".contentEquals(name.getText()));

        ScreenPng.write(activity, "edit-profile-omegle");
        // Back shows, and the name and age rows have their words.
        assertTrue(activity.ivBack.isShown() && activity.ivBack.getDrawable() != null);
        assertTrue(shows(activity, R.string.profile_name) && shows(activity, R.string.profile_age));

        pickPhoto(activity, R.id.avatar_view, 0xFF20A060, "edit-profile-omegle-photo");
        // A finger on the age opens the picker; one that lands above it closes it, the age as it was.
        int age = ProfileFixtures.stored(server, user.getUid()).age();
        TextView ageText = activity.findViewById(R.id.age_text_view);
        TestBackend.tap(ageText);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof NumberPickerDialog && picker.isShowing());
        long t = SystemClock.uptimeMillis();
        picker.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, -100, 0));
        picker.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, -100, 0));
        assertTrue(!picker.isShowing() && ageText.getText().toString().equals(String.valueOf(age)));
        TestBackend.tap(ageText);
        nextAge(ShadowDialog.getLatestDialog(), "edit-profile-omegle-age-picker");
        assertEquals(String.valueOf(age + 1), ageText.getText().toString());

        name.setText("Grace");
        TestBackend.tap(activity.findViewById(R.id.tv_save));
        TestBackend.await(() -> "Grace".equals(ProfileFixtures.stored(server, user.getUid()).firstName) && activity.isFinishing());
        assertEquals(age + 1, ProfileFixtures.stored(server, user.getUid()).age());

        // Opened again, the form shows the stored photo; Back leaves it.
        EditProfileOmegleActivity again = Robolectric.buildActivity(EditProfileOmegleActivity.class).setup().get();
        TestBackend.await(() -> ScreenPng.showsAtCentre(again.findViewById(R.id.avatar_view), 0xFF20A060));
        ScreenPng.write(again, "edit-profile-omegle-stored-photo");
        TestBackend.tap(again.ivBack);
        assertTrue(again.isFinishing());
    }

    private static boolean shows(Activity screen, int word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(word), View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** The user drags the age picker's wheel one row up, to the next age, and taps OK. */
    private static void nextAge(Dialog picker, String png) throws Exception {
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
        ScreenPng.write(picker.getWindow().getDecorView(), png);
        TestBackend.tap(sheet.getChildAt(0));
    }

    /** The avatar's button opens the picture dialog, the gallery hands back a photo of one colour, the cropper crops it. */
    private static void pickPhoto(Activity me, int button, int color, String png) throws Exception {
        File photo = new File(me.getCacheDir(), png + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap face = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            face.eraseColor(color);
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TestBackend.tap(me.findViewById(button));
        Dialog pictures = ShadowDialog.getLatestDialog();
        TestBackend.tap(pictures.findViewById(R.id.tv_picture_select_dialog_photos));
        ShadowActivity screen = shadowOf(me);
        ShadowActivity.IntentForResult gallery = screen.getNextStartedActivityForResult();
        screen.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        screen.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        TestBackend.await(() -> ScreenPng.showsAtCentre(me.findViewById(R.id.avatar_view), color));
        ScreenPng.write(me, png);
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
        // Two photos picked from the gallery and cropped each show in the form before Save.
        pickPhoto(me, R.id.change_avatar_layout, 0xFFFFA000, "edit-profile-photo-orange");
        // The gallery left without a photo: the form keeps the orange one.
        TestBackend.tap(me.findViewById(R.id.change_avatar_layout));
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture_select_dialog_photos));
        shadowOf(me).receiveResult(shadowOf(me).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        TestBackend.settle();
        assertTrue(ScreenPng.showsAtCentre(me.findViewById(R.id.avatar_view), 0xFFFFA000));
        pickPhoto(me, R.id.change_avatar_layout, 0xFF2060FF, "edit-profile-photo-blue");
        int age = ProfileFixtures.stored(server, user.getUid()).age();
        assertEquals(String.valueOf(age), ((TextView) me.findViewById(R.id.tv_register_age)).getText().toString());

        // The age row opens the picker; the user drags the wheel one row up, to the next age, and taps OK.
        TestBackend.tap(me.findViewById(R.id.change_age_layout));
        nextAge(ShadowDialog.getLatestDialog(), "edit-profile-age-picker");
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
