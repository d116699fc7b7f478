// Stand-in for the Meishe video editing SDK (com.meicam.sdk), a native vendor library not
// available here. It keeps timelines, tracks, clips and effects as plain objects; see
// NvsStreamingContext for what capture, playback and compile do. A media file placed on a track, in microseconds.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoClip {
    private final String filePath;
    private final long inPoint;
    private final long trimIn;
    private final long trimOut;
    private final List<NvsFx> fxs = new ArrayList<>();
    private float pan;
    private float scan;

    NvsVideoClip(String filePath, long inPoint, long trimIn, long trimOut) {
        this.filePath = filePath;
        this.inPoint = inPoint;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return inPoint + (trimOut - trimIn);
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public NvsFx appendBuiltinFx(String fxName) {
        if (fxName == null || fxName.isEmpty()) return null;
        NvsFx fx = new NvsFx(fxName);
        fxs.add(fx);
        return fx;
    }

    public int getFxCount() {
        return fxs.size();
    }

    public NvsFx getFxByIndex(int index) {
        return index >= 0 && index < fxs.size() ? fxs.get(index) : null;
    }

    public void setPanAndScan(float pan, float scan) {
        this.pan = pan;
        this.scan = scan;
    }
}
