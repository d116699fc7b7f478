/*
 * Shows a match-failed notice: onCreateView restyles the background, and 150 ms after the view is
 * created the background is revealed with an entrance animation. The reveal uses a handler made in
 * onCreateView and one runnable, which onPageReset and onDestroyView both cancel. A reset or
 * teardown within those 150 ms therefore keeps the background from appearing.
 */
package com.evveren.android.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewUtils;

public class MatchFailedFragment extends DiscoverBaseFragment {

    TextView mMatchFailedText;
    View mFailedBackground;

    /**
     * Reveals the background and plays the entrance animation. Returns early once the binding has
     * cleared mFailedBackground.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFailedBackground == null) {
                return;
            }
            mFailedBackground.setVisibility(View.VISIBLE);
            AnimationHelper.getInstance()
                    .playEntranceAnimation(mFailedBackground);
        }
    };
    /**
     * Created in onCreateView, so it is null before the first view exists.
     */
    private Handler handler;

    @Override
    public void onDestroyView() {
        // No null check is needed: onDestroyView follows onCreateView, which creates the handler.
        handler.removeCallbacks(hideRunnable);
        super.onDestroyView();
    }

    @Override
    public void onPageReset() {
        // Guarded because a reset can arrive before any view exists, while handler is still null.
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_match_failed_text, container, false);

        ButterKnife.bind(this, view);
        // A new handler for each view; the previous view's callback was removed in onDestroyView.
        handler = new Handler();

        mFailedBackground.setBackgroundResource(R.drawable.bg_memo_local);
        ViewUtils.setMargins(mFailedBackground, 0, 0, 0, 0);
        mMatchFailedText.setTextColor(ResourceUtils.getColor(R.color.colorWhite));
        ViewUtils.setMargins(mFailedBackground, 0, 0, 0, 0);
        // The cast requires the background to sit inside a RelativeLayout; the rule centres it in
        // that parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFailedBackground.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted once the view exists, so the runnable finds the bound background.
        handler.postDelayed(hideRunnable, 150);
    }
}
