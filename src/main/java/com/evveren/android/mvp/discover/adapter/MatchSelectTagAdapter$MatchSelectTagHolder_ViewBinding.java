/*
 * Looks up the circular tag icon in a select-tag row and stores it in the holder's mSelectIcon,
 * then clears it on unbind. The view must exist and be a CircleImageView, and unbinding twice
 * throws because target is nulled first.
 */
package com.evveren.android.mvp.discover.adapter;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchSelectTagAdapter$MatchSelectTagHolder_ViewBinding implements Unbinder {
  private MatchSelectTagAdapter$MatchSelectTagHolder target;

  public MatchSelectTagAdapter$MatchSelectTagHolder_ViewBinding(
      MatchSelectTagAdapter$MatchSelectTagHolder target, View source) {
    this.target = target;

    target.mSelectIcon = Utils.findRequiredViewAsType(source, R.id.civ_select_tag_icon, "field 'mSelectIcon'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    MatchSelectTagAdapter$MatchSelectTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectIcon = null;
  }
}
