/*
 * Adapter listing redeemable products, with each row showing gem count, cost and a one-time-offer
 * label. Rows whose cost exceeds the user's score are dimmed and not clickable. updateProducts
 * replaces the list and the score together and redraws every row. Taps on affordable rows go to
 * the listener given at construction.
 */
package com.evveren.android.mvp.redeem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.MatchScoreProduct;

import java.util.ArrayList;
import java.util.List;

public class RedeemInfoAdapter extends RecyclerView.Adapter {
  /**
   * Starts empty, so getItemCount is zero before the first updateProducts.
   */
  private List<MatchScoreProduct> products = new ArrayList<>();
  private OnProductClickListener listener;
  private int userScore;

  public RedeemInfoAdapter(OnProductClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_redeem_item, parent, false);
    ButterKnife.bind(this, view);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ViewHolder) holder).bind(products, position, userScore, listener);
  }

  public void updateProducts(int userScore, List<MatchScoreProduct> products) {
    // Keeps the caller's list reference directly rather than a copy of it.
    this.products = products;
    this.userScore = userScore;
    notifyDataSetChanged();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView mGemCount;

    View mBuyBtn;

    TextView mOneTimeOffer;

    TextView mRedeemPoint;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(List<MatchScoreProduct> products, final int index, int userScore, final OnProductClickListener listener) {
      final MatchScoreProduct product = products.get(index);
      mGemCount.setText(String.valueOf(product.getGemNumber()));
      mOneTimeOffer.setVisibility(product.isLimited() ? View.VISIBLE : View.GONE);
      mRedeemPoint.setText(String.valueOf(product.getScoreCoast()));

      // Example: with userScore 100, a product costing 100 is fully opaque and clickable, while
      // one costing 101 gets alpha 0.24 and no click listener.
      if (product.getScoreCoast() <= userScore) {
        mBuyBtn.setAlpha(1.0f);
      } else {
        mBuyBtn.setAlpha(0.24f);
      }
      boolean isEnabled = product.getScoreCoast() <= userScore;
      this.itemView.setClickable(isEnabled);
      // setClickable comes first because setOnClickListener makes the view clickable again. It
      // therefore runs only for affordable rows.
      if (isEnabled) {
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onProductClick(product);
          }
        });
      }
    }
  }

  public interface OnProductClickListener {
    void onProductClick(MatchScoreProduct product);
  }
}
