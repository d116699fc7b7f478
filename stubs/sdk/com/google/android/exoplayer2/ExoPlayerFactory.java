// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), served only by Google's Maven
// repository (not here) and built for AndroidX-free 2.9 only. Makes players.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(context, trackSelector);
    }
}
