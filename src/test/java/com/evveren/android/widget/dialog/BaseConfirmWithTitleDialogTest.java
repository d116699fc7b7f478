package com.evveren.android.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The titled confirm dialog hands its two buttons to its listener. */
@RunWith(RobolectricTestRunner.class)
public class BaseConfirmWithTitleDialogTest {

    @Test
    public void theRightButtonAsksTheListenerAndStaysOpenWhenItSaysNo() {
        FragmentActivity activity = DiscoverTestSupport.host();
        final int[] asked = new int[1];
        BaseConfirmWithTitleDialog dialog = new BaseConfirmWithTitleDialog();
        dialog.setListener(new BaseConfirmWithTitleDialog.TitleConfirmListener() {
            @Override
            public void onLeftClicked() {
            }

            @Override
            public boolean onRightClicked() {
                asked[0]++;
                return false;
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
        DiscoverTestSupport.idle();
        dialog.mRightTextView.setText("Send");

        TestBackend.tap(dialog.mRightTextView);

        assertEquals(1, asked[0]);
        assertTrue(dialog.getDialog().isShowing());
    }
}
