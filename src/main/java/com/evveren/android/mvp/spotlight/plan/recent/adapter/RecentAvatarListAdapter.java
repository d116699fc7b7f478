/*
 * Lists avatar rows for the recent cards, loading each mini avatar through Glide, and draws a ring
 * only on the selected row, its background showing whether that row is also the anchor. Selection
 * and anchor are separate indexes set from outside. A tap on a row goes to the
 * OnAnchorSelectedListener with the row's adapter position and changes nothing here.
 */
package com.evveren.android.mvp.spotlight.plan.recent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.NearbyCardUser;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentAvatarListAdapter extends RecyclerView.Adapter<RecentAvatarListAdapter.ViewHolder> {

    private Logger logger = LoggerFactory.getLogger(RecentAvatarListAdapter.class);

    private List<NearbyCardUser> items = new ArrayList<>();
    /**
     * -1 means no row is selected or anchored; otherwise both are indexes into items.
     */
    private int selectedPosition = -1;
    private int anchorPosition = -1;

    private OnAnchorSelectedListener listener;

    public interface OnAnchorSelectedListener {
        void onAnchorSelected(int position);
    }

    public void setListener(OnAnchorSelectedListener l) {
        listener = l;
    }

    public OnAnchorSelectedListener getListener() {
        return listener;
    }

    public void setAnchor(int position) {
        // Setting the current anchor again does nothing.
        if (position == anchorPosition) return;

        // Out-of-range positions, -1 included, are logged and ignored, so the anchor cannot be
        // cleared this way.
        if (position >= 0 && position < items.size()) {
            anchorPosition = position;
            // Only the selected row shows the ring, so only it is rebound; e.g. selected 2 with
            // the anchor moving from 2 to 4 rebinds row 2 to the plain selected background.
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition);
            }
        } else {
            logger.error("setAnchor error : position = {}", position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DrawableRequestBuilder requestBuilder = Glide.with(holder.itemView.getContext())
                .load(items.get(position).getMiniAvatar());
        requestBuilder.placeholder(R.drawable.ic_avatar_default);
        requestBuilder.dontAnimate();
        // DiskCacheStrategy.ALL caches both the source image and the resized result.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(holder.mImage);

        // INVISIBLE rather than GONE keeps the ring's layout space in unselected rows.
        holder.mCircle.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        if (position == selectedPosition) {
            // 选中项的圆圈背景区分是否为锚点
            holder.mCircle.setBackgroundResource(position == anchorPosition
                    ? R.drawable.bg_recent_avatar_anchor : R.drawable.bg_recent_avatar_selected
            );
        }
    }

    public void setData(List<NearbyCardUser> items) {
        // Copies into the adapter's own list without notifying, so rows change only after a
        // separate notify; selectedPosition and anchorPosition keep their old values.
        this.items.clear();
        this.items.addAll(items);
        logger.debug("setData:{}", this.items.size());
    }

    public void setSelection(int position) {
        if (position == selectedPosition) return;

        if (position >= 0 && position < items.size()) {
            // The old selected row is rebound to hide its ring, then the new one to show it.
            int temp = selectedPosition;
            selectedPosition = position;
            if (temp >= 0) {
                notifyItemChanged(temp);
            }
            notifyItemChanged(selectedPosition);
        } else {
            logger.error("setSelection error : position = {}", position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated against the parent for layout params but not attached; the holder keeps the
        // adapter to reach its listener on click.
        return new ViewHolder(inflater.inflate(R.layout.item_recent_avatar, viewGroup, false), this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView mImage;
        public View mCircle;
        public FrameLayout mContainer;

        RecentAvatarListAdapter adapter;
        ViewHolder(View itemView, RecentAvatarListAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        public void onClick(View v) {
            if (adapter.getListener() != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
                // pending, and that value is passed on unchanged.
                adapter.getListener().onAnchorSelected(getAdapterPosition());
            }
        }
    }
}
