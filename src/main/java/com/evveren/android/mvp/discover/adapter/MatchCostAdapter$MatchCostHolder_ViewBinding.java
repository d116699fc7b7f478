/*
 * Wires the four views of a match-cost product row onto the holder and nulls them on unbind.
 * mPopular is fetched as a plain View since the holder only shows or hides it; the other three are
 * cast to TextView. A missing id stops construction, and a second unbind throws because target is
 * cleared first.
 */
package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evveren.android.R;

public class MatchCostAdapter$MatchCostHolder_ViewBinding implements Unbinder {
  private MatchCostAdapter.MatchCostHolder target;

  public MatchCostAdapter$MatchCostHolder_ViewBinding(MatchCostAdapter.MatchCostHolder target,
      View source) {
    this.target = target;

    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_match_cost_des, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_match_cost_price, "field 'mPrice'", TextView.class);
    target.mExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_match_cost_extra, "field 'mExtra'", TextView.class);
    target.mPopular = Utils.findRequiredView(source, R.id.tv_item_dialog_match_cost_popular, "field 'mPopular'");
  }

  @Override
  public void unbind() {
    MatchCostAdapter.MatchCostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDes = null;
    target.mPrice = null;
    target.mExtra = null;
    target.mPopular = null;
  }
}
