/*
 * Tracks whether a wired or Bluetooth headset is connected and tells registered listeners after
 * each related broadcast. The single instance is built lazily through the holder class. Its
 * constructor registers a receiver for wired-plug and Bluetooth-headset connection broadcasts on
 * the application context. The receiver updates headsetPlugged and then notifies every listener in
 * the set. isHeadsetPlugged reads the latest value.
 */
package com.evveren.android.conversation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evveren.android.CCApplication;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeadsetManager {
    private Logger logger = LoggerFactory.getLogger(HeadsetManager.class);

    /**
     * Starts false and changes only when the receiver sees a definite connected or disconnected
     * state.
     */
    private boolean headsetPlugged;
    private HeadsetReceiver receiver;

    public static HeadsetManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * Holder-class idiom: the JVM creates INSTANCE, and so registers the receiver, on the
         * first getInstance call, with thread-safe class initialization.
         */
        private static final HeadsetManager INSTANCE = new HeadsetManager();
    }

    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // Reads the adapter's current HEADSET profile state rather than the intent's
                // extras; connecting or disconnecting states match neither branch and keep the old
                // value.
                if (adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                    headsetPlugged = false;
                } else if (BluetoothHeadset.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                    headsetPlugged = true;
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // 手机的拔出要判读是否有"state"属性
                if (intent.hasExtra("state")) {
                    // State 0 means unplugged and 1 means plugged; any other value, or a missing
                    // state extra, leaves the flag as it was.
                    if (intent.getIntExtra("state", 0) == 0) {
                        headsetPlugged = false;
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        headsetPlugged = true;
                    }
                }
            }
            // Runs for every received broadcast, so listeners may be told the same value twice in
            // a row.
            notifyListeners();
        }
    }

    public interface HeadsetListener {
        void onHeadsetStateChanged(boolean headsetPlugged);
    }

    private void init() {
        registerHeadsetReceiver();
    }

    /**
     * A HashSet, so adding the same listener twice keeps one entry, and notification order is not
     * fixed.
     */
    private final Set<HeadsetListener> listeners = new HashSet<HeadsetListener>();

    private void notifyListeners() {
        logger.debug("onHeadStateChange: mHeadsetState = {}", headsetPlugged);
        if (listeners.isEmpty()) return;
        for (HeadsetListener listener : listeners) {
            listener.onHeadsetStateChanged(headsetPlugged);
        }
    }

    private void registerHeadsetReceiver() {
        receiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

        try {
            // If registration throws, the error is only logged and the flag stays false from then
            // on.
            CCApplication.getInstance().registerReceiver(receiver, filter);
        } catch (Exception e) {
            logger.error("registerHeadsetPlug error:{}", e);
        }
    }

    private HeadsetManager() {
        init();
    }

    public void removeListener(HeadsetListener listener) {
        logger.error("removeListener: listener = {}", listener);
        listeners.remove(listener);
    }

    public boolean isHeadsetPlugged() {
        logger.error("getState: mHeadsetState = {}", headsetPlugged);
        return headsetPlugged;
    }

    public void addListener(HeadsetListener listener) {
        logger.error("addListener: listener = {}", listener);
        listeners.add(listener);
    }
}
