// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), served only by Google's Maven
// repository (not here) and built for AndroidX-free 2.9 only. The media's structure; the stand-in has one period of known or unknown length.
package com.google.android.exoplayer2;

public class Timeline {
    private final long durationMs;

    public Timeline(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDurationMs() {
        return durationMs;
    }
}
