/*
 * Connects a StageOneView to its layout. The constructor looks up each required view by id in
 * source, stores it in the target's field, and puts a debouncing click listener on each of the
 * five tappable views that calls the matching on...Click method. It keeps its own references to
 * those five views so that unbind can detach the listeners after the target's fields are nulled.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class StageOneView_ViewBinding implements Unbinder {

  private StageOneView target;

  /**
   * This is kept apart from target.startMatchView so that unbind can still reach the view after it
   * clears the target's fields.
   */
  private View startMatchTarget;

  private View meTarget;

  private View chatTarget;

  private View notificationTarget;

  private View filterTarget;

  public StageOneView_ViewBinding(final StageOneView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.start_match_view, "field 'startMatchView' and method 'onMatchClick'");
    target.startMatchView = view;
    startMatchTarget = view;
    // ButterKnife's debouncing listener ignores a repeat tap that arrives before the previous one
    // has been handled, so a quick double tap calls onMatchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_view, "field 'meView' and method 'onMeClick'");
    target.meView = view;
    meTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_view, "field 'chatView' and method 'onChatClick'");
    target.chatView = view;
    chatTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_view, "field 'notificationView' and method 'onNotificationClick'");
    target.notificationView = view;
    notificationTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
    // The two dots and the ban notice have no click method, so they are only stored on the target
    // and get no listener to remove later.
    target.mChatDot = Utils.findRequiredView(source, R.id.chat_dot, "field 'mChatDot'");
    target.mNotificationDot = Utils.findRequiredView(source, R.id.notification_dot, "field 'mNotificationDot'");
    target.mBanView = Utils.findRequiredView(source, R.id.ban_view, "field 'mBanView'");
    view = Utils.findRequiredView(source, R.id.filter_view, "field 'mFilterView' and method 'onFilterClick'");
    target.mFilterView = view;
    filterTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    StageOneView target = this.target;
    // target also serves as the bound flag. It is nulled first, so a repeated unbind fails at once
    // instead of reaching the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startMatchView = null;
    target.meView = null;
    target.chatView = null;
    target.notificationView = null;
    target.mChatDot = null;
    target.mNotificationDot = null;
    target.mBanView = null;
    target.mFilterView = null;

    // Listener removal uses this class's own references, which is why it still works after the
    // target fields above are cleared.
    startMatchTarget.setOnClickListener(null);
    startMatchTarget = null;
    meTarget.setOnClickListener(null);
    meTarget = null;
    chatTarget.setOnClickListener(null);
    chatTarget = null;
    notificationTarget.setOnClickListener(null);
    notificationTarget = null;
    filterTarget.setOnClickListener(null);
    filterTarget = null;
  }
}
