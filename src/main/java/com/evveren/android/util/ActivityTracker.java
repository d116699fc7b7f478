/*
 * Keeps a static list of activities shared by all callers. insertActivity adds an activity only
 * when it is non-null and not yet listed, and removeActivity drops it only when it is listed. Each
 * call logs the list size before and after the change.
 */
package com.evveren.android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityTracker {
    private static final Logger log = LoggerFactory.getLogger(ActivityTracker.class);
    /**
     * Each activity appears here at most once, because both methods check contains before changing
     * the list.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void insertActivity(Activity activity) {
        log.debug("insertActivity start activityList = {}", activities.size());
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
        log.debug("insertActivity end activityList = {}", activities.size());
    }

    public static void removeActivity(Activity activity) {
        log.debug("removeActivity start activityList = {}", activities.size());
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
        log.debug("removeActivity end activityList = {}", activities.size());
    }
}
