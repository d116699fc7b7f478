// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), served only by Google's Maven
// repository (not here) and built for AndroidX-free 2.9 only. Constants.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int LENGTH_UNSET = -1;

    private C() {
    }
}
