package com.evveren.android.jpush;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The JPush receiver of the app: every custom (in-app) message goes to PushMessageHandler, which
 * routes it by its "type".
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        PushMessageHandler.getInstance().onMessageReceived(context, customMessage);
    }
}
