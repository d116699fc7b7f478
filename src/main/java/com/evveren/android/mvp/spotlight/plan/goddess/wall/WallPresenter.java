/*
 * Presenter type for the wall page, with every method inherited from LifecycleDelegate.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.wall;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface WallPresenter extends LifecycleDelegate {
}
