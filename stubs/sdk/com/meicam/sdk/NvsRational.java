// Stand-in for the Meishe video editing SDK (com.meicam.sdk), a native vendor library not
// available here. It keeps timelines, tracks, clips and effects as plain objects; see
// NvsStreamingContext for what capture, playback and compile do. A fraction (frame rate, aspect ratio).
package com.meicam.sdk;

public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
