/*
 * Fans frame-observer events out to any number of registered FrameCallback listeners. Each event
 * is re-posted to the main thread through IntentNavigator. The list is read when the posted task
 * runs, not when the event arrives, so a callback added or removed in between changes who receives
 * it. The copy-on-write list lets a delivery loop continue while callbacks are added or removed
 * from other threads.
 */
package com.evveren.android.video;

import com.evveren.android.util.IntentNavigator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrameObserverCallbackProxy implements AgoraFrameObserver.FrameCallback {

    private static final Logger logger = LoggerFactory.getLogger(FrameObserverCallbackProxy.class);

    public static FrameObserverCallbackProxy instance;

    /**
     * Volatile because delCallbacks swaps in a new list while main-thread tasks read this field
     * without locking.
     */
    private volatile List<AgoraFrameObserver.FrameCallback> callbacks = new CopyOnWriteArrayList<>();

    private FrameObserverCallbackProxy() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized FrameObserverCallbackProxy getInstance() {
        if (instance == null) {
            instance = new FrameObserverCallbackProxy();
        }
        return instance;
    }

    public synchronized void addCallback(AgoraFrameObserver.FrameCallback callback) {
        // The list keeps duplicates, so a callback added twice receives every event twice.
        // delCallback removes one occurrence per call.
        callbacks.add(callback);
    }

    public synchronized void delCallback(AgoraFrameObserver.FrameCallback callback) {
        // Removes the first equal entry only; if the callback is absent, nothing changes.
        callbacks.remove(callback);
    }

    public synchronized void delCallbacks(){
        // The list is replaced rather than cleared, so a delivery loop already running finishes
        // over the old callbacks.
        callbacks = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onDetectBlackScreen(final int alarms) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(hasNoCallbacks())return;
                // Iterates a snapshot, so a callback that adds or removes callbacks during this
                // loop does not change who receives this event.
                for (AgoraFrameObserver.FrameCallback cb : callbacks) {
                    cb.onDetectBlackScreen(alarms);
                }
            }
        });
    }

    @Override
    public void onDetectRemoteBlackScreen(final int alarms) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(hasNoCallbacks())return;
                for (AgoraFrameObserver.FrameCallback cb : callbacks) {
                    cb.onDetectRemoteBlackScreen(alarms);
                }
            }
        });
    }


    @Override
    public void onDetectedFaceChanged(final boolean detected) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(hasNoCallbacks())return;
                for (AgoraFrameObserver.FrameCallback cb : callbacks) {
                    cb.onDetectedFaceChanged(detected);
                }
            }
        });
    }

    @Override
    public void onDetectedMultipleFaces(final int faces) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(hasNoCallbacks())return;
                for (AgoraFrameObserver.FrameCallback cb : callbacks) {
                    cb.onDetectedMultipleFaces(faces);
                }
            }
        });
    }

    @Override
    public void onDetectedSmileChanged(final boolean smiling) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(hasNoCallbacks())return;
                for (AgoraFrameObserver.FrameCallback cb : callbacks) {
                    cb.onDetectedSmileChanged(smiling);
                }
            }
        });
    }

    @Override
    public void onTakeRemoteScreenshot(final String path) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(hasNoCallbacks())return;
                // Passes the path chosen by captureRemoteScreenshot back to every listener.
                for (AgoraFrameObserver.FrameCallback cb : callbacks) {
                    cb.onTakeRemoteScreenshot(path);
                }
            }
        });
    }

    @Override
    public void onTookScreenshot(final String path, final int type, final String extra) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(hasNoCallbacks())return;
                for (AgoraFrameObserver.FrameCallback cb : callbacks) {
                    // Type and extra are passed through unchanged from the native screenshot
                    // request.
                    cb.onTookScreenshot(path, type, extra);
                }
            }
        });
    }

    private boolean hasNoCallbacks(){
       // Treats a null field the same as an empty list, so no event is delivered in either case.
       return callbacks == null || callbacks.size() == 0;
    }
}
