package com.evveren.android.mvp.discover.videofilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.evveren.android.R;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.fragment.DiscoverMainFragmentHolla;
import com.evveren.android.mvp.discover.fragment.DiscoverPages;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.makeup.BeautyOptionManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The filter gallery enlarges the filter at its centre and leaves the others at size 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one configuration for both tests: ObjectBox's native library loads once per JVM
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FilterGalleryTest {

    @Test
    public void centreFilterIsScaledUp() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.fgScale, "1.5").build();
        FilterGallery gallery = new FilterGallery(RuntimeEnvironment.getApplication(), attrs);
        gallery.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new Gallery.LayoutParams(100, 100));
                return v;
            }
        });
        gallery.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        gallery.layout(0, 0, 300, 100);
        gallery.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));

        assertEquals(1.5f, gallery.getSelectedView().getScaleX(), 0.01f);
        assertEquals(1f, gallery.getChildAt(gallery.getChildCount() - 1).getScaleX(), 0.01f);
    }

    /**
     * From the home page's filter button: the second filter is chosen, its level raised on the
     * seek bar, and closing the console saves the levels on the backend.
     */
    @Test
    public void chosenFilterLevelIsSaved() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "+8613800000151", "Ben", "M");
        long uid = TestBackend.signIn("+8613800000151").getUid();
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        TestBackend.tap(page.getView().findViewById(R.id.filter_view));
        RecyclerView list = page.getView().findViewById(R.id.rv_filter_list);
        TestBackend.await(() -> list.isShown() && list.findViewHolderForAdapterPosition(2) != null);
        TestBackend.tap(list.findViewHolderForAdapterPosition(2).itemView);
        // The chosen filter is drawn apart from the others.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertNotEquals(background(list, 1), background(list, 2));
        assertEquals(background(list, 1), background(list, 3));
        SeekBar level = page.getView().findViewById(R.id.seek_filter_value);
        int before = level.getProgress();
        // The user's drag: two steps to the right.
        level.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        level.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int after = level.getProgress();
        assertTrue(after > before);
        DiscoverPages.snapshot(page.getView(), "video-filters");

        // Applied: the chosen option holds the new level.
        assertEquals(after / 100f, BeautyOptionManager.getInstance().getOptions().get(1).getValue(), 0.001f);
        String name = BeautyOptionManager.getInstance().getOptions().get(1).getName();
        TestBackend.tap(page.getView().findViewById(R.id.iv_close));
        TestBackend.await(() -> server.store().users.get(uid).filterOptions.has(name));
        assertEquals(after / 100f, server.store().users.get(uid).filterOptions.get(name).getAsFloat(), 0.001f);
    }

    /** The kind of drawing under a filter row's icon and word. */
    private static Class<?> background(RecyclerView list, int position) {
        Drawable drawn = list.findViewHolderForAdapterPosition(position).itemView.getBackground();
        return drawn == null ? null : drawn.getCurrent().getClass();
    }
}
