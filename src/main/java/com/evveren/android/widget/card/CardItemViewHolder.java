package com.evveren.android.widget.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.evveren.android.R;

/**
 * A profile card holder that inflates the nearby card layout into parent (not attached).
 */
public class CardItemViewHolder extends CardViewHolder {
    public CardItemViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_nearby_card, parent, false));
    }
}
