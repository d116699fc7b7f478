/*
 * Shows store items as RecyclerView rows and reports row taps to a listener. updateStoreList swaps
 * in a new item list and refreshes every row. onCreateViewHolder inflates the compact or the full
 * row layout, and onBindViewHolder fills that row's ViewHolder from the item at its position.
 */
package com.evveren.android.mvp.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.request.GetStoreListResponse;
import com.evveren.android.data.response.GetStoreItemResponse;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayInfoAdapter extends RecyclerView.Adapter {
  /**
   * Starts empty, so getItemCount is 0 until the first non-null response arrives.
   */
  private List<GetStoreItemResponse> storeItems = new ArrayList<>();

  /**
   * Fixed at construction and picks the row layout for every row.
   */
  private final boolean isCompact;

  private static final Logger LOGGER = LoggerFactory.getLogger(PayInfoAdapter.class);

  public interface ItemClickListener {
    void onItemClick(GetStoreItemResponse item);
  }

  private ItemClickListener itemClickListener;

  public PayInfoAdapter(boolean compact, ItemClickListener listener) {
    this.itemClickListener = listener;
    this.isCompact = compact;
  }

  /**
   * A null response keeps the current list. Otherwise the adapter uses whatever list getStoreList
   * returns.
   */
  public void updateStoreList(GetStoreListResponse response) {
    if (response == null) {
      return;
    }
    this.storeItems = response.getStoreList();

    // Rebinds all rows, because the new list can differ in any position or in length.
    this.notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    final View
        view =
        LayoutInflater.from(parent.getContext())
            .inflate(isCompact ? R.layout.view_item_store_compact : R.layout.view_item_store,
                parent, false);
    ButterKnife.bind(this, view);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
     ((ViewHolder) holder).bind(storeItems.get(position), itemClickListener);
  }

  @Override
  public int getItemCount() {
    return storeItems.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View contentView) {
      super(contentView);
      ButterKnife.bind(this, contentView);
    }

    FrameLayout mCard;
    TextView mSaleInfo;
    View mHotImg;
    View mBestImg;
    View mOneLifeImg;
    ImageView mProductImg;
    TextView mGemNum;
    TextView mPrice;
    View mContentView;

    /**
     * A null item returns before any view is touched, so a recycled holder keeps the content it
     * showed last.
     */
    public void bind(final GetStoreItemResponse item,
        final ItemClickListener itemClickListener) {
      if (item == null) {
        return;
      }

      mGemNum.setText(String.valueOf(item.getGemcount()));
      mSaleInfo.setText(item.getDiscount());
      mPrice.setText(item.getStorePrice());
      // The badge is set in both branches because holders are reused, so a row that was hot
      // earlier must be hidden again.
      if (item.getIsHot()) {
        mHotImg.setVisibility(View.VISIBLE);
      } else {
        mHotImg.setVisibility(View.GONE);
      }

      // The listener is replaced on each bind, so a tap reports the item currently shown and not
      // the one from an earlier bind.
      this.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemClickListener.onItemClick(item);
        }
      });
    }
  }
}
