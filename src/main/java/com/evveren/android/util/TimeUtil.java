/*
 * Static helpers that read the wall clock and turn epoch times into display strings or
 * elapsed-time checks. Each formatter builds a new SimpleDateFormat per call, so the output uses
 * the device's default time zone and no formatter is shared between threads. Inputs named millis
 * are epoch milliseconds, while inputs named seconds are multiplied by 1000 before use. Several
 * formatters map 0 to an empty string. The elapsed-time checks compare against
 * System.currentTimeMillis at the moment of the call and use integer division, so they count only
 * whole units.
 */
package com.evveren.android.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeUtil {
    private static final Logger logger = LoggerFactory.getLogger(TimeUtil.class);

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Chooses between "HH:mm" and "yyyy-MM-dd HH:mm" by whole days elapsed, not by calendar day. A
     * time 23 hours ago gives day 0 and shows only the clock time, while 30 hours ago gives day 1
     * and shows the full date. Future times give a negative count and also take the short form.
     */
    public static String formatSmartMillis(long millis) {
        if (millis == 0) {
            return "";
        }
        Date date = new Date(millis);
        Date today = new Date();
        long day = (today.getTime() - date.getTime()) / (24L * 60 * 60 * 1000);
        if (day < 1) { // less than a day ago
            DateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(date);
        } else {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(date);
        }
    }

    /**
     * Same rule as formatSmartMillis, after scaling seconds to milliseconds.
     */
    public static String formatSmartSeconds(long seconds) {
        if (seconds == 0) {
            return "";
        }
        Date date = new Date(seconds * 1000);
        Date today = new Date();
        long day = (today.getTime() - date.getTime()) / (24L * 60 * 60 * 1000);
        if (day < 1) { // less than a day ago
            DateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(date);
        } else {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(date);
        }
    }

    /**
     * Same whole-day test as formatSmartMillis, but older times show only the date, without the
     * clock time.
     */
    public static String formatSmartDate(long millis) {
        if (millis == 0) {
            return "";
        }
        Date date = new Date(millis);
        Date today = new Date();
        long day = (today.getTime() - date.getTime()) / (24L * 60 * 60 * 1000);
        if (day < 1) { // less than a day ago
            DateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(date);
        } else {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        }
    }

    public static String formatDateTimeSeconds(long seconds) {
        if (seconds == 0) {
            return "";
        }
        Date date = new Date(seconds * 1000);

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Splits the value with 60 as the base: 125 gives minute 2 and second 5, formatted as "02:05".
     * Values of 6000 or more produce three or more minute digits.
     */
    public static String formatDuration(long milliSeconds) {
        int minute = (int) (milliSeconds / (60));
        int second = (int) (milliSeconds % (60));
        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    /**
     * Returns true for 0. Otherwise it returns true when the current year, month or day-of-month
     * is larger than the matching field of millis, with each field compared on its own.
     */
    public static boolean isNotSameDay(long millis) {
        if (millis == 0) {
            return true;
        }

        Calendar calendar = Calendar.getInstance();
        int now_year = calendar.get(Calendar.YEAR);
        int now_month = calendar.get(Calendar.MONTH) + 1;
        int now_day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(millis);
        int cal_year = calendar.get(Calendar.YEAR);
        int cal_month = calendar.get(Calendar.MONTH) + 1;
        int cal_day = calendar.get(Calendar.DAY_OF_MONTH);
        return now_year > cal_year || now_month > cal_month || now_day > cal_day;
    }

    public static boolean isWithinOneDaySeconds(long seconds) {
        // Whole days elapsed, by integer division, must be 0, or negative for future times.
        return (System.currentTimeMillis() - seconds * 1000) / (24L * 3600 * 1000) < 1;
    }

    public static boolean isAtLeastFiveSecondsAgo(long millis) {
        return (System.currentTimeMillis() - millis) / 1000 >= 5;
    }

    public static boolean isAtLeastOneDayAgo(long millis) {
        return (System.currentTimeMillis() - millis) / (24L * 3600 * 1000) >= 1;
    }

    public static boolean isAtLeastThreeDaysAgo(long millis) {
        return (System.currentTimeMillis() - millis) / (24L * 3600 * 1000) >= 3;
    }

    public static boolean isAtLeastTwoSecondsAgo(long millis) {
        return (System.currentTimeMillis() - millis) / 1000 >= 2;
    }

    /**
     * Example: 3,725,000 ms is 3725 s, which gives 01:02:05. Results above 99 hours are capped at
     * 99:59:59 so the hour field stays two digits.
     */
    public static String formatElapsedHms(long millis) {
        long second = millis / 1000;
        int ss = (int) (second % 60);
        int mm = (int) (second / 60 % 60);
        int HH = (int) (second / 60 / 60);

        if (HH > 99) {
            HH = 99;
            mm = 59;
            ss = 59;
        }

        return String.format("%02d:%02d:%02d", HH, mm, ss);
    }

    /**
     * Builds "yyyy-MM-dd 00:00:00" from today's month and day, with the year reduced by years.
     * Month and day are zero-padded by hand, and the time part is always midnight.
     */
    public static String dateStringYearsAgo(int years) {
        Calendar calendar = Calendar.getInstance();
        int now_year = calendar.get(Calendar.YEAR);
        int cal_year = now_year - years;
        int cal_month = calendar.get(Calendar.MONTH) + 1;
        int cal_day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String result = "";
        String month_str = cal_month < 10 ? ("0" + cal_month) : (cal_month + "");
        String day_str = cal_day < 10 ? ("0" + cal_day) : (cal_day + "");
        result = cal_year + "-" + month_str + "-" + day_str + " 00:00:00";
        return result;
    }

    /**
     * Relies on isAtLeastOneDayAgo, so the full form starts at 24 whole hours elapsed; 0 still
     * maps to an empty string.
     */
    public static String formatRelativeTime(long millis) {
        if (millis == 0) {
            return "";
        }
        Date date = new Date(millis);
        if (isAtLeastOneDayAgo(millis)) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(date);
        } else {
            DateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(date);
        }
    }

    /**
     * Returns the default zone's current offset in whole hours, rounding 30 minutes or more up.
     * "+0530" gives sign "+", hour 5 and 30 minutes, so value 0.5 and a result of 6; "-0330" gives
     * -4. The formatter works in the default zone, so the UTC Calendar only supplies the current
     * instant.
     */
    @SuppressLint("SimpleDateFormat")
    public static int getTimeZoneOffsetHours() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault());
        Date currentLocalTime = cal.getTime();
        DateFormat date = new SimpleDateFormat("Z");
        String localTime = date.format(currentLocalTime);
        String fuhao = localTime.substring(0, 1);
        int hour = Integer.valueOf(localTime.substring(1, 3));
        int min = Integer.valueOf(localTime.substring(3, 5));
        float value = min / 60.00f;
        if (value >= 0.5 && value < 1) {
            hour = hour + 1;
        }
        if ("-".equals(fuhao)) {
            return 0 - hour;
        }
        return hour;
    }

    /**
     * Returns 14 digits in "yyyyMMddHHmmss" form. The Calendar step leaves the instant unchanged,
     * and the formatter uses the default time zone.
     */
    public static String formatCompactNow() {
        Date dt = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTime(dt);
        dt = calendar.getTime();

        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(dt);
    }

    public static long nowNanos() {
        return System.nanoTime();
    }

    /**
     * Derived from System.nanoTime, whose origin is arbitrary, so the value only means something
     * as a difference between two calls.
     */
    public static long nanoTimeSeconds() {
        return TimeUnit.NANOSECONDS.toSeconds(TimeUtil.nowNanos());
    }

    /**
     * Counts whole hours by integer division: 90 minutes elapsed with hours = 2 gives 1, so the
     * result is false.
     */
    public static boolean isHoursElapsed(long millis, long hours) {
        return (System.currentTimeMillis() - millis) / (1000 * 3600) >= hours;
    }

    /**
     * A null or empty endTime counts as reached. Otherwise endTime must be epoch seconds as
     * decimal text, or Long.valueOf throws NumberFormatException.
     */
    public static boolean isTimestampReached(final String endTime) {
        return TextUtils.isEmpty(endTime)
                || TimeUtil.nowSeconds() >= Long.valueOf(endTime);
    }

    /**
     * Unlike formatDateTimeSeconds, this takes milliseconds and formats 0 as the epoch instead of
     * returning an empty string.
     */
    public static String formatDateTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }
}
