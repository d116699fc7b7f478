/*
 * Holds the views of one product row: card, sale text, hot and best badges, product image, gem
 * count and price. ProductAdapter$ViewHolder_ViewBinding fills these fields.
 */
package com.evveren.android.mvp.store;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductAdapter$ViewHolder extends RecyclerView.ViewHolder {
  CardView mCard;
  TextView mSaleInfo;
  ImageView mHotImg;
  ImageView mBestImg;
  ImageView mProductImg;
  TextView mGemNum;
  TextView mPrice;

  protected ProductAdapter$ViewHolder() {
    super(null);
  }
}
