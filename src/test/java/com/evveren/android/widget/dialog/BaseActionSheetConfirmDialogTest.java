package com.evveren.android.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The action sheet asks to confirm one action above a cancel below. */
@RunWith(RobolectricTestRunner.class)
public class BaseActionSheetConfirmDialogTest {

    @Test
    public void theAboveActionRunsTheListenerAndCloses() {
        FragmentActivity activity = DiscoverTestSupport.host();
        final int[] ran = new int[1];
        BaseActionSheetConfirmDialog dialog = new BaseActionSheetConfirmDialog();
        dialog.setListener(() -> ran[0]++);
        dialog.showDialog(activity.getSupportFragmentManager());
        DiscoverTestSupport.idle();
        dialog.mAboveView.setText("Delete");

        TestBackend.tap(dialog.mAboveView);

        assertEquals(1, ran[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(BaseActionSheetConfirmDialog.class.toString()));
    }
}
