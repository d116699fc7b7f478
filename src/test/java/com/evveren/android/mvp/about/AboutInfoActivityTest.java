package com.evveren.android.mvp.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.webview.WebViewActivity;
import com.evveren.android.mvp.welcome.WelcomeActivity;
import com.evveren.android.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * On first launch the sign-in screen asks the user to agree to the policy; the about screen opens
 * the privacy policy page in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutInfoActivityTest {

    @Test
    public void onFirstLaunchTheUserTicksThePolicyToConfirmIt() throws Exception {
        TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Dialog policy = login.getFirstPolicyDialog().getDialog();
        View card = policy.getWindow().getDecorView();
        ScreenPng.write(card, "policy-unticked");

        // Confirm before ticking does nothing; ticked, it closes the dialog for good.
        TestBackend.tap(card.findViewById(R.id.confirm_btn));
        assertTrue(policy.isShowing());
        TestBackend.tap(card.findViewById(R.id.agree_way));
        ScreenPng.write(card, "policy-ticked");
        TextView confirm = card.findViewById(R.id.confirm_btn);
        assertTrue(ColorUtils.calculateContrast(confirm.getCurrentTextColor(),
                ((GradientDrawable) confirm.getBackground()).getColor().getDefaultColor()) > 3);
        TestBackend.tap(card.findViewById(R.id.confirm_btn));
        assertFalse(policy.isShowing());
        assertTrue(PreferenceHelper.getInstance().getBoolean("HAS_SHOWN_FIRST_POLICY", false));
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13900000007");
        AboutInfoActivity about = Robolectric.buildActivity(AboutInfoActivity.class).setup().get();
        TestBackend.settle();
        ScreenPng.write(about, "about");

        TestBackend.tap(about.findViewById(R.id.rl_about_privacy_policy));
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        ScreenPng.write(web, "web-privacy");
        assertEquals(about.getString(R.string.about_privacy_url),
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
