package com.evveren.android.mvp.discover.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23: the female verification button follows the certification state. */
@RunWith(RobolectricTestRunner.class)
public class PcGirlVerifyViewTest {

    @Test
    public void aWaitingUserCannotTapVerifyAndARejectedOneCanTryAgain() {
        Activity activity = DiscoverTestSupport.host();
        View root = LayoutInflater.from(activity).inflate(R.layout.view_pc_girl_verify, null);
        activity.setContentView(root);
        PcGirlVerifyView panel = new PcGirlVerifyView(root);
        final int[] verified = new int[1];
        panel.setListener(() -> verified[0]++);
        OldUser user = new OldUser();
        panel.setUser(user);
        View button = root.findViewById(R.id.tv_btn);

        user.setPcGirlState("waiting");
        panel.show();
        assertFalse(button.isClickable());

        user.setPcGirlState("reject");
        panel.show();
        assertTrue(button.isClickable());
        TestBackend.tap(button);
        assertEquals(1, verified[0]);
    }
}
