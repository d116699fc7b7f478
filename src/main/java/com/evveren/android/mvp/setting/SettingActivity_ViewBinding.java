/*
 * Connects SettingActivity to its layout. The constructor, reached when ButterKnife.bind is called
 * on the activity, looks up each view by id and stores the title view and two rows in the
 * activity's fields. It then wires six clickable views to the activity's handler methods. Each
 * view that gets a listener is also kept in a field here, so unbind can detach it later. unbind
 * reverses the constructor and may run only once.
 */
package com.evveren.android.mvp.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View notificationsView;

  private View addFriendView;

  private View reviewView;

  private View logOutView;

  private View sendSuggestionsView;

  private View aboutView;

  /**
   * source is the view tree searched for the ids. A missing id makes Utils.findRequiredView throw
   * with the quoted description, so layout ids and these lookups must stay in step.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    // The two rows serve both as fields and as click targets, so one lookup feeds the cast, the
    // activity field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_notifications, "field 'mRlNotifications' and method 'onNotificationsClicked'");
    target.mRlNotifications = Utils.castView(view, R.id.rl_notifications, "field 'mRlNotifications'", RelativeLayout.class);
    notificationsView = view;
    // DebouncingOnClickListener forwards the click through doClick, and the activity's handlers
    // add their own ClickUtils check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_add_friend, "field 'mRlSettingAddFriend' and method 'onAddFriendClick'");
    target.mRlSettingAddFriend = Utils.castView(view, R.id.rl_setting_add_friend, "field 'mRlSettingAddFriend'", RelativeLayout.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
    // The review, log-out, suggestions and about views only get listeners; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.ll_setting_review, "method 'onReviewClick'");
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_log_out, "method 'onLogOutClick'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogOutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_send_suggestions, "method 'onSendSuggestionsClick'");
    sendSuggestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendSuggestionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_about, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target doubles as a bound flag: it is cleared first, so a second unbind throws instead of
    // touching the already nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and then every listener drops each reference the constructor
    // created.
    target.mTitleView = null;
    target.mRlNotifications = null;
    target.mRlSettingAddFriend = null;

    notificationsView.setOnClickListener(null);
    notificationsView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    sendSuggestionsView.setOnClickListener(null);
    sendSuggestionsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
