// Stand-in for the Meishe video editing SDK (com.meicam.sdk), a native vendor library not
// available here. It keeps timelines, tracks, clips and effects as plain objects; see
// NvsStreamingContext for what capture, playback and compile do. A timeline: video tracks (the last appended is the top layer) and a watermark.
package com.meicam.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    private final NvsVideoResolution videoRes;
    private final NvsRational videoFps;
    private final NvsAudioResolution audioRes;
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private String watermarkPath;

    NvsTimeline(NvsVideoResolution videoRes, NvsRational videoFps, NvsAudioResolution audioRes) {
        this.videoRes = videoRes;
        this.videoFps = videoFps;
        this.audioRes = audioRes;
    }

    public NvsVideoResolution getVideoRes() {
        return videoRes;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public int videoTrackCount() {
        return videoTracks.size();
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    /** The end of the longest track, in microseconds. */
    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public boolean addWatermark(String filePath, int displayWidth, int displayHeight, float opacity,
                                int position, int marginX, int marginY) {
        if (filePath == null || !new File(filePath).isFile()) return false;
        watermarkPath = filePath;
        return true;
    }

    public String getWatermarkPath() {
        return watermarkPath;
    }
}
