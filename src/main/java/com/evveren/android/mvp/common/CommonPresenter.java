package com.evveren.android.mvp.common;

import android.app.Activity;

import com.evveren.android.event.IntValueEvent;
import com.evveren.android.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the home screen's lifecycle: onStart/onStop report visibility, and while created it
 * listens for the network-type events of NetworkBroadcastReceiver (-1 = no network).
 */
public class CommonPresenter {

    private final Activity activity;
    private UntypedView view;

    public CommonPresenter(Activity activity, UntypedView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onStart() {
        if (view != null) {
            view.onVisibilityChanged(true);
            view.onNetworkChanged(NetworkUtil.getNetworkType(activity) != NetworkUtil.NETWORK_NONE);
        }
    }

    public void onStop() {
        if (view != null) {
            view.onVisibilityChanged(false);
        }
    }

    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkTypeEvent(IntValueEvent event) {
        if (view != null) {
            view.onNetworkChanged(event.getValue() != NetworkUtil.NETWORK_NONE);
        }
    }
}
