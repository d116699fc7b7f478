package com.evveren.android.event;

/**
 * Carries the network type after a connectivity change (-1 = no network).
 */
public class NetworkChangeEvent {

    private final int networkState;

    public NetworkChangeEvent(int networkState) {
        this.networkState = networkState;
    }

    public int getNetworkState() {
        return networkState;
    }
}
