/*
 * Binds the close and confirm buttons, time view, donut progress and countdown text of a
 * VideoChatCloseView from source, and sends taps on the two buttons to onCloseClick and
 * onConfirmClick through debouncing click listeners. Its own copies of the button views let unbind
 * detach the listeners after the target's fields are nulled. unbind clears all five fields, then
 * removes the listeners, and throws if called a second time.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evveren.android.R;

public class VideoChatCloseView_ViewBinding implements Unbinder {
  private VideoChatCloseView target;

  private View closeTarget;

  private View confirmTarget;

  public VideoChatCloseView_ViewBinding(final VideoChatCloseView target, View source) {
    this.target = target;

    View view;
    // This view carries both a field and a click method, so the lookup is stored on the target and
    // also here for unbind.
    view = Utils.findRequiredView(source, R.id.close_view, "field 'mCloseBtn' and method 'onCloseClick'");
    target.mCloseBtn = view;
    closeTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmBtn' and method 'onConfirmClick'");
    target.mConfirmBtn = view;
    confirmTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // The time view, donut and count label are display-only, so they get no listener and unbind
    // only nulls them.
    target.mTimeView = Utils.findRequiredView(source, R.id.time_view, "field 'mTimeView'");
    // The typed lookups throw if donut_progress is not a DonutProgress or time_count is not a
    // TextView.
    target.mDonutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'mDonutProgress'", DonutProgress.class);
    target.mTimeCount = Utils.findRequiredViewAsType(source, R.id.time_count, "field 'mTimeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoChatCloseView target = this.target;
    // target is nulled on the first unbind, so a second call fails here before it can reach the
    // already-nulled button references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mConfirmBtn = null;
    target.mTimeView = null;
    target.mDonutProgress = null;
    target.mTimeCount = null;

    closeTarget.setOnClickListener(null);
    closeTarget = null;
    confirmTarget.setOnClickListener(null);
    confirmTarget = null;
  }
}
