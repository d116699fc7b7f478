package com.evveren.android.mvp.common;

/**
 * The home screen as CommonPresenter sees it: told when it becomes visible or hidden and when
 * the network comes or goes.
 */
public interface UntypedView {

    void onVisibilityChanged(boolean isVisibleToUser);

    void onNetworkChanged(boolean isNetworkAvailable);
}
