/*
 * Holds one bound description text view; destroy() has nothing to clean up.
 */
package com.evveren.android.mvp.discover.view;

import android.widget.TextView;

public class MatchCostTestView implements DestroyableView {

    TextView mCostDes;

    @Override
    public void destroy() {

    }
}
