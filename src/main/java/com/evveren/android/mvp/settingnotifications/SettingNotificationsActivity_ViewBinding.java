/*
 * Connects SettingNotificationsActivity to its layout. The constructor, reached through
 * ButterKnife.bind, finds the title view, the four switches and the two go-setting views by id and
 * stores them in the activity's fields. Only the go-setting view gets a click listener, which
 * forwards to onGoSettingClick; it is kept here so unbind can detach it. unbind nulls all seven
 * fields and may run only once.
 */
package com.evveren.android.mvp.settingnotifications;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class SettingNotificationsActivity_ViewBinding implements Unbinder {
  private SettingNotificationsActivity target;

  private View goSettingView;

  public SettingNotificationsActivity_ViewBinding(final SettingNotificationsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw with the quoted field
    // description.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mSbNormalChatSetting = Utils.findRequiredViewAsType(source, R.id.sb_normal_chat, "field 'mSbNormalChatSetting'", SwitchButton.class);
    target.mSbGreetingsSetting = Utils.findRequiredViewAsType(source, R.id.sb_greetings, "field 'mSbGreetingsSetting'", SwitchButton.class);
    target.mSbNewMatchesSetting = Utils.findRequiredViewAsType(source, R.id.sb_new_matches, "field 'mSbNewMatchesSetting'", SwitchButton.class);
    target.mSbRewardsReminderSetting = Utils.findRequiredViewAsType(source, R.id.sb_rewards_reminder, "field 'mSbRewardsReminderSetting'", SwitchButton.class);
    // This view is both a field and a click target, and the clicked view is passed on as
    // onGoSettingClick's argument.
    view = Utils.findRequiredView(source, R.id.tv_go_setting, "field 'mGoSettingView' and method 'onGoSettingClick'");
    target.mGoSettingView = view;
    goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoSettingClick(v);
      }
    });
    // The wrapper is only stored; disableSwitches and enableSwitches toggle its visibility.
    target.mGoSettingWrapperView = Utils.findRequiredView(source, R.id.ll_go_setting, "field 'mGoSettingWrapperView'");
  }

  @Override
  public void unbind() {
    SettingNotificationsActivity target = this.target;
    // Clearing target first marks the binding as released, so a second call throws rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSbNormalChatSetting = null;
    target.mSbGreetingsSetting = null;
    target.mSbNewMatchesSetting = null;
    target.mSbRewardsReminderSetting = null;
    target.mGoSettingView = null;
    target.mGoSettingWrapperView = null;

    goSettingView.setOnClickListener(null);
    goSettingView = null;
  }
}
