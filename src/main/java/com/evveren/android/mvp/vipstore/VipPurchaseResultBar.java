/*
 * Transient bar type holding an icon and a text view, both filled by
 * VipPurchaseResultBar_ViewBinding.
 */
package com.evveren.android.mvp.vipstore;

import android.support.design.widget.BaseTransientBottomBar;
import android.widget.ImageView;
import android.widget.TextView;

public class VipPurchaseResultBar extends BaseTransientBottomBar<VipPurchaseResultBar> {
    /**
     * These fields are assigned and cleared only by the binding class.
     */
    ImageView mIcon;
    TextView mText;

    static {
        new BaseTransientBottomBar.ContentViewCallback() {
            @Override
            public void animateContentIn(int delay, int duration) {
            }

            @Override
            public void animateContentOut(int delay, int duration) {
            }
        };
    }

    protected VipPurchaseResultBar() {
        super(null, null, null);
    }

}
