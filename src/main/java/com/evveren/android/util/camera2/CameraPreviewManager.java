/*
 * Keeps one process-wide manager that forwards preview requests (set texture, take photo, stop) to
 * a CameraHandler, which turns each request into a numbered Message for its own looper. It also
 * keeps an ordered list of ChainedHandler stages and relinks their next pointers whenever a stage
 * is added or removed, so list order matches chain order. The list starts with a single
 * pass-through stage. When the handler reference is null, as it is after stopPreview,
 * setPreviewTexture and takePhoto do nothing.
 */
package com.evveren.android.util.camera2;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evveren.android.util.camera.ChainedHandler;
import com.evveren.android.util.camera.FrameListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;



public class CameraPreviewManager implements FrameListener {

    private static final Logger LOG = LoggerFactory.getLogger(CameraPreviewManager.class);

    /**
     * Static, so it is shared by every instance; stopPreview holds it while reading and clearing
     * the handler.
     */
    private static final Object previewLock = new Object();

    /**
     * Volatile so the unlocked first check in getInstance never sees a partly built object.
     */
    private static volatile CameraPreviewManager instance;

    private static final Object instanceLock = new Object();

    private CameraHandler handler;

    /**
     * Index order is chain order: each element's next link points at the element after it.
     */
    private List<ChainedHandler> stages = new ArrayList<>();

    public CameraPreviewManager() {
        ChainedHandler terminal = new ChainedHandler.PassThroughHandler();
        stages.add(terminal);
    }

    /**
     * Double-checked locking creates the instance at most once; later calls return it without
     * locking.
     */
    public static CameraPreviewManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new CameraPreviewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the handler even when it was already null, so every later preview call is skipped
     * until a handler is set again.
     */
    public void stopPreview(boolean waitStopped, boolean isReleaseCamera) {
        LOG.debug("Main stopPreview needWait={}", waitStopped);
        synchronized (previewLock) {
            if (handler != null) {
                LOG.debug("Main stopPreview");
                handler.stopPreview(waitStopped);
            }
            handler = null;
        }
    }

    /**
     * add to front
     */
    public void prependStage(ChainedHandler prepend) {
        // Links only a stage that is not listed yet: with [P], prepending A sets A.next to P and
        // gives [A, P].
        if (stages.size() > 0 && stages.indexOf(prepend) == -1) {
            ChainedHandler head = stages.get(0);
            prepend.setNext(head);
        }
        stages.add(0, prepend);
    }

    /**
     * Relinks the neighbours around the removed stage: with [A, B, C], removing B sets A.next to C
     * and B.next to C, leaving [A, C].
     */
    public void removeStage(ChainedHandler stage) {
        int i = stages.indexOf(stage);
        if (i > 0) {
            ChainedHandler prev = stages.get(i - 1);
            prev.setNext(i < stages.size() - 1 ? stages.get(i + 1) : null);
        }

        if (i < stages.size() - 1) {
            ChainedHandler next = stages.get(i + 1);
            stage.setNext(next);
        }
        stages.remove(stage);
    }

    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        LOG.debug("main setPreviewTexture surfaceTexture ={}", surfaceTexture);
        // Reads the field once, so the null check and the call see the same handler even if
        // stopPreview clears the field meanwhile.
        CameraHandler current = handler;
        if (current != null) {
            current.setPreviewTexture(surfaceTexture);
        }
    }

    /**
     * add to back
     */
    public void appendStage(ChainedHandler append) {
        // With [P], appending Z sets P.next to Z and gives [P, Z]; Z keeps whatever next link it
        // already had.
        if (stages.size() > 0 && stages.indexOf(append) == -1) {
            ChainedHandler tail = stages.get(stages.size() - 1);
            tail.setNext(append);
        }
        stages.add(append);
    }

    public void takePhoto() {
        LOG.debug("main takePhoto()");
        CameraHandler current = handler;
        if (current != null) {
            current.takePhoto();
        }
    }

    /**
     * Each request becomes a Message with its own what code (4 for the texture, 6 for a photo, 2
     * for stop), handled on the looper this Handler is bound to.
     */
    private static final class CameraHandler extends Handler {

        private HandlerThread thread;

        private void takePhoto() {
            LOG.debug("Handler takePhoto()");
            Message msg = obtainMessage(6);
            sendMessage(msg);
        }

        private void setPreviewTexture(SurfaceTexture surfaceTexture) {
            LOG.debug("Handler setPreviewTexture start");
            Message msg = obtainMessage(4, surfaceTexture);
            sendMessage(msg);
        }

        /**
         * Sends the stop message while holding this handler's monitor. If waitStopped is true and
         * the thread is alive, it blocks in wait() until the monitor is notified. An interrupt is
         * logged and ends the wait.
         */
        private void stopPreview(boolean waitStopped) {
            LOG.debug("Handle stopPreview start needWait={}", waitStopped);
            synchronized (this) {
                sendEmptyMessage(2);

                if (waitStopped) {
                    if (((HandlerThread) ((Object) thread)).isAlive()) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            LOG.error("stopPreview", e);
                        }
                    }
                }
            }
        }
    }
}
