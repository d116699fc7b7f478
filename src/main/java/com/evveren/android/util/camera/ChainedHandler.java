/*
 * Event chain for camera callbacks: each dispatch method runs this handler's hook, then forwards
 * the same arguments to the next handler, so handlers see every event in link order. Hooks are
 * empty by default, and a subclass overrides only the ones it needs. PassThroughHandler overrides
 * none and only forwards. setNext must not form a cycle, or dispatch recurses without end.
 */
package com.evveren.android.util.camera;

public abstract class ChainedHandler {
    private ChainedHandler next;

    public final void setNext(ChainedHandler next) {
        this.next = next;
    }

    protected void onSize(int w, int h) {
    }

    public void dispatchSize(int w, int h) {
        onSize(w, h);
        if (next != null) {
            next.dispatchSize(w, h);
        }
    }

    protected void onStop() {
    }

    public void dispatchStop() {
        onStop();
        if (next != null) {
            next.dispatchStop();
        }
    }

    protected void onStart() {
    }

    public void dispatchStart() {
        onStart();
        if (next != null) {
            next.dispatchStart();
        }
    }

    protected void onRelease() {
    }

    public void dispatchRelease() {
        onRelease();
        if (next != null) {
            next.dispatchRelease();
        }
    }

    protected void onFaceFrame(int left, int top, int right, int bottom, float[] points) {
    }

    public void dispatchFaceFrame(int left, int top, int right, int bottom, float[] points) {
        onFaceFrame(left, top, right, bottom, points);
        if (next != null) {
            next.dispatchFaceFrame(left, top, right, bottom, points);
        }
    }

    protected void onSizeChanged(int width, int height, boolean front){

    }

    public void dispatchSizeChanged(int width, int height, boolean front) {
        onSizeChanged(width, height, front);
        if (next != null) {
            next.dispatchSizeChanged(width, height, front);
        }
    }

    protected void onData(byte[] data, int width, int height) {
    }

    /**
     * The same data array goes to every handler, so a change made in one onData is seen by all
     * later handlers.
     */
    public void dispatchData(byte[] data, int width, int height) {
        onData(data, width, height);
        if (next != null) {
            next.dispatchData(data, width, height);
        }
    }

    public static class PassThroughHandler extends ChainedHandler {
    }
}
