// Stand-in for the Meishe video editing SDK (com.meicam.sdk), a native vendor library not
// available here. It keeps timelines, tracks, clips and effects as plain objects; see
// NvsStreamingContext for what capture, playback and compile do. A built-in effect on a clip: its parameters are kept by name.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsFx {
    private final String builtinFxName;
    private final Map<String, Double> floatValues = new HashMap<>();

    NvsFx(String builtinFxName) {
        this.builtinFxName = builtinFxName;
    }

    public String getBuiltinFxName() {
        return builtinFxName;
    }

    public void setFloatVal(String name, double value) {
        floatValues.put(name, value);
    }

    public double getFloatVal(String name) {
        Double value = floatValues.get(name);
        return value == null ? 0 : value;
    }
}
