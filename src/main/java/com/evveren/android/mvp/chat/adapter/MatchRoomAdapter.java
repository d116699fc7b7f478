package com.evveren.android.mvp.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldMatchUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the horizontal strip of recent matches above the conversation list: one avatar and
 * first name per OldMatchUser.
 */
public class MatchRoomAdapter extends RecyclerView.Adapter<MatchRoomAdapter.ViewHolder> {
    private final List<OldMatchUser> matches = new ArrayList<>();
    private OnMatchClickListener listener;

    /**
     * users is the whole list, newest first. With loadMore true it grew at its end, so only the
     * new tail is inserted; otherwise every row is redrawn.
     */
    public void setMatches(boolean loadMore, List<OldMatchUser> users, AppConfigInformation appConfig) {
        int oldSize = matches.size();
        matches.clear();
        matches.addAll(users);
        if (loadMore && matches.size() >= oldSize) {
            notifyItemRangeInserted(oldSize, matches.size() - oldSize);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setOnMatchClickListener(OnMatchClickListener listener) {
        this.listener = listener;
    }

    /**
     * index must be an existing position.
     */
    public void removeMatch(int index) {
        matches.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * index must be an existing position.
     */
    public void updateMatchUser(int index, OldMatchUser user) {
        matches.set(index, user);
        notifyItemChanged(index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recently_match, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OldMatchUser user = matches.get(position);
        holder.tvName.setText(user.getFirstName());
        DrawableRequestBuilder builder = Glide.with(holder.itemView.getContext()).load(user.getMiniAvatar());
        builder.placeholder(R.mipmap.ic_default_avatar);
        builder.dontAnimate();
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView ivAvatar;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // A click on a row that is no longer in the list does nothing.
            if (pos >= 0 && pos < matches.size() && listener != null) {
                listener.onMatchClick(matches.get(pos));
            }
        }
    }

    public interface OnMatchClickListener {
        void onMatchClick(OldMatchUser user);
    }
}
