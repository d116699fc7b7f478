/*
 * Presenter contract for the settings screen: lifecycle hooks plus a single log-out action.
 */
package com.evveren.android.mvp.setting;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface SettingPresenter extends LifecycleDelegate {
  void logOut();
}
