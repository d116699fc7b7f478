/*
 * Draws a three-dot loading indicator. The constructor inflates view_post_loading into this
 * layout, binds the three dot views and creates a Handler with a Runnable that reposts itself.
 * Window visibility drives the loop: becoming visible starts it, and any other state removes the
 * pending tick. Each tick advances mStep and shows or hides the second and third dots, while
 * callers may change dot sizes and backgrounds at any time.
 */
package com.evveren.android.mvp.discover.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverPointLoadingView extends LinearLayout {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoverPointLoadingView.class);

    TextView mPointViewOne;
    TextView mPointViewTwo;
    TextView mPointViewThree;

    private Handler mHandler;
    private Runnable mAnimRunnable;
    /**
     * Cycle position in 0..2. It starts at 0, so the first tick moves it to 1.
     */
    private int mStep = 0;
    /**
     * Delay in milliseconds before the first tick and between ticks.
     */
    private int mInterval = 500;

    public DiscoverPointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_post_loading, this, true);
        ButterKnife.bind(this, view);
        mHandler = new Handler();

        mAnimRunnable = new Runnable() {
            @Override
            public void run() {
                advancePoints();
                // Reposting keeps the loop running every mInterval ms until stopAnimation()
                // removes the callback.
                mHandler.postDelayed(mAnimRunnable, mInterval);
            }
        };
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // GONE and INVISIBLE both stop the loop, so no ticks run while the window is hidden.
        if (visibility != VISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    public void setSamePointStyle(int colorRes) {
        setPointBackgrounds(colorRes, colorRes, colorRes);
    }

    private void stopAnimation() {
        if (mHandler != null) {
            LOGGER.debug("stopAnimation");
            mHandler.removeCallbacks(mAnimRunnable);
        }
    }

    public void setPointStyles(int size1, int size2, int size3) {
        // Each size is used as both width and height, so each dot is square.
        ViewUtils.setSize(mPointViewOne, size1, size1);
        ViewUtils.setSize(mPointViewTwo, size2, size2);
        ViewUtils.setSize(mPointViewThree, size3, size3);
    }

    public void setPointBackgrounds(int color1, int color2, int color3) {
        // Each argument is used as a drawable resource id.
        mPointViewOne.setBackground(ResourceUtils.getDrawable(color1));
        mPointViewTwo.setBackground(ResourceUtils.getDrawable(color2));
        mPointViewThree.setBackground(ResourceUtils.getDrawable(color3));
    }

    private void startAnimation() {
        LOGGER.debug("startAnimation");
        // Removing first leaves at most one pending tick, so repeated visible events do not speed
        // up the loop.
        mHandler.removeCallbacks(mAnimRunnable);
        mHandler.postDelayed(mAnimRunnable, mInterval);
    }

    private void advancePoints() {
        // Wraps around: from 2, (2+1)%3 gives 0.
        mStep = (mStep + 1) % 3;
        switch (mStep) {
            // The cases give one dot (step 1), two dots (step 2), then three dots (step 0). At the
            // default interval the cycle repeats every 1500 ms, and the first dot is never hidden.
            case 0:
                mPointViewTwo.setVisibility(View.VISIBLE);
                mPointViewThree.setVisibility(View.VISIBLE);
                break;
            case 1:
                mPointViewTwo.setVisibility(View.INVISIBLE);
                mPointViewThree.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mPointViewTwo.setVisibility(View.VISIBLE);
                mPointViewThree.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
