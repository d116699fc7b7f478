/*
 * Avatar strip for the recent cards. Each row shows a user's mini avatar and, for the selected
 * position only, a ring whose background shows whether that position is also the anchor.
 * setSelection and setAnchor change the two indices and redraw just the affected rows. Clicks go
 * from the ViewHolder back through the adapter's listener with the row's adapter position.
 */
package com.evveren.android.mvp.recent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.RecentCardItem;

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
  private List<RecentCardItem> items = new ArrayList<>();
  /**
   * Both indices start at -1, meaning none; a new value is kept only when it lies within
   * 0..items.size()-1 at the moment it is set.
   */
  private int selectedPosition = -1;
  private  int anchorPosition = -1;
  private OnAvatarClickListener listener;

  public void setListener(OnAvatarClickListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the items without notifying observers and leaves selectedPosition and anchorPosition
   * as they were.
   */
  public void setData(List<RecentCardItem> items) {
    this.items.clear();
    this.items.addAll(items);
    logger.debug("setData:{}", this.items.size());
  }

  public OnAvatarClickListener getListener() {
    return listener;
  }

  public void setAnchor(int position) {
    if (position == anchorPosition) {
      return;
    }
    // When the position is out of range, for example position 3 with three items, the error is
    // logged and the previous anchor stays.
    if (position >= 0 && position < items.size()) {
      anchorPosition = position;
      // the selected item's ring colour depends on the anchor, so redraw it
      if (selectedPosition >= 0) {
        notifyItemChanged(selectedPosition);
      }
    } else {
      logger.error("setAnchor error : position = {}", position);
    }
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    DrawableRequestBuilder requestBuilder = Glide.with(holder.itemView.getContext())
        .load(items.get(position).getNearbyCardUser().getMiniAvatar());
    requestBuilder.placeholder(R.drawable.ic_avatar_default);
    requestBuilder.dontAnimate();
    // DiskCacheStrategy.ALL caches both the source and the transformed image; dontAnimate shows
    // the loaded avatar without a fade.
    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
    requestBuilder.into(holder.mImage);

    // INVISIBLE rather than GONE keeps the ring's space, so rows don't change size when the
    // selection moves.
    holder.mCircle.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    if (position == selectedPosition) {
      holder.mCircle.setBackgroundResource(
          position == anchorPosition ? R.drawable.bg_recent_avatar_anchor
              : R.drawable.bg_recent_avatar_selected);
    }
  }

  public void appendData(List<RecentCardItem> recentCardItems) {
    int startPosition = items.size();
    items.addAll(recentCardItems);

    logger.debug("loadMore:more ={},total = {}", recentCardItems.size(), items.size());

    // Only the new tail is announced: with 5 items and 3 appended, positions 5 to 7 are inserted.
    notifyItemRangeInserted(startPosition, recentCardItems.size());
  }

  public void setSelection(int position) {
    if (position == selectedPosition) {
      return;
    }
    if (position >= 0 && position < items.size()) {
      // Both the old and the new row are redrawn: moving from 1 to 2 notifies 1 then 2, while the
      // first selection, from -1, notifies only the new row.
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
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View recentAvatarItemView = inflater
        .inflate(R.layout.item_recent_avatar, parent, false);
    return new ViewHolder(recentAvatarItemView, this);
  }


  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public interface OnAvatarClickListener {
    void onAvatarSelected(int position);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    RecentAvatarListAdapter adapter;

    public CircleImageView mImage;

    public View mCircle;

    public FrameLayout mContainer;

    ViewHolder(View itemView, RecentAvatarListAdapter adapter) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.adapter = adapter;
    }

    public void onClick(View v) {
      if (adapter.getListener() != null) {
        adapter.getListener().onAvatarSelected(getAdapterPosition());
      }
    }
  }
}
