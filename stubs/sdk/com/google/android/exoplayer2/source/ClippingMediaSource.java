// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), served only by Google's Maven
// repository (not here) and built for AndroidX-free 2.9 only. A span of another source, in microseconds.
package com.google.android.exoplayer2.source;

public final class ClippingMediaSource extends BaseMediaSource {
    private final MediaSource mediaSource;
    private final long startPositionUs;
    private final long endPositionUs;

    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        if (startPositionUs < 0 || endPositionUs < startPositionUs) {
            throw new IllegalArgumentException("bad clip " + startPositionUs + ".." + endPositionUs);
        }
        this.mediaSource = mediaSource;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public long getStartPositionUs() {
        return startPositionUs;
    }

    public long getEndPositionUs() {
        return endPositionUs;
    }
}
