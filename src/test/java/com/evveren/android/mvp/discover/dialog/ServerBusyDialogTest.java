package com.evveren.android.mvp.discover.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server-busy notice offers to continue or to update. */
@RunWith(RobolectricTestRunner.class)
public class ServerBusyDialogTest {

    @Test
    public void continueRunsTheListenerAndClosesTheNotice() {
        FragmentActivity activity = DiscoverTestSupport.host();
        final int[] continued = new int[1];
        ServerBusyDialog dialog = new ServerBusyDialog();
        dialog.setContinueListener(new ServerBusyDialog.ContinueListener() {
            @Override
            public boolean canContinue() {
                return false;
            }

            @Override
            public void onContinue() {
                continued[0]++;
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
        DiscoverTestSupport.idle();

        TestBackend.tap(dialog.getView().findViewById(R.id.continue_button));

        assertEquals(1, continued[0]);
        assertFalse(dialog.isShowRequested());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ServerBusyDialog.class.toString()));
    }

    @Test
    public void aListenerThatHoldsTheNoticeKeepsItFromShowing() {
        FragmentActivity activity = DiscoverTestSupport.host();
        ServerBusyDialog dialog = new ServerBusyDialog();
        dialog.setContinueListener(new ServerBusyDialog.ContinueListener() {
            @Override
            public boolean canContinue() {
                return true;
            }

            @Override
            public void onContinue() {
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
        DiscoverTestSupport.idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ServerBusyDialog.class.toString()));
    }
}
