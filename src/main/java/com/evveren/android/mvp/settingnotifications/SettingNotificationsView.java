package com.evveren.android.mvp.settingnotifications;

import com.evveren.android.mvp.common.BaseView;

public interface SettingNotificationsView extends BaseView<SettingNotificationsPresenter> {
    /**
     * Uses the same 1–3 mapping as setSetting. Other indices change nothing.
     */
    void setSwitchChecked(int index, boolean checked);

    /**
     * Disables switches and checks them to off.
     */
    void disableSwitches();

    /**
     * Re-enables the switches and hides the system-settings prompt.
     */
    void enableSwitches();

    /**
     * Sets rewards reminder switch to given state.
     */
    void setRewardsReminderChecked(boolean checked);
}
