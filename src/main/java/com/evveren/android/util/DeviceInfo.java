package com.evveren.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evveren.android.CCApplication;

import java.util.Locale;

/**
 * Facts about the device and its locale, read on demand from the application context.
 */
public class DeviceInfo {

    /** 3 GB of RAM and 4 cores make a device high-end (it may run heavier video settings). */
    private static final long HIGH_END_MEMORY = 3L * 1024 * 1024 * 1024;

    private static Context context() {
        return CCApplication.getInstance();
    }

    /** Language of the device locale, e.g. "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String getDeviceLanguage() {
        return getLanguage();
    }

    /** Country of the device locale, e.g. "CN". */
    public static String getLocale() {
        return Locale.getDefault().getCountry();
    }

    /** Full locale, e.g. "en_US". */
    public static String getLocaleCode() {
        return Locale.getDefault().toString();
    }

    /** Country of the SIM, upper case, or "" without one. */
    public static String getSimCode() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        return iso == null ? "" : iso.toUpperCase(Locale.US);
    }

    /** The country the device reports (its SIM's), or "" when it reports none. */
    public static String getCountryCode() {
        return getSimCode();
    }

    public static boolean isIndia() {
        return "IN".equalsIgnoreCase(getCountryCode());
    }

    /** Countries that give road distances in miles. */
    public static boolean useMiles() {
        String country = TextUtils.isEmpty(getCountryCode()) ? getLocale() : getCountryCode();
        return "US".equals(country) || "GB".equals(country) || "LR".equals(country) || "MM".equals(country);
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return getAndroidId();
    }

    /** No advertising-id provider is part of this build, so the id is empty. */
    public static String getGaid() {
        return "";
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPhoneModelName() {
        return getPhoneName();
    }

    /** Header values must be printable ASCII: anything else becomes '?'. */
    public static String formatUserAgent(String userAgent) {
        StringBuilder sb = new StringBuilder(userAgent.length());
        for (int i = 0; i < userAgent.length(); i++) {
            char c = userAgent.charAt(i);
            sb.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return sb.toString();
    }

    public static boolean isHighEndDevice() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem >= HIGH_END_MEMORY && Runtime.getRuntime().availableProcessors() >= 4;
    }

    /** Message translation needs Android 5.0+ (TLS 1.2 to the translator). */
    public static boolean supportsTranslation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isTranslatable() {
        return supportsTranslation();
    }

    public static boolean isTranslationAvailable() {
        return supportsTranslation();
    }

    public static boolean isSupported() {
        return supportsTranslation();
    }

    public static int getStreamVolume(Context context, int streamType) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null ? 0 : am.getStreamVolume(streamType);
    }

    /** Asks other players to pause by taking transient audio focus. */
    @SuppressWarnings("deprecation")
    public static void pauseMusic() {
        AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
}
