/*
 * Presenter contract for the store screen. It adds nothing beyond the lifecycle methods of
 * LifecycleDelegate.
 */
package com.evveren.android.mvp.store;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface StorePresenter extends LifecycleDelegate {
}
