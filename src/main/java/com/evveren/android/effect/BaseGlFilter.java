/*
 * Shared base for shader filters that supplies float formatting for embedding values in shader
 * source.
 */
package com.evveren.android.effect;

import com.evveren.android.view.GlFilterView;

public abstract class BaseGlFilter implements GlFilterView.Filter {

    protected static String formatFloat(float value) {
        // Ensures a dot decimal separator, which GLSL literals need.
        return String.valueOf(value).replace(",", ".");
    }

}
