/*
 * Adds no methods to LifecycleDelegate; ItemPresenterImpl supplies the behavior.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.item;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface ItemPresenter extends LifecycleDelegate {

}
