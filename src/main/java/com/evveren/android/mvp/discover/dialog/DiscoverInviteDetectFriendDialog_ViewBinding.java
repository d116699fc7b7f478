/*
 * Binds DiscoverInviteDetectFriendDialog's description text by id and routes debounced clicks:
 * invite_button to onInviteDetectFriend and skip_button to onInviteSkip. Each button is kept in
 * its own field so that unbind can remove its listener. unbind also nulls the text field and
 * throws if bindings are already cleared.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverInviteDetectFriendDialog_ViewBinding implements Unbinder {
  private DiscoverInviteDetectFriendDialog target;

  private View inviteButton;

  private View skipButton;

  public DiscoverInviteDetectFriendDialog_ViewBinding(
      final DiscoverInviteDetectFriendDialog target, View source) {
    this.target = target;

    // view is reused for both buttons, so each one is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.mDetectFriendDes = Utils.findRequiredViewAsType(source, R.id.detect_des, "field 'mDetectFriendDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_button, "method 'onInviteDetectFriend'");
    inviteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteDetectFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onInviteSkip'");
    skipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteSkip();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverInviteDetectFriendDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetectFriendDes = null;

    inviteButton.setOnClickListener(null);
    inviteButton = null;
    skipButton.setOnClickListener(null);
    skipButton = null;
  }
}
