/*
 * Login presenter contract that adds nothing to the inherited LifecycleDelegate callbacks.
 */
package com.evveren.android.mvp.login;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface LoginPresenter extends LifecycleDelegate {

}
