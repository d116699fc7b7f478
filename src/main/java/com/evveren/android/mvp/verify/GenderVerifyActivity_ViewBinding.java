/*
 * Butter Knife binder for GenderVerifyActivity. The constructor assigns the activity's view fields
 * from the layout and wires the option bar to onStartVerifyClick and the complete button to
 * onCompleteClick. It keeps its own references to those two clickable views, so that unbind can
 * still remove their listeners after nulling the activity's fields. unbind succeeds once; a second
 * call throws.
 */
package com.evveren.android.mvp.verify;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class GenderVerifyActivity_ViewBinding implements Unbinder {
  private GenderVerifyActivity target;

  private View mOptionBarView;

  private View mOptionCompleteView;

  public GenderVerifyActivity_ViewBinding(final GenderVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CustomTitleView.class);
    target.mDonutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'mDonutProgress'", DonutProgress.class);
    target.mUserVideo = Utils.findRequiredViewAsType(source, R.id.rl_user_video, "field 'mUserVideo'", CardView.class);
    // mCompleteText is looked up as a plain View, so no type check is made.
    target.mCompleteText = Utils.findRequiredView(source, R.id.text_complete, "field 'mCompleteText'");
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'mProgressText'", TextView.class);
    target.mOptionBarText = Utils.findRequiredViewAsType(source, R.id.option_bar_text, "field 'mOptionBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.option_bar, "field 'mOptionBar' and method 'onStartVerifyClick'");
    target.mOptionBar = view;
    mOptionBarView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, in addition to
    // the ClickUtils check inside the handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartVerifyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_complete, "field 'mOptionComplete' and method 'onCompleteClick'");
    target.mOptionComplete = view;
    mOptionCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    GenderVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDonutProgress = null;
    target.mUserVideo = null;
    target.mCompleteText = null;
    target.mProgressText = null;
    target.mOptionBarText = null;
    target.mOptionBar = null;
    target.mOptionComplete = null;

    // Listeners are removed through the binder's own references because the activity's fields were
    // already cleared above.
    mOptionBarView.setOnClickListener(null);
    mOptionBarView = null;
    mOptionCompleteView.setOnClickListener(null);
    mOptionCompleteView = null;
  }
}
