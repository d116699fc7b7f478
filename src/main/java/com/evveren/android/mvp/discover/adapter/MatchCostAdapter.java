/*
 * Lists coin-redeem products as rows with a title, a price and a popular badge, and passes a
 * tapped product to a ProductListener. Products and listener are set after construction.
 * setProducts replaces the list by reference and redraws every row; until it is called, the list
 * is empty. Each holder captures the listener current at bind time, so a listener set later
 * reaches only rows bound afterwards.
 */
package com.evveren.android.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.CoinsRedeemProduct;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ViewUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchCostAdapter extends RecyclerView.Adapter<MatchCostAdapter.MatchCostHolder> {

  private static final Logger logger = LoggerFactory.getLogger(MatchCostAdapter.class);

  private ProductListener listener;

  private List<CoinsRedeemProduct> products;


  @Override
  public void onBindViewHolder(MatchCostHolder viewHolder, int position) {
    CoinsRedeemProduct product = products.get(position);
    viewHolder.setIsRecyclable(false);
    viewHolder.bind(product, listener);
  }

  @Override
  public MatchCostHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_match_cost, viewGroup, false);
    return new MatchCostHolder(view);
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, which is the state before setProducts is called.
    return products == null ? 0 : products.size();
  }

  public void setProducts(List<CoinsRedeemProduct> products) {
    this.products = products;
    notifyDataSetChanged();
  }

  public void setListener(ProductListener listener) {
    this.listener = listener;
  }

  public interface ProductListener {
    void onProductSelected(CoinsRedeemProduct product);
  }

  public static class MatchCostHolder extends RecyclerView.ViewHolder {

    TextView mDes;
    TextView mPrice;
    TextView mExtra;
    View mPopular;

    private View rootView;

    public MatchCostHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      ButterKnife.bind(this, itemView);
    }

    public void bind(final CoinsRedeemProduct product, final ProductListener listener) {
      mDes.setText(product.getTitle());
      // Deferred with post so that mPrice has been laid out and getHeight returns its real size
      // rather than 0. If dpToPx(64) gives 128px and the price is 40px tall, the padding is (128 -
      // 40) / 2 = 44px at top and bottom. mExtra is hidden in the same step.
      rootView.post(new Runnable() {
        @Override
        public void run() {
          if (rootView == null) {
            return;
          }
          // Pad the price so it sits vertically centred in a 64dp row
          int height = DensityUtils.dpToPx(64.0f) - mPrice.getHeight();
          height = height / 2;
          mExtra.setVisibility(View.GONE);
          ViewUtils.setPadding(mPrice, 0, height, 0, height);

        }
      });
      mPrice.setText(String.valueOf(product.getPrice()));
      mPopular.setVisibility(product.getIsHot() == 1 ? View.VISIBLE : View.GONE);
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Taps are dropped whenever ClickUtils.isFastClick reports true.
          if (listener != null && !ClickUtils.isFastClick()) {
            logger.debug("buy product from adapter");
            listener.onProductSelected(product);
          }

        }
      });
    }
  }
}
