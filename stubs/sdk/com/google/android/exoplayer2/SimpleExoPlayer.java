// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), served only by Google's Maven
// repository (not here). The player decodes nothing and shows no picture; it does the rest for
// real: prepare() opens the source's URI on a worker thread (file, content or http(s)) and goes
// BUFFERING -> READY, or reports onPlayerError (a source error) when it cannot be opened. A clipped
// source has the clip's duration; otherwise the duration is the MP4's own (its moov/mvhd box), or
// unknown (C.TIME_UNSET) for other media, which then never ends by itself. With a known duration,
// playing reaches ENDED at the end, or with a repeat mode starts over (onPositionDiscontinuity). onRenderedFirstFrame comes when the player is ready,
// playing and has a surface. Listeners are called on the looper of the thread that made the player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();

    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private Surface surface;
    private boolean firstFrameRendered;
    private boolean released;
    private int prepareGeneration;

    private long durationMs = C.TIME_UNSET;
    /** Position at the last time mark, and the clock at that mark while playing (else -1). */
    private long positionMs;
    private long playingSince = -1;

    private final Runnable endOfMedia = this::onEndOfMedia;

    SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.addIfAbsent(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getVolume() {
        return volume;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        maybeRenderFirstFrame();
    }

    public void prepare(MediaSource mediaSource) {
        if (released) return;
        final int generation = ++prepareGeneration;
        handler.removeCallbacks(endOfMedia);
        positionMs = 0;
        playingSince = -1;
        firstFrameRendered = false;
        durationMs = C.TIME_UNSET;
        MediaSource inner = mediaSource;
        if (mediaSource instanceof ClippingMediaSource) {
            ClippingMediaSource clip = (ClippingMediaSource) mediaSource;
            durationMs = (clip.getEndPositionUs() - clip.getStartPositionUs()) / 1000;
            inner = clip.getMediaSource();
        }
        setState(STATE_BUFFERING);
        for (EventListener l : listeners) l.onLoadingChanged(true);
        if (!(inner instanceof ExtractorMediaSource)) {
            fail(new IOException("Unsupported media source " + inner));
            return;
        }
        final ExtractorMediaSource source = (ExtractorMediaSource) inner;
        Thread loader = new Thread(() -> {
            IOException error = null;
            long length = C.TIME_UNSET;
            DataSource dataSource = source.getDataSourceFactory().createDataSource();
            try (InputStream in = dataSource.open(source.getUri())) {
                byte[] media = readAll(in);
                if (media.length == 0) error = new IOException("Empty media at " + source.getUri());
                length = mp4DurationMs(media);
            } catch (IOException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new IOException(e);
            }
            final IOException result = error;
            final long mediaLength = length;
            handler.post(() -> {
                if (generation != prepareGeneration || released) return;
                if (durationMs == C.TIME_UNSET) durationMs = mediaLength;
                if (result != null) {
                    fail(result);
                } else {
                    onPrepared();
                }
            });
        }, "exoplayer-standin-loader");
        loader.setDaemon(true);
        loader.start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The movie's length from its moov/mvhd box (timescale and duration), or C.TIME_UNSET. */
    private static long mp4DurationMs(byte[] media) {
        ByteBuffer b = ByteBuffer.wrap(media);
        for (int i = 0, end = media.length; i + 8 <= end; ) {
            long size = b.getInt(i) & 0xffffffffL;
            String type = new String(media, i + 4, 4, StandardCharsets.ISO_8859_1);
            if (type.equals("moov")) {
                end = (int) Math.min(end, i + size);
                i += 8;
            } else if (type.equals("mvhd") && i + 40 <= end) {
                boolean v1 = media[i + 8] == 1;
                long scale = b.getInt(i + (v1 ? 28 : 20)) & 0xffffffffL;
                long units = v1 ? b.getLong(i + 32) : b.getInt(i + 24) & 0xffffffffL;
                return scale > 0 ? units * 1000 / scale : C.TIME_UNSET;
            } else if (size < 8) {
                break;
            } else {
                i += size;
            }
        }
        return C.TIME_UNSET;
    }

    private void onPrepared() {
        Timeline timeline = new Timeline(durationMs);
        for (EventListener l : listeners) {
            l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
            l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
            l.onLoadingChanged(false);
        }
        setState(STATE_READY);
        updateClock();
    }

    private void fail(IOException cause) {
        handler.removeCallbacks(endOfMedia);
        playingSince = -1;
        state = STATE_IDLE;
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (EventListener l : listeners) l.onPlayerError(error);
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        updateClock();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void seekTo(long positionMs) {
        if (state == STATE_IDLE) return;
        long target = Math.max(0, positionMs);
        if (durationMs != C.TIME_UNSET) target = Math.min(target, durationMs);
        this.positionMs = target;
        for (EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        if (state == STATE_ENDED && (durationMs == C.TIME_UNSET || target < durationMs)) {
            setState(STATE_READY);
        }
        updateClock();
        for (EventListener l : listeners) l.onSeekProcessed();
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean reset) {
        prepareGeneration++;
        handler.removeCallbacks(endOfMedia);
        positionMs = reset ? 0 : getCurrentPosition();
        playingSince = -1;
        if (reset) {
            durationMs = C.TIME_UNSET;
            for (EventListener l : listeners) l.onTimelineChanged(new Timeline(C.TIME_UNSET), null, TIMELINE_CHANGE_REASON_RESET);
        }
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        released = true;
        prepareGeneration++;
        handler.removeCallbacks(endOfMedia);
        listeners.clear();
        videoListeners.clear();
        surface = null;
        state = STATE_IDLE;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (playingSince >= 0) position += SystemClock.uptimeMillis() - playingSince;
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, newState);
    }

    /** Starts or stops the clock for READY + playWhenReady, and schedules the end of the media. */
    private void updateClock() {
        handler.removeCallbacks(endOfMedia);
        boolean playing = state == STATE_READY && playWhenReady;
        if (!playing) {
            if (playingSince >= 0) {
                positionMs = getCurrentPosition();
                playingSince = -1;
            }
            return;
        }
        if (playingSince < 0) playingSince = SystemClock.uptimeMillis();
        if (durationMs != C.TIME_UNSET) {
            handler.postDelayed(endOfMedia, Math.max(0, durationMs - getCurrentPosition()));
        }
        maybeRenderFirstFrame();
    }

    private void onEndOfMedia() {
        if (repeatMode != REPEAT_MODE_OFF) {
            positionMs = 0;
            playingSince = SystemClock.uptimeMillis();
            for (EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            handler.postDelayed(endOfMedia, durationMs);
            return;
        }
        positionMs = durationMs;
        playingSince = -1;
        setState(STATE_ENDED);
    }

    private void maybeRenderFirstFrame() {
        if (firstFrameRendered || surface == null || state != STATE_READY || !playWhenReady) return;
        firstFrameRendered = true;
        handler.post(() -> {
            for (VideoListener l : videoListeners) l.onRenderedFirstFrame();
        });
    }
}
