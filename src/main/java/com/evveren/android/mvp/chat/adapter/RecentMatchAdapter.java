/*
 * Shows recently matched users as a RecyclerView list of avatar and name items that only grows by
 * appending. appendItems adds to the owned items list and reports the inserted range, and
 * onBindViewHolder draws each item from its card user. Each ViewHolder reads the clicked item back
 * from items by adapter position and hands it to ItemClickListener.
 */
package com.evveren.android.mvp.chat.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 最近匹配 Adapter
 */

public class RecentMatchAdapter extends RecyclerView.Adapter<RecentMatchAdapter.ViewHolder> {

    private static final Logger logger = LoggerFactory.getLogger(RecentMatchAdapter.class);
    private List<RecentCardItem> items = new ArrayList<>();
    private ItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recently_match,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        RecentCardItem item = items.get(i);
        // Avatar
        String avatar = item.getNearbyCardUser().getMiniAvatar();
        String name = item.getNearbyCardUser().getFirstName();

        DrawableRequestBuilder builder = Glide.with(viewHolder.itemView.getContext()).load(avatar);
        builder.placeholder(R.mipmap.ic_default_avatar);
        builder.dontAnimate();
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(viewHolder.ivAvatar);

        viewHolder.tvName.setText(name);
        // Gender "F" gets the shallow peach color; every other value, null included, gets sky
        // blue, since equals is called on the literal.
        if ("F".equals(item.getNearbyCardUser().getGender())) {
            viewHolder.tvName.setTextColor(CCApplication.getInstance().getResources().getColor(R.color.shallow_peach));
        } else {
            viewHolder.tvName.setTextColor(CCApplication.getInstance().getResources().getColor(R.color.rich_skyblue));
        }

        // Only the first item gets a 16dp left margin; the else resets it so a recycled holder
        // that showed item 0 loses the margin.
        if (i == 0) {
            ViewUtils.setMargins(viewHolder.llContainer, DensityUtils.dpToPx(16.0f), 0, 0, 0);
        } else {
            ViewUtils.setMargins(viewHolder.llContainer, 0, 0, 0, 0);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<RecentCardItem> items) {
        // The old count is taken before addAll so the reported range starts at the first new item;
        // with three items and two appended, positions 3 and 4 are reported as inserted.
        final int start = getItemCount();
        this.items.addAll(items);
        logger.debug("loadMore:more ={},total = {}", items.size(), this.items.size());
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Not static, so it reaches the adapter's items and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llContainer;
        CircleImageView ivAvatar;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos  = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) when the holder has no current position,
            // so the bounds check skips such clicks instead of indexing out of range.
            if (items !=null && items.size()>0 && pos>=0 && pos<items.size()) {
                RecentCardItem item = items.get(pos);

                if (null != listener) {
                    listener.onItemClick(item);
                }
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(RecentCardItem item);
    }
}
