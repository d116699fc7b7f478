/*
 * Fills the panel's view fields from its inflated layout by id and clears them on unbind. Each
 * lookup uses ButterKnife's required-view helpers, which throw when an id is missing. The typed
 * helpers also throw when the view has the wrong class, and the quoted text names the field in
 * that error. unbind sets every field back to null and throws on a second call.
 */
package com.evveren.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DailyAwardsCalendarPanelView_ViewBinding implements Unbinder {
  private DailyAwardsCalendarPanelView target;

  public DailyAwardsCalendarPanelView_ViewBinding(DailyAwardsCalendarPanelView target, View source) {
    this.target = target;

    target.mDayCountView = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'mDayCountView'", TextView.class);
    target.mDayTitleView = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'mDayTitleView'", TextView.class);
    target.mGemsView = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'mGemsView'", TextView.class);
    // The calendar is bound as the DailyAwardsCalendar type because the panel calls its task and
    // listener methods.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.cv_daily_awards, "field 'mCalendarView'", DailyAwardsCalendar.class);
    target.mGemsIconView = Utils.findRequiredViewAsType(source, R.id.iv_gems_icon, "field 'mGemsIconView'", ImageView.class);
    target.mGrabIconView = Utils.findRequiredViewAsType(source, R.id.iv_grab_icon, "field 'mGrabIconView'", ImageView.class);
    // The untyped lookups store plain View references, which the panel uses only for visibility,
    // alpha and click handling.
    target.mGemsItemView = Utils.findRequiredView(source, R.id.fl_gems, "field 'mGemsItemView'");
    target.mGrabClaim = Utils.findRequiredView(source, R.id.fl_claim, "field 'mGrabClaim'");
    target.mGrabArrow = Utils.findRequiredView(source, R.id.fl_grab_arrow, "field 'mGrabArrow'");
    target.mGrabArrowContent = Utils.findRequiredView(source, R.id.ll_grab_arrow, "field 'mGrabArrowContent'");
    target.mTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'mTopTips'", TextView.class);
    target.mGrabContent = Utils.findRequiredView(source, R.id.ll_grab_content, "field 'mGrabContent'");
  }

  @Override
  public void unbind() {
    DailyAwardsCalendarPanelView target = this.target;
    // target is set to null right after this check, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayCountView = null;
    target.mDayTitleView = null;
    target.mGemsView = null;
    target.mCalendarView = null;
    target.mGemsIconView = null;
    target.mGrabIconView = null;
    target.mGemsItemView = null;
    target.mGrabClaim = null;
    target.mGrabArrow = null;
    target.mGrabArrowContent = null;
    target.mTopTips = null;
    target.mGrabContent = null;
  }
}
