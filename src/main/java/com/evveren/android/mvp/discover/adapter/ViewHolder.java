/*
 * Row holder for MakeupFilterAdapter: Butter Knife fills the filter icon and the label from the
 * inflated item view.
 */
package com.evveren.android.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class ViewHolder extends RecyclerView.ViewHolder {

  ImageView mIvFilterIcon;
  TextView mTvFilterText;

  ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
