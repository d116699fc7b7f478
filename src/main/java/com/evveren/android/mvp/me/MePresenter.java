/*
 * Presenter contract for MeView; it declares nothing beyond what LifecycleDelegate inherits.
 */
package com.evveren.android.mvp.me;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface MePresenter extends LifecycleDelegate {

}
