/*
 * Butter Knife binding that finds the circle image with id civ_select_tag_icon in the row and
 * stores it on the holder.
 */
package com.evveren.android.mvp.discover.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Sets mSelectIcon from the item view. unbind() nulls it and may run only once; a repeat throws
 * IllegalStateException.
 */
public class MatchUserSelectTagAdapter$MatchUserSelectTagHolder_ViewBinding implements Unbinder {
  private MatchUserSelectTagAdapter$MatchUserSelectTagHolder target;

  public MatchUserSelectTagAdapter$MatchUserSelectTagHolder_ViewBinding(
      MatchUserSelectTagAdapter$MatchUserSelectTagHolder target, View view) {
    this.target = target;

    // The lookup throws if that id is missing or the view is not a CircleImageView.
    target.mSelectIcon = Utils.findRequiredViewAsType(view,
        R.id.civ_select_tag_icon, "field 'mSelectIcon'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    MatchUserSelectTagAdapter$MatchUserSelectTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectIcon = null;
  }
}
