package com.evveren.android.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.login.LoginType;
import com.evveren.android.mvp.register.RegisterActivity;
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

/** Sign in with a phone, by the SMS code or by the operator's one-tap token. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the code page's 60 s Resend countdown reads System.currentTimeMillis: instrumented, it runs on the clock a tap moves
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.evveren.android.mvp.smsverify.fragments")
public class PhoneSignInTest {

    private static void typeCode(InHouseVerifyActivity verify, String code) {
        ViewGroup digits = verify.findViewById(R.id.code_view).findViewById(R.id.digit_container);
        assertEquals(code.length(), digits.getChildCount());
        for (int i = 0; i < code.length(); i++) {
            ((EditText) digits.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static Store.User userWithPhone(BackendServer server, String phone) {
        synchronized (server.store()) {
            for (Store.User u : server.store().users.values()) {
                if (phone.equals(u.phone) && u.token != null) {
                    return u;
                }
            }
        }
        return null;
    }

    @Test
    public void theSmsCodeSignsInAndTheBackendRecordsTheUser() throws Exception {
        BackendServer server = TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        InHouseVerifyActivity verify = Robolectric.buildActivity(InHouseVerifyActivity.class,
                new Intent().putExtra("login_type", LoginType.inHouse.toValue())).setup().get();

        // The country list shows names and codes; the tapped country's code comes to the number page.
        TestBackend.tap(verify.findViewById(R.id.ll_country_group));
        Dialog countries = ShadowDialog.getLatestDialog();
        TestBackend.settle();
        ScreenPng.write(countries.getWindow().getDecorView(), "sms-countries");
        View row = ((RecyclerView) countries.findViewById(R.id.rv_country_list)).getChildAt(2);
        String picked = ((TextView) row.findViewById(R.id.country_code)).getText().toString();
        assertTrue(((TextView) row.findViewById(R.id.country_name)).getText().length() > 0 && picked.startsWith("(+"));
        assertNotEquals(picked.replaceAll("[()]", ""), ((TextView) verify.findViewById(R.id.tv_country_code)).getText().toString());
        TestBackend.tap(row.findViewById(R.id.country_item));
        assertFalse(countries.isShowing());
        assertEquals(picked.replaceAll("[()]", ""), ((TextView) verify.findViewById(R.id.tv_country_code)).getText().toString());

        ((EditText) verify.findViewById(R.id.et_verify_code)).setText("13800138000");
        ScreenPng.write(verify, "sms-phone");
        String phone = ((TextView) verify.findViewById(R.id.tv_country_code)).getText().toString().replace("+", "")
                + "13800138000";
        TestBackend.tap(verify.findViewById(R.id.tv_verify_button));
        TestBackend.await(() -> BackendServer.smsCode(phone) != null && verify.findViewById(R.id.code_view) != null);
        TestBackend.settle();
        ScreenPng.write(verify, "sms-code");
        // A finger on the code row beside its boxes stays on the code page: the country row under it opens no list.
        TestBackend.tap(verify.findViewById(R.id.code_view));
        assertTrue(ShadowDialog.getLatestDialog() == countries && !countries.isShowing());
        // The code page's Back shows its word over its square.
        ViewGroup back = (ViewGroup) ((View) verify.findViewById(R.id.code_view).getParent()).findViewById(R.id.iv_back_left).getParent();
        assertTrue(back.isShown() && "Back".contentEquals(((TextView) back.getChildAt(1)).getText()));

        // A wrong code first: the tip says so, and Back returns to the code page.
        String code = BackendServer.smsCode(phone);
        typeCode(verify, code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        TestBackend.tap(verify.findViewById(R.id.tv_verify_code));
        TestBackend.await(() -> verify.findViewById(R.id.code_tips_text) != null
                && verify.getString(R.string.wrong_verification_code).contentEquals(
                        ((TextView) verify.findViewById(R.id.code_tips_text)).getText()));
        assertTrue(verify.findViewById(R.id.code_tips_text).isShown());
        ScreenPng.write(verify, "sms-code-wrong");
        TestBackend.tap(verify.findViewById(R.id.back));

        // Resend: a new code page opens for the new code, typed digit by digit.
        View firstPage = verify.findViewById(R.id.code_view);
        TestBackend.await(() -> verify.findViewById(R.id.tv_resend_code).isEnabled());
        TestBackend.tap(verify.findViewById(R.id.tv_resend_code));
        TestBackend.await(() -> verify.findViewById(R.id.code_view) != null && verify.findViewById(R.id.code_view) != firstPage
                && verify.findViewById(R.id.code_view).isShown());
        TestBackend.settle();
        ScreenPng.write(verify, "sms-code-resent");
        typeCode(verify, BackendServer.smsCode(phone));
        TestBackend.tap(verify.findViewById(R.id.tv_verify_code));
        TestBackend.await(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        login.onActivityResult(101, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        TestBackend.await(() -> userWithPhone(server, phone) != null);
        // A new phone has no profile yet, so sign-up comes next.
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePhoneButtonSignsInWithTheOneTapToken() throws Exception {
        BackendServer server = TestBackend.start();
        int before = server.store().users.size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The first-launch policy dialog lies over the screen: the user ticks the agreement and
        // confirms first.
        View policy = login.getFirstPolicyDialog().getDialog().getWindow().getDecorView();
        ScreenPng.write(policy, "login-policy");
        TestBackend.acceptPolicy(login);
        assertFalse(policy.isAttachedToWindow());

        // The operator pre-check answers first; until then a tap does nothing. A taken tap disables
        // the buttons while the sign-in runs.
        TestBackend.await(() -> {
            TestBackend.tap(login.findViewById(R.id.btn_phone_login));
            return !login.findViewById(R.id.btn_phone_login).isClickable();
        });
        TestBackend.await(() -> server.store().users.size() > before);
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("ACCESS_TOKEN"));
        assertEquals(LoginType.jiguang.toValue(), next.getStringExtra("LOGIN_TYPE"));
    }
}
