/*
 * One calendar cell view. It inflates the cell layout into itself and binds the day number, the
 * amount text, the reward icon and the pass marker. The adapter calls resetState first, then the
 * chainable text setters, then any of setUpcoming, setPassed, setSelectedState and
 * setActivatedState. Each of these changes only its own flags and visibilities, so the reset is
 * what keeps a reused cell from showing stale state.
 */
package com.evveren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;

public class DailyAwardsCalenderItemView extends FrameLayout {

    TextView mCountView;
    TextView mGensView;
    ImageView mIconView;
    ImageView mPassView;

    View rootView;

    public DailyAwardsCalenderItemView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public DailyAwardsCalenderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);

    }

    public DailyAwardsCalenderItemView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public DailyAwardsCalenderItemView(Context context,
            AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.daily_awards_calendar_cell, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);

    }

    /**
     * Returns this so the text setters can be chained.
     */
    public DailyAwardsCalenderItemView setGensText(String text) {
        mGensView.setText(text);
        return this;
    }

    public DailyAwardsCalenderItemView setCountText(String text) {
        mCountView.setText(text);
        return this;
    }

    /**
     * Default look: nothing selected or activated, amount and icon visible, and the pass marker
     * hidden but still taking up space.
     */
    public void resetState() {
        rootView.setActivated(false);
        mCountView.setSelected(false);
        mCountView.setActivated(false);

        mGensView.setSelected(false);
        mIconView.setActivated(false);

        mIconView.setVisibility(VISIBLE);
        mGensView.setVisibility(VISIBLE);
        mPassView.setVisibility(INVISIBLE);

    }

    public void setSelectedState() {
        mCountView.setSelected(true);
        mGensView.setSelected(true);

    }

    /**
     * Hides the amount, icon and pass marker. INVISIBLE keeps their space, so the cell does not
     * change size.
     */
    public void setUpcoming() {
        mGensView.setVisibility(INVISIBLE);
        mIconView.setVisibility(INVISIBLE);
        mPassView.setVisibility(INVISIBLE);

    }

    /**
     * Same as upcoming, but shows the pass marker instead.
     */
    public void setPassed() {
        mIconView.setVisibility(INVISIBLE);
        mGensView.setVisibility(INVISIBLE);
        mPassView.setVisibility(VISIBLE);


    }

    /**
     * Activated also applies to the root view, unlike selected, which only touches the two text
     * views.
     */
    public void setActivatedState() {
        rootView.setActivated(true);
        mCountView.setActivated(true);
        mIconView.setActivated(true);

    }


}
