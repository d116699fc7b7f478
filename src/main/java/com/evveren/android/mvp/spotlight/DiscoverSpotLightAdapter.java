/*
 * Shows spotlight users as rows of avatar and first name, and reports taps by position. A caller
 * pushes a list through setData, which replaces the adapter's own list and redraws every row.
 * onBindViewHolder loads each avatar with Glide. Each ViewHolder keeps a reference to the adapter,
 * so a click can reach the listener set through setOnItemClickListener.
 */
package com.evveren.android.mvp.spotlight;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.NearbyCardUser;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverSpotLightAdapter extends RecyclerView.Adapter<DiscoverSpotLightAdapter.ViewHolder> {
    /**
     * The adapter's own list: setData copies the entries into it, so the caller's list object is
     * not kept.
     */
    private List<NearbyCardUser> users;
    private OnItemClickListener itemClickListener;
    private Logger logger = LoggerFactory.getLogger(DiscoverSpotLightAdapter.class);

    public DiscoverSpotLightAdapter() {
        users = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.itemClickListener;
    }

    public NearbyCardUser getItem(int pos) {
        return users == null ? null : users.get(pos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Avatar loads use a default placeholder, no fade and full disk caching, so a recycled row
        // shows the placeholder until its image arrives.
        NearbyCardUser card = users.get(position);
        DrawableRequestBuilder b = Glide.with(holder.itemView.getContext())
            .load(card.getMiniAvatar());
        b.placeholder(R.drawable.ic_avatar_default);
        b.dontAnimate();
        b.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        b.into(holder.mImage);
        holder.mName.setText(card.getFirstName());
    }

    @Override
    public DiscoverSpotLightAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_discover_spotlight, parent, false);
        return new ViewHolder(itemView, this);
    }

    @Override
    public int getItemCount() {
        return (users == null) ? 0 : users.size();
    }

    public void setData(List<NearbyCardUser> uidStrings) {
        // Example: setting three users and then setData(null) leaves getItemCount at 0 and empties
        // the list on screen.
        users.clear();
        // a failed load passes null
        if (uidStrings != null) {
            users.addAll(uidStrings);
        }
        logger.debug("setData:{}", users.size());
        notifyDataSetChanged();
    }

    public static class ViewHolder
        extends RecyclerView.ViewHolder {
        public CircleImageView mImage;
        // 昵称
        public TextView mName;
        public View mContainer;

        DiscoverSpotLightAdapter adapter;

        ViewHolder(final View itemView, DiscoverSpotLightAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        /**
         * Reports getAdapterPosition, the holder's current place in the adapter, rather than the
         * position it was bound at. Nothing happens when no listener is set.
         */
        public void onClick(View v) {
            if (adapter != null && adapter.getOnItemClickListener() != null) {
                adapter.getOnItemClickListener().onItemClick(getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
