/*
 * Butter Knife binding for MatchTagHolder. The constructor looks up seven views in the row by id
 * and stores them on the holder, and it routes clicks on the root view to onMatchTagViewClicked
 * through a DebouncingOnClickListener. unbind() clears those fields and the listener; it may run
 * once, and a second call throws IllegalStateException.
 */
package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class MatchTagAdapter$MatchTagHolder_ViewBinding implements Unbinder {
  private MatchTagAdapter.MatchTagHolder target;

  private View clickableView;

  public MatchTagAdapter$MatchTagHolder_ViewBinding(final MatchTagAdapter.MatchTagHolder target,
      View view) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout, and the error message names the
    // field.
    target.mTagIcon = Utils.findRequiredViewAsType(view,
        R.id.match_tag_icon_item, "field 'mTagIcon'", ImageView.class);
    target.mTagText = Utils.findRequiredViewAsType(view,
        R.id.match_tag_text_item, "field 'mTagText'", TextView.class);
    target.mTagHot = Utils.findRequiredViewAsType(view,
        R.id.match_tag_hot, "field 'mTagHot'", ImageView.class);
    target.mTagView = Utils.findRequiredView(view,
        R.id.match_tag_view, "field 'mTagView'");
    View rootView = Utils.findRequiredView(view, R.id.rl_match_tag_root, "field 'mRootView' and method 'onMatchTagViewClicked'");
    target.mRootView = rootView;
    // Kept so that unbind() can remove the click listener after the target's fields are cleared.
    clickableView = rootView;
    // Clicks that arrive while an earlier one is still being handled are dropped by the debouncing
    // listener.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatchTagViewClicked(v);
      }
    });
    target.mSelected = Utils.findRequiredViewAsType(view,
        R.id.iv_match_tag_selected, "field 'mSelected'", ImageView.class);
    target.mDivider = Utils.findRequiredView(view,
        R.id.v_match_tag_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    MatchTagAdapter.MatchTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagIcon = null;
    target.mTagText = null;
    target.mTagHot = null;
    target.mTagView = null;
    target.mRootView = null;
    target.mSelected = null;
    target.mDivider = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
