/*
 * Manages bottom padding and clearing for the text-match layout. reset restores the default
 * padding, empties the message list if there is one, removes and hides the matched user's views,
 * and hides contentView. destroy is just reset. applyBottomPadding either uses the fixed default
 * or applies the given inset and then scrolls the message list to its last item once the UI thread
 * gets to it.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.evveren.android.data.TextModeMessage;
import com.evveren.android.mvp.discover.adapter.TextModeAdapter;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ViewUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextMatchView implements DestroyableView {
    private static final Logger logger = LoggerFactory.getLogger(TextMatchView.class);

    FrameLayout mMatchUserView;
    FrameLayout mSelfView;
    RecyclerView mMessageView;
    View mNoMessageView;
    View mMatchContent;

    View mVideoContent;

    private TextModeAdapter adapter;
    private View contentView;
    private List<TextModeMessage> messages;

    /**
     * This is computed once when the class loads: the pixel padding for 118 dp, used whenever 0 is
     * passed in.
     */
    private static final int defaultPadding = DensityUtils.dpToPx(118.0F);

    @Override
    public void destroy() {
        reset();
    }

    public void reset() {
        applyBottomPadding(0);
        // The list is cleared in place rather than replaced, so anything holding the same list
        // sees it empty.
        if (messages != null) messages.clear();
        mMatchUserView.removeAllViews();
        mMatchUserView.setVisibility(View.GONE);
        if (contentView != null) contentView.setVisibility(View.GONE);
    }

    public void applyBottomPadding(final int bottomPadding) {
        if (mMatchContent == null) return;
        // Zero means no inset is wanted, and the layout falls back to the default padding instead
        // of having none at all.
        if (bottomPadding == 0) {
            ViewUtils.setPadding(mMatchContent, 0, 0, 0, defaultPadding);
        } else {
            ViewUtils.setPadding(mMatchContent, 0, 0, 0, bottomPadding);
            // The scroll is posted so that it runs after the padding change. The null checks
            // inside are repeated because the views or adapter may have been released by the time
            // it runs.
            mMessageView.post(new Runnable() {
                @Override
                public void run() {
                    if (mMessageView == null || adapter == null) return;
                    mMessageView.scrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }
    }

}
