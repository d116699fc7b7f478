// Stand-in for the Meishe video editing SDK (com.meicam.sdk), a native vendor library not
// available here. It keeps timelines, tracks, clips and effects as plain objects; see
// NvsStreamingContext for what capture, playback and compile do. Format of a timeline's audio.
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
}
