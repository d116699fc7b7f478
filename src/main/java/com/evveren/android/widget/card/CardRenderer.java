package com.evveren.android.widget.card;

import android.content.Context;
import android.view.ViewGroup;

import com.evveren.android.data.GoddessUser;
import com.evveren.android.data.NearbyCardUser;

/**
 * Draws one user's profile card into a container: a new card holder is inflated, bound to the
 * user and added to the container.
 */
public class CardRenderer {

    private CardRenderer() {
    }

    /**
     * showGender: show the gender mark; reportEnabled: show the report button. The like and
     * dislike buttons are not shown on a single card.
     */
    public static CardViewHolder render(Context context, ViewGroup container, NearbyCardUser user, boolean showGender,
                                        CardViewHolder.CardActionListener listener, boolean reportEnabled) {
        CardViewHolder holder = new CardItemViewHolder(context, container);
        holder.bind(user, listener, false, showGender, reportEnabled, user instanceof GoddessUser, false);
        container.addView(holder.itemView);
        return holder;
    }

    /** A goddess card: gender shown, no report button, goddess label on. */
    public static CardViewHolder render(Context context, ViewGroup container, GoddessUser user) {
        return render(context, container, user, true, null, false);
    }
}
