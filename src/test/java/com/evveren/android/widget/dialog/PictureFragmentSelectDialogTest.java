package com.evveren.android.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The camera-or-gallery chooser over a fragment: the pick goes back to that fragment. */
@RunWith(RobolectricTestRunner.class)
public class PictureFragmentSelectDialogTest {

    @Test
    public void galleryOpensTheImagePickerForTheFragment() {
        FragmentActivity activity = DiscoverTestSupport.host();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "photos").commitNow();
        Dialog dialog = new PictureFragmentSelectDialog(fragment, new File(activity.getCacheDir(), "shot.jpg")) { };
        dialog.show();

        TestBackend.tap(dialog.findViewById(R.id.tv_picture_select_dialog_photos));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals(105, started.requestCode & 0xffff);
        assertFalse(dialog.isShowing());
    }
}
