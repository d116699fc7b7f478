// Stand-in for the JPush SDK's receiver base class (cn.jpush.android.service.JPushMessageReceiver).
// A subclass declared in the manifest with the action JPushInterface.ACTION_RECEIVE_MESSAGE gets
// each message given to JPushInterface.deliverCustomMessage in onMessage.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Object message = intent.getSerializableExtra(JPushInterface.EXTRA_CUSTOM_MESSAGE);
        if (message instanceof CustomMessage) {
            onMessage(context, (CustomMessage) message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
