package com.evveren.android.mvp.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.fragment.AllPhotosSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The picker lists the device's photos and hands back the ones picked. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectorActivityTest {

    /** The device's media store: three JPEGs in one camera bucket. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = 1; id <= 3; id++) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case "_id": row[i] = id; break;
                        case "mime_type": row[i] = "image/jpeg"; break;
                        case "bucket_id": row[i] = "cam"; break;
                        case "bucket_display_name": row[i] = "Camera"; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static RecyclerView grid(PhotoSelectorActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllPhotosSelectFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rlv_photo);
            }
        }
        return null;
    }

    @Test
    public void pickedPhotosAreReturnedAndTheLimitHolds() throws Exception {
        TestBackend.start();
        TestBackend.signIn("+8613800000423");
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        PhotoSelectorActivity activity = Robolectric.buildActivity(PhotoSelectorActivity.class,
                new Intent().putExtra("add_count", 1)).setup().get();
        TestBackend.await(() -> grid(activity) != null && grid(activity).getChildCount() == 3);

        TestBackend.tap(grid(activity).getChildAt(0));
        // One free place: the second photo is refused.
        TestBackend.tap(grid(activity).getChildAt(1));
        assertFalse(grid(activity).getChildAt(1).findViewById(R.id.selected).isShown());

        TestBackend.tap(activity.findViewById(R.id.select_upload_confirm_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<MediaItem> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("selected_items");
        assertEquals(1, picked.size());
        assertEquals(Uri.parse("content://media/external/images/media/1"), picked.get(0).getUri());
    }

    @Test
    public void theInstagramTabOpens() throws Exception {
        TestBackend.start();
        TestBackend.signIn("+8613800000424");
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        PhotoSelectorActivity activity = Robolectric.buildActivity(PhotoSelectorActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_content_indicator);
        ViewPager pager = activity.findViewById(R.id.view_pager);

        // A finger on the second tab turns the pager to the Instagram page.
        TestBackend.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        TestBackend.settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, tabs.getTabCount());
    }
}
