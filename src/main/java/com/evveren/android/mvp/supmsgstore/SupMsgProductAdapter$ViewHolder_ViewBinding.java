/*
 * Binds a product row's views into SupMsgProductAdapter.ViewHolder: the constructor looks up each
 * view by id in the inflated row and assigns it to the matching holder field, and unbind sets
 * those fields back to null. findRequiredViewAsType throws when an id is missing or has another
 * type, so the row layout must contain all eight ids with these types. unbind can run once per
 * binding.
 */
package com.evveren.android.mvp.supmsgstore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class SupMsgProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupMsgProductAdapter.ViewHolder target;

  public SupMsgProductAdapter$ViewHolder_ViewBinding(SupMsgProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.discountTips = Utils.findRequiredViewAsType(source, R.id.tv_store_discount_tips, "field 'discountTips'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.tv_store_product_count, "field 'productCount'", TextView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_product_name, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.tv_store_price, "field 'productPrice'", TextView.class);
    target.productEAPrice = Utils.findRequiredViewAsType(source, R.id.tv_store_ea_price, "field 'productEAPrice'", TextView.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", ViewGroup.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.store_item_content_wrapper, "field 'wrapper'", LinearLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first; a second unbind then finds null and
    // throws instead of clearing twice.
    SupMsgProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountTips = null;
    target.productCount = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productEAPrice = null;
    target.feedbackView = null;
    target.wrapper = null;
    target.mCardView = null;
  }
}
