/*
 * Holds a count label and a content view, which only its ButterKnife binding fills; destroy does
 * nothing.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

public class PcGirlCoinsView implements DestroyableView {
    TextView mCount;
    View mContentView;

    @Override
    public void destroy() {
    }

}
