/*
 * Shows gifts in a RecyclerView, each row with an icon and, for priced gifts, a price with a gem
 * marker. setGifts replaces the whole list and redraws every row. All rows share one click
 * listener, and each row carries its Gift as the view tag, so the listener reads the tag to learn
 * which gift was clicked.
 */
package com.evveren.android.mvp.sendGift;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;

import java.util.ArrayList;
import java.util.List;

public class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftViewHolder> {

    private final List<AppConfigInformation.Gift> gifts = new ArrayList<>();
    private View.OnClickListener onItemClickListener;

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift, parent, false);
        return new GiftViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        AppConfigInformation.Gift gift = gifts.get(position);
        holder.mGiftIcon.setImageResource(gift.getIconRes());
        // Rows are recycled, so the zero-price branch must clear both the gem icon and the text
        // that an earlier priced gift may have left.
        if (gift.getPrice() > 0) {
            holder.mGiftPrice.setText(String.valueOf(gift.getPrice()));
            holder.mGiftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_gem_small, 0, 0, 0);
        } else {
            holder.mGiftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            holder.mGiftPrice.setText(null);
        }
        holder.itemView.setOnClickListener(onItemClickListener);
        // The tag is set on every bind so that a recycled row reports its current gift, not the
        // one it showed before.
        holder.itemView.setTag(gift);
    }

    public void setGifts(List<AppConfigInformation.Gift> list) {
        // Copies the caller's items into the adapter's own list, so later changes to the caller's
        // list are not shown until setGifts is called again.
        gifts.clear();
        gifts.addAll(list);
        notifyDataSetChanged();
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView mGiftIcon;
        TextView mGiftPrice;

        GiftViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills mGiftIcon and mGiftPrice through the generated GiftViewHolder
            // binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
