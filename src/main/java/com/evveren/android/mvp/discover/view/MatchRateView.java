/*
 * Holds the three rating face images (pouting, neutral, smiling), each bound by id with its own
 * click handler; destroy() has nothing to release.
 */
package com.evveren.android.mvp.discover.view;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evveren.android.R;

public class MatchRateView implements DestroyableView {
    @BindView(R.id.rate_pouting)
    ImageView mRatePouting;
    @BindView(R.id.rate_neutral)
    ImageView mRateNeutral;
    @BindView(R.id.rate_smiling)
    ImageView mRateSmiling;

    @Override
    public void destroy() {
    }

    @OnClick(R.id.rate_pouting)
    public void onRatePoutingClick() {
        throw null;
    }

    @OnClick(R.id.rate_neutral)
    public void onRateNeutralClick() {
        throw null;
    }

    @OnClick(R.id.rate_smiling)
    public void onRateSmilingClick() {
        throw null;
    }
}
