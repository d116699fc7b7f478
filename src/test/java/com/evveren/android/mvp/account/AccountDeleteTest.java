package com.evveren.android.mvp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.login.LoginType;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.mvp.me.ProfileFixtures;
import com.evveren.android.mvp.smsverify.CountryManager;
import com.evveren.android.mvp.smsverify.InHouseVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** A wrong word leaves the account as it was, DELETE schedules its deletion; at the next sign-in the app offers to resume it, and resuming takes it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountDeleteTest {

    private static View step(DeleteAccountActivity activity, String name) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseDeleteAccountFragment && name.equals(((BaseDeleteAccountFragment) f).getStepName())) {
                return f.getView();
            }
        }
        throw new AssertionError("no step " + name);
    }

    /** Signs in on the login screen with the SMS code sent to the number; returns the screen the app opens next. */
    private static Intent signInBySms(LoginActivity login, String number) throws Exception {
        InHouseVerifyActivity verify = Robolectric.buildActivity(InHouseVerifyActivity.class,
                new Intent().putExtra("login_type", LoginType.inHouse.toValue())).setup().get();
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(number);
        String phone = ((TextView) verify.findViewById(R.id.tv_country_code)).getText().toString().replace("+", "") + number;
        TestBackend.tap(verify.findViewById(R.id.tv_verify_button));
        TestBackend.await(() -> BackendServer.smsCode(phone) != null && verify.findViewById(R.id.code_view) != null);
        String code = BackendServer.smsCode(phone);
        ViewGroup digits = verify.findViewById(R.id.code_view).findViewById(R.id.digit_container);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) digits.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        TestBackend.tap(verify.findViewById(R.id.tv_verify_code));
        TestBackend.await(verify::isFinishing);
        shadowOf(login).callOnActivityResult(101, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void aScheduledDeletionIsOfferedToResumeAtTheNextSignIn() throws Exception {
        BackendServer server = TestBackend.start();
        String number = "13800000470";
        // the number as the sign-in screen sends it: with the country code it shows
        String phone = CountryManager.getInstance().getCurrentCountry().getCode() + number;
        long uid = ProfileFixtures.signInNamed(server, phone, "Mia").getUid();
        Store.User backendUser = ProfileFixtures.stored(server, uid);

        // From the Me tab: its About page, then Delete account.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        TestBackend.tap(me.findViewById(R.id.ll_about));
        TestBackend.await(() -> me.findViewById(R.id.rl_delete_account) != null);
        ScreenPng.write(me, "me-about");
        // A finger on the version line stays on the About page: the Me page's avatar under it opens no card.
        TestBackend.tap(me.findViewById(R.id.tv_setting_version));
        assertNull(ShadowDialog.getLatestDialog());
        TestBackend.tap(me.findViewById(R.id.rl_delete_account));
        Intent opened = shadowOf(me).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), opened.getComponent().getClassName());
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class, opened).setup().get();
        TestBackend.settle();
        ScreenPng.write(delete, "delete-tips");
        TestBackend.tap(step(delete, "tips").findViewById(R.id.deleteBtn));
        View reasons = step(delete, "reasons");
        TestBackend.tap(reasons.findViewById(R.id.rb_no_matches));
        TestBackend.settle();
        ScreenPng.write(delete, "delete-reason");
        TestBackend.tap(reasons.findViewById(R.id.deleteBtn));
        View check = step(delete, "check");
        // A wrong word: the Delete the user taps stays off and the account stays as it was.
        ((EditText) check.findViewById(R.id.et_input)).setText("Delete");
        TestBackend.settle();
        ScreenPng.write(delete, "delete-check");
        // A finger on the tip stays on this step: the reason chosen on the step under it stays.
        TestBackend.tap(check.findViewById(R.id.tv_tip));
        assertTrue(((RadioButton) reasons.findViewById(R.id.rb_no_matches)).isChecked());
        TestBackend.tap(check.findViewById(R.id.deleteBtn));
        TestBackend.settle();
        assertEquals(0, backendUser.deleteAt);
        assertFalse(delete.isFinishing());
        ((EditText) check.findViewById(R.id.et_input)).setText("DELETE");
        TestBackend.tap(check.findViewById(R.id.deleteBtn));
        TestBackend.await(() -> backendUser.deleteAt != 0);
        TestBackend.await(delete::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
        while (shadowOf(delete).getNextStartedActivity() != null) {
            // the deletion's other ways back to the login screen
        }

        // The next sign-in of that number is offered the resume screen, with the date the backend holds.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = signInBySms(login, number);
        assertEquals(ResumeAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backendUser.deleteAt, next.getLongExtra("DATA", 0));
        ResumeAccountActivity resume = Robolectric.buildActivity(ResumeAccountActivity.class, next).setup().get();
        TestBackend.settle();
        ScreenPng.write(resume, "resume-account");
        // Resume's words read on its amber.
        TextView resumeBtn = resume.findViewById(R.id.resumeBtn);
        assertTrue(ColorUtils.calculateContrast(resumeBtn.getCurrentTextColor(),
                ((GradientDrawable) resumeBtn.getBackground()).getColor().getDefaultColor()) > 4);

        TestBackend.tap(resume.findViewById(R.id.resumeBtn));
        TestBackend.await(() -> backendUser.deleteAt == 0);
        TestBackend.await(resume::isFinishing);
    }
}
