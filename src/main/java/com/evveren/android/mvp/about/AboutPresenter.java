/*
 * Presenter contract for the About screens, adding nothing to the lifecycle methods of
 * LifecycleDelegate.
 */
package com.evveren.android.mvp.about;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface AboutPresenter extends LifecycleDelegate {

}
