package com.evveren.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CCApplicationTest {

    @Test
    public void tracksTheResumedActivityAndForeground() {
        CCApplication app = CCApplication.getInstance();
        assertFalse(app.isInForeground());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), app.getCurrentActivity());
        assertTrue(app.isInForeground());
        controller.pause().stop();
        assertNull(app.getCurrentActivity());
        assertFalse(app.isInForeground());
    }
}
