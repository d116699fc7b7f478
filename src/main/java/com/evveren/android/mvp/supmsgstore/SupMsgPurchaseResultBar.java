/*
 * Declares a transient bottom bar for purchase results holding an icon and a text view, which
 * SupMsgPurchaseResultBar_ViewBinding fills in; its static content view callback leaves
 * animateContentIn and animateContentOut empty.
 */
package com.evveren.android.mvp.supmsgstore;

import android.support.design.widget.BaseTransientBottomBar;
import android.widget.ImageView;
import android.widget.TextView;

public class SupMsgPurchaseResultBar
        extends BaseTransientBottomBar<SupMsgPurchaseResultBar> {

    ImageView mIcon;

    TextView mText;

    private static final BaseTransientBottomBar.ContentViewCallback sComticCallback = new BaseTransientBottomBar.ContentViewCallback() {
        @Override public void animateContentIn(int delay, int duration) {

        }

        @Override public void animateContentOut(int delay, int duration) {

        }
    };

    protected SupMsgPurchaseResultBar() {
        super(null, null, null);
    }


}
