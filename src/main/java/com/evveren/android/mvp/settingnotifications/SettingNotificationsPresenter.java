/*
 * Presenter contract for the notification settings screen: lifecycle hooks plus one call for each
 * kind of switch change.
 */
package com.evveren.android.mvp.settingnotifications;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface SettingNotificationsPresenter extends LifecycleDelegate {
    void setSetting(int index, boolean checked);

    /**
     * Sets the daily task reminder option.
     */
    void setRewardsReminder(boolean checked);
}
