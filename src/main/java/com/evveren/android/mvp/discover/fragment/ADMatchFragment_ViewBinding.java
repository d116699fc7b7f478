/*
 * Connects ADMatchFragment's view fields and click handlers to its inflated layout, and undoes
 * this on unbind. The constructor looks up each id in source and writes the view into the
 * fragment's fields. A required view that is absent or of the wrong type raises an exception. It
 * also attaches debouncing click listeners that call the fragment's handlers. Views that carry
 * listeners are kept in this object as well, so unbind can detach their listeners after nulling
 * the fragment's fields.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ADMatchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ADMatchFragment target;

  /**
   * These view fields are held only so unbind can remove the click listener set on each view.
   */
  private View view2131296314;

  private View view2131296852;

  private View view2131296853;

  private View view2131297557;

  private View view2131297558;

  private View view2131297792;

  public ADMatchFragment_ViewBinding(final ADMatchFragment target, View source) {
    this.target = target;

    View view;
    // Each description string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    target.mWaitingLoading = Utils.findRequiredViewAsType(source, R.id.discover_loading_wait2, "field 'mWaitingLoading'", DiscoverPointLoadingView.class);
    target.mConnectingLoading = Utils.findRequiredViewAsType(source, R.id.discover_loading_wait, "field 'mConnectingLoading'", DiscoverPointLoadingView.class);
    target.mWaitingBackground = Utils.findRequiredView(source, R.id.discover_connecting_background, "field 'mWaitingBackground'");
    target.mConnectingBackground = Utils.findRequiredView(source, R.id.discover_connecting_background2, "field 'mConnectingBackground'");
    target.mWaitingText = Utils.findRequiredViewAsType(source, R.id.discover_tv_color_text2, "field 'mWaitingText'", TextView.class);
    target.mConnectingText = Utils.findRequiredViewAsType(source, R.id.discover_tv_color_text, "field 'mConnectingText'", TextView.class);
    target.adMatchDes = Utils.findRequiredViewAsType(source, R.id.tv_ad_match_des, "field 'adMatchDes'", TextView.class);
    target.mOneUserInfoView = Utils.findRequiredView(source, R.id.group_a_oneUser_info, "field 'mOneUserInfoView'");
    target.mMatchReceiveUserRootView = Utils.findRequiredView(source, R.id.group_a_matchUser_root, "field 'mMatchReceiveUserRootView'");
    target.mAcceptContentView = Utils.findRequiredView(source, R.id.group_a_matchUser_accept_content, "field 'mAcceptContentView'");
    target.mMatchReceiveUserContent = Utils.findRequiredView(source, R.id.group_a_matchUser_content, "field 'mMatchReceiveUserContent'");
    // The accept button is both a field and a click source. Both user taps and the programmatic
    // click from showMatchReceiveUser reach onAcceptClicked.
    view = Utils.findRequiredView(source, R.id.btn_group_a_matchUser_accept, "field 'mAcceptBtn' and method 'onAcceptClicked'");
    target.mAcceptBtn = view;
    view2131296314 = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread
    // after the current click. This works alongside the handler making its view unclickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAcceptClicked(view);
      }
    });
    target.mWaitingView = Utils.findRequiredView(source, R.id.group_a_wait_connect, "field 'mWaitingView'");
    target.mConnectingView = Utils.findRequiredView(source, R.id.group_a_connecting, "field 'mConnectingView'");
    target.mOneUserAvatar = Utils.findRequiredViewAsType(source, R.id.group_a_oneUser_avatar, "field 'mOneUserAvatar'", CircleImageView.class);
    target.mGroupAView = Utils.findRequiredView(source, R.id.group_a_view, "field 'mGroupAView'");
    // The programmatic click from showGroupA in self-match mode arrives through this listener.
    view = Utils.findRequiredView(source, R.id.group_a_root, "field 'mGroupAAcceptView' and method 'onGropAAcceptClicked'");
    target.mGroupAAcceptView = view;
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGropAAcceptClicked(view);
      }
    });
    target.mGroupBView = Utils.findRequiredView(source, R.id.group_a_match_root, "field 'mGroupBView'");
    view = Utils.findRequiredView(source, R.id.group_b_root, "field 'mGroupBAcceptView' and method 'onGroupBAcceptClicked'");
    target.mGroupBAcceptView = view;
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGroupBAcceptClicked(view);
      }
    });
    // The three skip views are bound only for clicks, so the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.root_view_skip, "method 'onSkipClicked'");
    view2131297792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSkipClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_a_root_skip, "method 'onGroupASkipClicked'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGroupASkipClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_b_root_skip, "method 'onGroupBSkipClicked'");
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGroupBSkipClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ADMatchFragment target = this.target;
    // A second unbind throws rather than repeating the work; target is cleared first so this check
    // holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's pending animation and handler callbacks return
    // early.
    target.mWaitingLoading = null;
    target.mConnectingLoading = null;
    target.mWaitingBackground = null;
    target.mConnectingBackground = null;
    target.mWaitingText = null;
    target.mConnectingText = null;
    target.adMatchDes = null;
    target.mOneUserInfoView = null;
    target.mMatchReceiveUserRootView = null;
    target.mAcceptContentView = null;
    target.mMatchReceiveUserContent = null;
    target.mAcceptBtn = null;
    target.mWaitingView = null;
    target.mConnectingView = null;
    target.mOneUserAvatar = null;
    target.mGroupAView = null;
    target.mGroupAAcceptView = null;
    target.mGroupBView = null;
    target.mGroupBAcceptView = null;

    // Removing the listeners drops their captured reference to the fragment.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131297792.setOnClickListener(null);
    view2131297792 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
