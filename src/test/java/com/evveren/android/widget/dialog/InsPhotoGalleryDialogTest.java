package com.evveren.android.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The profile card's photo gallery, as the preview card screen opens it on a photo tap. */
@RunWith(RobolectricTestRunner.class)
public class InsPhotoGalleryDialogTest {

    @Test
    public void theGalleryKeepsItsPhotosWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<MediaItem> photos = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            MediaItem photo = new MediaItem();
            photo.setFullsizeUri(Uri.parse("https://cdn.example/" + name + ".jpg"));
            photos.add(photo);
        }
        InsPhotoGalleryDialog.newInstance(photos, 1, "Ann", "https://cdn.example/ann.jpg")
                .showDialog(screen.get().getSupportFragmentManager());
        DiscoverTestSupport.idle();

        screen.recreate();
        DiscoverTestSupport.idle();

        InsPhotoGalleryDialog gallery = (InsPhotoGalleryDialog) screen.get().getSupportFragmentManager()
                .findFragmentByTag(InsPhotoGalleryDialog.class.toString());
        assertEquals("2/3", ((TextView) gallery.getView().findViewById(R.id.tv_ins_indicator)).getText().toString());
        assertEquals("Ann", ((TextView) gallery.getView().findViewById(R.id.tv_ins_name)).getText().toString());
    }
}
