/*
 * Wires a MoreOptionView to its layout: four views get click listeners that forward to the
 * matching handler, and five views are stored in the target's fields. unbind clears those fields
 * and listeners and may run only once.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MoreOptionView_ViewBinding implements Unbinder {
  private MoreOptionView target;

  /**
   * These four references let unbind detach every listener, including the one on the report
   * container, which the target keeps no field for.
   */
  private View viewRoot;

  private View viewMuteWrapper;

  private View viewUnmatchWrapper;

  private View viewReportWrapper;

  public MoreOptionView_ViewBinding(final MoreOptionView target, View source) {
    this.target = target;

    View view;
    // The root view is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.chat_more_root_view, "field 'mRootView' and method 'onRootClick'");
    target.mRootView = view;
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onRootClick();
      }
    });
    target.mMuteIcon = Utils.findRequiredViewAsType(source, R.id.chat_more_mute_icon, "field 'mMuteIcon'", ImageView.class);
    target.mMuteText = Utils.findRequiredViewAsType(source, R.id.chat_more_mute_text, "field 'mMuteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_more_mute_wrapper, "field 'mMuteWrapper' and method 'onMuteClick'");
    // castView throws if the view with this id is not a LinearLayout, so the layout must declare
    // the mute container as one.
    target.mMuteWrapper = Utils.castView(view, R.id.chat_more_mute_wrapper, "field 'mMuteWrapper'", LinearLayout.class);
    viewMuteWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onMuteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_more_unmatch_wrapper, "field 'mUnmatchWrapper' and method 'onUnmatcClick'");
    target.mUnmatchWrapper = Utils.castView(view, R.id.chat_more_unmatch_wrapper, "field 'mUnmatchWrapper'", LinearLayout.class);
    viewUnmatchWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onUnmatcClick();
      }
    });
    // Only a listener is attached here; afterwards the report container is reachable only through
    // viewReportWrapper.
    view = Utils.findRequiredView(source, R.id.chat_more_report_wrapper, "method 'onReportClick'");
    viewReportWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    MoreOptionView target = this.target;
    // Throws on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMuteIcon = null;
    target.mMuteText = null;
    target.mMuteWrapper = null;
    target.mUnmatchWrapper = null;

    // Listeners are removed so the views stop forwarding clicks to the released target.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewMuteWrapper.setOnClickListener(null);
    viewMuteWrapper = null;
    viewUnmatchWrapper.setOnClickListener(null);
    viewUnmatchWrapper = null;
    viewReportWrapper.setOnClickListener(null);
    viewReportWrapper = null;
  }
}
