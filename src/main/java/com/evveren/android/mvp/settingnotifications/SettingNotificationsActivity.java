/*
 * Shows four notification switches and sends each user toggle to a
 * SettingNotificationsPresenterImpl. That presenter drives the switches back through the
 * SettingNotificationsView methods. Three switches map to NotificationsSetting keys in both
 * directions through getSwitchIndex and getSwitch, while the rewards reminder switch is handled on
 * its own. Presenter-driven updates mostly use setCheckedNoEvent, so they do not re-enter
 * switchListener. Without notification permission, the switches are locked and a wrapper appears
 * whose link calls IntentNavigator.openNotificationSettings.
 */
package com.evveren.android.mvp.settingnotifications;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.R;
import com.evveren.android.data.NotificationsSetting;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.view.CustomTitleView;

import org.slf4j.LoggerFactory;

public class SettingNotificationsActivity extends BaseActivity implements SettingNotificationsView {
    static {
        LoggerFactory.getLogger(SettingNotificationsActivity.class);
    }

    CustomTitleView mTitleView;
    SwitchButton mSbNormalChatSetting;
    SwitchButton mSbGreetingsSetting;
    SwitchButton mSbNewMatchesSetting;
    SwitchButton mSbRewardsReminderSetting;
    View mGoSettingView;
    View mGoSettingWrapperView;
    private SettingNotificationsPresenter presenter;

    private CompoundButton.OnCheckedChangeListener switchListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Switch changes are ignored while no presenter is set.
                    if (presenter == null) {
                        return;
                    }
                    // An identity comparison picks the route: the rewards reminder has its own
                    // call, and the other three pass their NotificationsSetting key.
                    if (buttonView == mSbRewardsReminderSetting) {
                        presenter.setRewardsReminder(isChecked);
                    } else {
                        presenter.setSetting(getSwitchIndex(buttonView), isChecked);
                    }
                }
            };

    private CustomTitleView.NavigationListener titleListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClicked() {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notifications);
        ButterKnife.bind(this);
        // Binding runs before this because it fills the switch fields. The presenter is set before
        // the switch listeners are attached.
        setPresenter(new SettingNotificationsPresenterImpl(this, this));

        // set listener
        mTitleView.setOnNavigationListener(titleListener);
        mSbNormalChatSetting.setOnCheckedChangeListener(switchListener);
        mSbGreetingsSetting.setOnCheckedChangeListener(switchListener);
        mSbNewMatchesSetting.setOnCheckedChangeListener(switchListener);
        mSbRewardsReminderSetting.setOnCheckedChangeListener(switchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        titleListener = null;
        presenter.destroy();
    }

    public void setPresenter(SettingNotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Fast repeat taps on the go-setting link are dropped.
     */
    public void onGoSettingClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        IntentNavigator.openNotificationSettings(this);
    }

    @Override
    public void disableSwitches() {
        mSbNewMatchesSetting.setEnabled(false);
        mSbGreetingsSetting.setEnabled(false);
        mSbNormalChatSetting.setEnabled(false);
        mSbRewardsReminderSetting.setEnabled(false);

        mSbNewMatchesSetting.setCheckedNoEvent(false);
        mSbGreetingsSetting.setCheckedNoEvent(false);
        mSbNormalChatSetting.setCheckedNoEvent(false);
        mSbRewardsReminderSetting.setCheckedNoEvent(false);
        mGoSettingWrapperView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableSwitches() {
        mSbNewMatchesSetting.setEnabled(true);
        mSbGreetingsSetting.setEnabled(true);
        mSbNormalChatSetting.setEnabled(true);
        mSbRewardsReminderSetting.setEnabled(true);
        mGoSettingWrapperView.setVisibility(View.GONE);
    }

    /**
     * Maps a switch to its NotificationsSetting key. Any other view, including the rewards
     * reminder switch, yields -1.
     */
    private int getSwitchIndex(View view) {
        if (view == mSbNormalChatSetting) {
            return NotificationsSetting.key_normal_chat_setting;
        } else if (view == mSbGreetingsSetting) {
            return NotificationsSetting.key_greetings_setting;
        } else if (view == mSbNewMatchesSetting) {
            return NotificationsSetting.key_new_matches_setting;
        }
        return -1;
    }

    @Override
    public void setSwitchChecked(int index, boolean checked) {
        SwitchButton switchButton = getSwitch(index);
        if (switchButton != null) {
            switchButton.setCheckedNoEvent(checked);
        }
    }

    /**
     * Inverse of getSwitchIndex. The keys can serve as case labels only because they are
     * compile-time constants.
     */
    private SwitchButton getSwitch(int index) {
        switch (index) {
            case NotificationsSetting.key_normal_chat_setting:
                return mSbNormalChatSetting;
            case NotificationsSetting.key_greetings_setting:
                return mSbGreetingsSetting;
            case NotificationsSetting.key_new_matches_setting:
                return mSbNewMatchesSetting;
        }
        return null;
    }

    @Override
    public void setRewardsReminderChecked(boolean checked) {
        // Unlike setSwitchChecked, this uses setChecked, so a change of state reaches
        // switchListener and, from there, presenter.setRewardsReminder.
        mSbRewardsReminderSetting.setChecked(checked);
    }
}
