/*
 * Shows full cards for the recent users, each in a CardItemViewHolder with 16dp side padding.
 * refresh replaces the adapter's own copy of the list and redraws every row.
 */
package com.evveren.android.mvp.spotlight.plan.recent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.widget.card.CardItemViewHolder;
import com.evveren.android.widget.card.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentCardAdapter extends RecyclerView.Adapter<CardViewHolder> {

    private Logger logger = LoggerFactory.getLogger(RecentCardAdapter.class);

    private List<NearbyCardUser> cards = new ArrayList<>();

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Every card binds with the same fixed flags and a null second argument.
        holder.bind(cards.get(position), null, true, false, true, false, false);
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    public void setCardListener(CardViewHolder.CardActionListener listener) {
    }

    public void refresh(List<NearbyCardUser> cards) {
        this.cards.clear();
        // Copies the caller's list, so later changes to it do not show until the next refresh.
        this.cards.addAll(cards);
        logger.debug("refresh:{}", this.cards.size());
        // notifyDataSetChanged rebinds every row, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardViewHolder viewHolder = new CardItemViewHolder(parent.getContext(), parent);
        // dpToPx turns 16dp into pixels for the screen density, applied on the left and right
        // only.
        viewHolder.itemView.setPadding(DensityUtils.dpToPx(16.0F), 0, DensityUtils.dpToPx(16.0F), 0);
        return viewHolder;
    }
}
