/*
 * A row holder whose only field, a circular tag icon, is filled in by the matching view binding.
 */
package com.evveren.android.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

class MatchSelectTagAdapter$MatchSelectTagHolder extends RecyclerView.ViewHolder {

  CircleImageView mSelectIcon;

  protected MatchSelectTagAdapter$MatchSelectTagHolder() {
    super(null);
  }

}
