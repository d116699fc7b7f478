package com.evveren.android.util.render.frame;

/**
 * A video frame handed from a sink to a renderer. A new frame is empty: no pixel data yet.
 */
public class VideoFrame {
}
