package com.evveren.android.widget.discretescrollview.transform;

import android.view.View;

/**
 * Shrinks items as they move away from the centre: full size at position 0, minScale at one
 * item away or further.
 */
public class ScaleTransformer {
    private float minScale = 0.8f;
    private float maxScale = 1f;

    /**
     * position: the item's distance from the centre in items (negative before it).
     */
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
