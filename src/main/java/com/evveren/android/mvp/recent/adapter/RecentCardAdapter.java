/*
 * Feeds the recent cards into CardViewHolder rows built from the nearby-card layout. Each row is
 * bound to its item's NearbyCardUser and to the one shared CardActionListener set by setListener.
 */
package com.evveren.android.mvp.recent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.widget.card.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Card list adapter. setData replaces all items and then calls notifyDataSetChanged(); appendData adds items after
 * the existing ones.
 */
public class RecentCardAdapter extends RecyclerView.Adapter<CardViewHolder> {

  private Logger logger = LoggerFactory.getLogger(RecentCardAdapter.class);
  private List<RecentCardItem> items = new ArrayList<>();
  private CardViewHolder.CardActionListener listener;

  public void setListener(CardViewHolder.CardActionListener listener) {
    this.listener = listener;
  }

  public void setData(List<RecentCardItem> data) {
    items.clear();
    items.addAll(data);
    logger.debug("refresh:{}", items.size());
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(CardViewHolder holder, int position) {
    // The boolean flags passed to CardViewHolder.bind are fixed values, so every card here is
    // bound the same way, with whatever listener is set at bind time.
    holder.bind(items.get(position).getNearbyCardUser(), listener, true, false, true, false, true);
  }

  public void appendData(List<RecentCardItem> recentCardItems) {
    int startPosition = items.size();
    items.addAll(recentCardItems);

    logger.debug("loadMore:more ={},total = {}", recentCardItems.size(), items.size());

    // With 5 cards and 3 appended, startPosition is 5 and rows 5 to 7 are inserted, so existing
    // rows aren't rebound.
    notifyItemRangeInserted(startPosition, recentCardItems.size());
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_nearby_card, parent, false);
    // The 16dp horizontal padding is converted to pixels for the screen density and set on each
    // new card; vertical padding is zero.
    view.setPadding(DensityUtils.dpToPx(16.0F), 0, DensityUtils.dpToPx(16.0F), 0);
    return new CardViewHolder(view);
  }
}
