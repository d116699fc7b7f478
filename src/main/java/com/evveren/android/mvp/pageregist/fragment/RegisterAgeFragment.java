/*
 * Handles the age page, which shows a non-cyclic wheel built from 12 to 99 where index 0 counts as
 * no choice. Selecting any other index gives the next button its enabled look. onNextClick parses
 * the selected number, passes it to the presenter's setProgress (which turns it into a birthday),
 * advances the page and logs analytics. After layout, the tips icon and text align to the top when
 * the tip wraps, and are centered when it does not.
 */
package com.evveren.android.mvp.pageregist.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.widget.picker.adapter.NumericWheelAdapter;
import com.evveren.android.widget.picker.listener.OnWheelItemSelectedListener;
import com.evveren.android.widget.pickview.lib.WheelView;

public class RegisterAgeFragment extends BaseRegisterFragment{

    WheelView mWheelView;
    View mNextBtn;
    TextView mTipsText;
    View mTipsIcon;

    private NumericWheelAdapter wheelAdapter;

    /**
     * The wheel starts at index 0, so no age counts as chosen until the user scrolls.
     */
    private void setupWheel() {
        mWheelView.setCyclic(false);
        mWheelView.setSpSize(24f);
        mWheelView.setLineSpacingMultiplier(2f);

        wheelAdapter = new NumericWheelAdapter(12, 99);
        mWheelView.setAdapter(wheelAdapter);
        mWheelView.setCurrentItem(0);
        mWheelView.setOnItemSelectedListener(new  OnWheelItemSelectedListener(){
            @Override
            public void onItemSelected(int index) {
                // The listener can fire after unbind has nulled the button, so that case is
                // skipped.
                if(mNextBtn==null){return;}
                // the first item is not a selectable age
                if(index==0){
                    mNextBtn.setBackgroundResource(R.drawable.shape_register_btn_disabled);

                }else {
                    mNextBtn.setBackgroundResource(R.drawable.shape_register_btn_enabled);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_age, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    public void onNextClick() {
        // Index 0 does nothing, so the background set in the listener is only visual; this check
        // is what actually blocks moving on.
        int index=mWheelView.getCurrentItem();
        if(index!=0){
            // The item text is parsed back to a number, so an item showing "25" calls
            // setProgress(25).
            String item=wheelAdapter.getItem(index).toString();
            // The age is stored in the presenter before moving to the next page.
            getPresenter().setProgress(Integer.parseInt(item));
            getPageActivity().goNextPage();
            FacebookAnalytics.getInstance().trackEventWithKeyValue("SIGNUP_PROFILE", "edit", "age");
            DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE", "edit", "age");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife.bind in onCreateView, so mWheelView and mNextBtn are already
        // assigned.
        setupWheel();
        // Posted so it runs after layout, when TextView.getLineCount reports the real line count
        // instead of 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound before this runs, leaving the fields null.
                if(mTipsText==null){return;}
                int lines = mTipsText.getLineCount();
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) mTipsIcon.getLayoutParams();
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) mTipsText.getLayoutParams();
                if (lines > 1) {
                    iconParams.gravity = Gravity.TOP;
                    textParams.gravity = Gravity.TOP;
                } else {
                    iconParams.gravity = Gravity.CENTER_VERTICAL;
                    textParams.gravity = Gravity.CENTER_VERTICAL;
                }
                mTipsIcon.setLayoutParams(iconParams);
                mTipsText.setLayoutParams(textParams);
            }
        });
    }
}
