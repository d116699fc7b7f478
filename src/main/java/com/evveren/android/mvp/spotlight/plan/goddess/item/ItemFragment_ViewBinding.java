/*
 * Binds the ItemFragment's title, count, card container and message button by id, and routes
 * debounced clicks on the count and the button to onLeftCountClicked and onBtnMsgClicked. unbind
 * clears each field and both listeners, and may be called only once.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class ItemFragment_ViewBinding implements Unbinder {
    private ItemFragment target;

    /**
     * Held so unbind can remove the listeners it set; the fragment's own fields are cleared
     * separately.
     */
    private View countView;
    private View btnMsgView;

    public ItemFragment_ViewBinding(final ItemFragment target, View source) {
        super();
        this.target = target;
        target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.goddess_item_title, "field \'mTitle\'", CustomTitleView.class);
        // findRequiredView throws when the id is absent from the layout, so all four ids must
        // exist in the inflated view.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_left_count, "field \'mSupMsgCountView\' and method \'onLeftCountClicked\'");
        target.mSupMsgCountView = butterknife.internal.Utils.castView(view, R.id.tv_left_count, "field \'mSupMsgCountView\'", TextView.class);
        this.countView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftCountClicked();
            }
        });
        target.mCardContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_goddess_item_card_container, "field \'mCardContainer\'", FrameLayout.class);
        // The local view variable is reused for the second clickable view, after countView already
        // holds the first.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_goddess_item_msg, "field \'mBtnMsg\' and method \'onBtnMsgClicked\'");
        target.mBtnMsg = butterknife.internal.Utils.castView(view, R.id.tv_goddess_item_msg, "field \'mBtnMsg\'", TextView.class);
        this.btnMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMsgClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ItemFragment target = this.target;
        // A second unbind finds target null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mTitle = null;
        target.mSupMsgCountView = null;
        target.mCardContainer = null;
        target.mBtnMsg = null;
        // Removing the listeners frees the anonymous classes, which capture target, from views
        // that may outlive this binding.
        this.countView.setOnClickListener(null);
        this.countView = null;
        this.btnMsgView.setOnClickListener(null);
        this.btnMsgView = null;
    }
}
