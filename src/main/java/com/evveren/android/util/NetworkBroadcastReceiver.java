/*
 * On connectivity-change broadcasts it reads the current network type from NetworkUtil and posts
 * it on the default EventBus as an IntValueEvent; other broadcast actions are ignored.
 */
package com.evveren.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evveren.android.event.IntValueEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(NetworkBroadcastReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.debug("network changed");
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The type is queried at delivery time rather than read from the intent's extras.
            int networkType = NetworkUtil.getNetworkType(context);
            IntValueEvent event = new IntValueEvent(networkType);
            EventBus.getDefault().post(event);
        }
    }
}
