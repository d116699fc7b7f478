package com.evveren.android.mvp.discover.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Sets mSelectIcon from the item view. a() nulls it and may run only once; a repeat throws
 * IllegalStateException.
 */
public class MatchUserSelectTagAdapter$MatchUserSelectTagHolder_ViewBinding implements Unbinder {
  private MatchUserSelectTagAdapter$MatchUserSelectTagHolder target;

  public MatchUserSelectTagAdapter$MatchUserSelectTagHolder_ViewBinding(
      MatchUserSelectTagAdapter$MatchUserSelectTagHolder target, View view) {
    this.target = target;

    target.mSelectIcon = b_2.b(view,
        2131296394, "field 'mSelectIcon'", CircleImageView.class);
  }

  @Override
  public void a() {
    MatchUserSelectTagAdapter$MatchUserSelectTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectIcon = null;
  }
}
