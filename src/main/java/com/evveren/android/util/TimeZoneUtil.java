/*
 * Returns the default zone's current UTC offset in hours, adding DST savings during daylight time;
 * half-hour zones give fractions such as 5.5.
 */
package com.evveren.android.util;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil {

    public static float getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Date date = new Date();
        float hourOffset = 0f;
        if (tz.inDaylightTime(date)) {
            hourOffset += tz.getDSTSavings() / (3600 * 1000f);
        }
        hourOffset += tz.getRawOffset() / (3600 * 1000f);
        return hourOffset;
    }
}
