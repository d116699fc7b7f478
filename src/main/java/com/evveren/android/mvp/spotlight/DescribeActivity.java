/*
 * Shows a plain describe screen with a custom title bar whose left button goes back.
 */
package com.evveren.android.mvp.spotlight;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.view.CustomTitleView;

public class DescribeActivity extends CommonActivity {
    CustomTitleView mCustomTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotlight_describe);
        ButterKnife.bind(this);
        // The left button ignores taps that ClickUtils.isFastClick reports as too quick, so rapid
        // taps do not back out twice. The right button does nothing.
        mCustomTitle.setOnNavigationListener(new CustomTitleView.NavigationListener() {
            @Override
            public void onLeftClicked() {
                if (ClickUtils.isFastClick()) return;
                onBackPressed();
            }

            @Override
            public void onRightClicked() {

            }
        });
    }
}
