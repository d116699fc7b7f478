package com.evveren.android.mvp.discover.videofilter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.evveren.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the filter gallery enlarges the filter at its centre and leaves the others at size 1. */
@RunWith(RobolectricTestRunner.class)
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
}
