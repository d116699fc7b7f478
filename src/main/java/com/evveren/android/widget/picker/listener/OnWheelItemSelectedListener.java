package com.evveren.android.widget.picker.listener;

/**
 * Told the index of the item a wheel settles on.
 */
public interface OnWheelItemSelectedListener {
    void onItemSelected(int index);
}
