/*
 * Maps an animation fraction to an output by linear interpolation between evenly spaced samples,
 * clamping input to 0..1; it needs at least two samples.
 */
package com.evveren.android.widget.circleloadingview.interpolator;

import android.view.animation.Interpolator;

/**
 * Interpolator look up table
 */
abstract class LookupInterpolator implements Interpolator {

    private final float[] values;

    private final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1) {
            return 1;
        } else if (input <= 0) {
            return 0;
        }
        // With 5 samples (step 0.25), input 0.6 gives position 2 and weight 0.4, so the result is
        // values[2] + 0.4 × (values[3] − values[2]); the cap keeps position + 1 inside the array.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
