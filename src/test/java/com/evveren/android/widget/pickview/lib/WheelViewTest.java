package com.evveren.android.widget.pickview.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;

import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.widget.picker.NumberPickerDialog;
import com.evveren.android.widget.picker.adapter.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private WheelView ageWheel(boolean cyclic) {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setCyclic(cyclic);
        wheel.setAdapter(new NumericWheelAdapter(12, 99));
        return wheel;
    }

    @Test
    public void pickerReportsTheAgeUnderTheWheelOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] picked = new Object[1];
        NumberPickerDialog dialog = new NumberPickerDialog(activity, value -> picked[0] = value, 13, 99, 25);
        dialog.show();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TestBackend.tap(root.getChildAt(0));
        assertEquals(25, picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectedItemFollowsTheScrollOffset() {
        WheelView wheel = ageWheel(false);
        wheel.setCurrentItem(8);
        assertEquals(8, wheel.getCurrentItem());
        wheel.scrollOffset = (int) (wheel.itemHeight * 2.6f);
        assertEquals(11, wheel.getCurrentItem());
    }

    @Test
    public void endsStopAPlainWheelAndWrapACyclicOne() {
        WheelView plain = ageWheel(false);
        plain.scrollOffset = (int) (-3 * plain.itemHeight);
        assertEquals(0, plain.getCurrentItem());
        WheelView cyclic = ageWheel(true);
        cyclic.scrollOffset = (int) (-3 * cyclic.itemHeight);
        assertEquals(85, cyclic.getCurrentItem());
    }
}
