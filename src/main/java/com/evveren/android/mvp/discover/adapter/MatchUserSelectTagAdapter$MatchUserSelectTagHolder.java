/*
 * Holder with a single circular image field, mSelectIcon, which its binding class fills from the
 * row view.
 */
package com.evveren.android.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

class MatchUserSelectTagAdapter$MatchUserSelectTagHolder extends RecyclerView.ViewHolder {

  CircleImageView mSelectIcon;

  protected MatchUserSelectTagAdapter$MatchUserSelectTagHolder() {
    super(null);
  }

}
