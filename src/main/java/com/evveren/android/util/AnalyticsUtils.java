package com.evveren.android.util;

import com.evveren.android.data.OldUser;
import com.evveren.android.login.LoginType;

/**
 * Sign-up and login events, sent to Amplitude and Facebook with the login method as "type",
 * after the user's attributes.
 */
public class AnalyticsUtils {

    public static void trackSignUp(OldUser user, LoginType loginType) {
        track("SIGN_UP_SUCCESS", user, loginType);
    }

    public static void trackLoginSuccess(OldUser user, LoginType loginType) {
        track("LOGIN_SUCCESS", user, loginType);
    }

    public static void trackLogin(OldUser user, LoginType loginType) {
        trackLoginSuccess(user, loginType);
    }

    private static void track(String event, OldUser user, LoginType loginType) {
        String type = loginType == null ? LoginType.unknown.getAnalyticsName() : loginType.getAnalyticsName();
        if (user != null) {
            AmplitudeUtils.getInstance().trackUserLogin(user);
            FacebookAnalytics.getInstance().setUserInfo(user);
        }
        AmplitudeUtils.getInstance().trackEventWithKeyValue(event, "type", type);
        FacebookAnalytics.getInstance().trackEventWithKeyValue(event, "type", type);
    }
}
