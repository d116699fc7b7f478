/*
 * Marker type for the register presenter; it adds nothing to LifecycleDelegate.
 */
package com.evveren.android.mvp.register;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface RegisterPresenter extends LifecycleDelegate {

}
