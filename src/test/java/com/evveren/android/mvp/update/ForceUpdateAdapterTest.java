package com.evveren.android.mvp.update;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Rows of the update notice; a "list" row carries the ring, a row without text hides its text block. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateAdapterTest {

    private static ForceUpdateItem item(String type, String text) {
        ForceUpdateItem item = new ForceUpdateItem();
        item.type = type;
        item.text = text;
        item.ringCount = 1;
        return item;
    }

    @Test
    public void listRowsShowTheRingAndEmptyRowsHideTheText() {
        ForceUpdateAdapter adapter = new ForceUpdateAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(item("list", "Faster matching"), item("image", "")));
        ForceUpdateAdapter.ViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.ivRing.getVisibility());
        assertEquals("Faster matching", holder.tvText.getText().toString());

        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.ivRing.getVisibility());
        assertEquals(View.GONE, holder.llText.getVisibility());
    }
}
