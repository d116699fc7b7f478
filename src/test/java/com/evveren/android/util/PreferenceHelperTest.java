package com.evveren.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void valuesPersistInTheAppPreferencesAndDefaultsApply() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.init(context);
        PreferenceHelper prefs = PreferenceHelper.getInstance();

        prefs.putLong("CURRENT_LOGIN_USER_UID", 42L);
        prefs.put("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        prefs.putString("DEEP_LINK_SOURCE", "push");

        assertEquals(42L, context.getSharedPreferences("evveren_preferences", Context.MODE_PRIVATE)
                .getLong("CURRENT_LOGIN_USER_UID", 0));
        assertFalse(prefs.get("IS_NEW_USER_FIRST_MATCH_RESULT", true));
        assertTrue(prefs.getBoolean("NEVER_SET", true));
        assertEquals(0, prefs.getInt("NEVER_SET_INT"));

        prefs.remove("DEEP_LINK_SOURCE");
        assertNull(prefs.getString("DEEP_LINK_SOURCE"));
    }
}
