package com.evveren.android.widget.floatwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    public static class CallScreen extends Activity {
    }

    @Test
    public void windowStaysOffFilteredScreensAndShowsOverOthers() {
        Activity call = Robolectric.buildActivity(CallScreen.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(other);
        FloatWindowManager.with(other).setView(view).setFilter(false, CallScreen.class).build();

        // Left out of the call screen, the window still counts as showing until hide().
        FloatWindowManager.get().show(call);
        assertTrue(FloatWindowManager.get().isShowing());
        assertNull(view.getParent());

        FloatWindowManager.get().show(other);
        assertTrue(FloatWindowManager.get().isShowing());
        assertNotNull(view.getParent());

        FloatWindowManager.get().hide();
        assertFalse(FloatWindowManager.get().isShowing());
    }
}
