/*
 * Hides a store panel and reports when it closes. onClose() hides the root through hide() and then
 * notifies the optional CloseListener. destroy() hides the root and drops its reference.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchCostStoreView  implements DestroyableView {

    private static final Logger LOGGER = LoggerFactory.getLogger(MatchCostStoreView.class);
    RecyclerView mRecyclerView;
    View mRootView;

    private CloseListener mCloseListener;

    public void hide() {
        // A null root means the view is unbound or destroyed. hide() then does nothing, but
        // onClose() still notifies the listener.
        if (mRootView == null) return;
        mRootView.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        hide();
        mRootView = null;
    }

    public void onClose() {
        hide();
        if (mCloseListener != null)
            mCloseListener.onClose();
    }

    public void setListener(CloseListener listener) {
        mCloseListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }
}
