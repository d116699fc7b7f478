package com.evveren.android.mvp.me;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 41: the Me screen shows the signed-in user's profile as the backend holds it. */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    @Test
    public void meScreenShowsTheUsersName() throws Exception {
        BackendServer server = TestBackend.start();
        ProfileFixtures.signInNamed(server, "+8613800000411", "Luna");

        MeActivity activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        TestBackend.await(() -> activity.findViewById(R.id.tv_name) != null
                && "Luna".contentEquals(((TextView) activity.findViewById(R.id.tv_name)).getText()));
        assertTrue(activity.findViewById(R.id.tv_name).isShown());
    }
}
