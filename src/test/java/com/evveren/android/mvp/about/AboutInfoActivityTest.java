package com.evveren.android.mvp.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: the about screen opens the privacy policy page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutInfoActivityTest {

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
