package com.evveren.android.widget.picker.adapter;

/**
 * The whole numbers from min to max, both included: index 0 is min.
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * An index outside the range gives 0.
     */
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * A value outside the range gives -1.
     */
    public int indexOf(Object o) {
        try {
            int value = Integer.parseInt(o.toString());
            return value < minValue || value > maxValue ? -1 : value - minValue;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
