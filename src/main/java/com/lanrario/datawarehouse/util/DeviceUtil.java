/*
 * Device and app helpers that read Android build fields, the default locale and time zone, and the
 * package info of the application held by DwhConfig. getMainVersion, getPackageName and
 * getProjectId need DwhConfig.getApplication() to already return a context.
 */
package com.lanrario.datawarehouse.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhConfig;

import okio.Buffer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 和设备相关的工具类
 */
public class DeviceUtil {

    /**
     * Upper-cases the first letter at the start and after each whitespace, leaving other
     * characters as they are. For example, "samsung galaxy" gives "Samsung Galaxy", and "1abc"
     * gives "1Abc", since a leading non-letter does not use up the pending capital.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * 获取设备系统语言
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取应用版本名
     */
    public static String getMainVersion() {
        PackageManager manager;
        PackageInfo info = null;
        // Stays empty if the package lookup throws NameNotFoundException.
        String result = "";
        try {
            manager = DwhConfig.getApplication().getPackageManager();
            info = manager.getPackageInfo(
                    getPackageName(), 0);
            result = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getPackageName() {
        return DwhConfig.getApplication().getPackageName();
    }

    public static String getPhoneModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The match is case-sensitive. When the model already starts with the maker's name, only
        // the model is capitalized; otherwise the capitalized maker is prefixed, so "samsung" and
        // "SM-G990" give "Samsung SM-G990".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Maps a fixed set of package names to ids 1 to 5; any other package gives 0.
     */
    public static int getProjectId() {
        if ("com.exutech.chacha".equals(getPackageName())) {
            return 1;
        } else if ("cool.monkey.android".equals(getPackageName())) {
            return 2;
        } else if ("cool.meetnow.android".equals(getPackageName())) {
            return 3;
        } else if ("ly.omegle.android".equals(getPackageName())) {
            return 4;
        } else if ("com.evveren.android".equals(getPackageName())) {
            return 5;
        } else {
            return 0;
        }
    }

    public static int getTimeZoneOffsetInHour() {
        Date gmt = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault()).getTime();
        // The formatter uses the default time zone, so "Z" prints the local offset as a sign, two
        // hour digits and two minute digits.
        SimpleDateFormat timeZoneSdf = new SimpleDateFormat("Z");
        String timeZoneText = timeZoneSdf.format(gmt);
        String zeroOrMinus = timeZoneText.substring(0, 1);
        String hour = timeZoneText.substring(1, 3);
        String minute = timeZoneText.substring(3, 5);
        int offsetInHour = Integer.valueOf(hour);
        // Offsets with 30 or more minutes round up: "+0530" gives 6, "-0330" gives -4, "+0545"
        // gives 6 and "+0015" gives 0.
        if (Integer.valueOf(minute) >= 30 && Integer.valueOf(minute) < 60) {
            offsetInHour++;
        }
        return "-".equals(zeroOrMinus) ? 0 - offsetInHour : offsetInHour;
    }


    /**
     * 把非 ascii 字符替换为 '?'
     */
    public static String toHumanReadableAscii(String text) {
        // Returns the same string when every code point is 32 to 126. Otherwise it copies the
        // clean prefix and replaces each control or non-ASCII code point, a whole surrogate pair
        // included, with a single '?'.
        int i = 0;
        int length = text.length();

        while (i < length) {
            int c = text.codePointAt(i);
            if (c <= 31 || c >= 127) {

                Buffer buffer = new Buffer();
                buffer.writeUtf8(text, 0, i);

                while (i < length) {
                    c = text.codePointAt(i);
                    buffer.writeUtf8CodePoint(c > 31 && c < 127 ? c : '?');
                    i += Character.charCount(c);
                }

                return buffer.readUtf8();
            }

            i += Character.charCount(c);
        }

        return text;
    }
}
