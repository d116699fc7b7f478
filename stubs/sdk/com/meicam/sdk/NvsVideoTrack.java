// Stand-in for the Meishe video editing SDK (com.meicam.sdk), a native vendor library not
// available here. It keeps timelines, tracks, clips and effects as plain objects; see
// NvsStreamingContext for what capture, playback and compile do. A video track: its clips, in microseconds on the timeline.
package com.meicam.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NvsVideoTrack {
    private final List<NvsVideoClip> clips = new ArrayList<>();
    private float leftVolumeGain = 1;
    private float rightVolumeGain = 1;

    NvsVideoTrack() {
    }

    /** Null when the file is missing or the trim range is empty. */
    public NvsVideoClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        if (filePath == null || !new File(filePath).isFile() || trimOut <= trimIn || inPoint < 0) {
            return null;
        }
        NvsVideoClip clip = new NvsVideoClip(filePath, inPoint, trimIn, trimOut);
        clips.add(clip);
        return clip;
    }

    public int getClipCount() {
        return clips.size();
    }

    public NvsVideoClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    public long getDuration() {
        long end = 0;
        for (NvsVideoClip clip : clips) {
            end = Math.max(end, clip.getOutPoint());
        }
        return end;
    }

    public void setVolumeGain(float left, float right) {
        leftVolumeGain = left;
        rightVolumeGain = right;
    }

    public float getLeftVolumeGain() {
        return leftVolumeGain;
    }
}
