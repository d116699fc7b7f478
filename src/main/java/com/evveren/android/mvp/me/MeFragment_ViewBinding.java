package com.evveren.android.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MeFragment's views and click handlers. Each view that takes a click is also kept in a
 * field so that unbind can detach its listener.
 */
public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    private View pointsClickView;

    private View vipEntranceClickView;

    private View editView;

    private View gemsView;

    private View settingsView;

    private View dailyRewardsView;

    private View previewView;

    private View pcGirlEntranceView;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        target.mAvatar = Utils.findRequiredViewAsType(source, 2131297311, "field 'mAvatar'", CircleImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, 2131297800, "field 'mNameView'", TextView.class);
        target.mImageviewMeGenderIcon = Utils.findRequiredViewAsType(source, 2131296657, "field 'mImageviewMeGenderIcon'", ImageView.class);
        // One lookup serves both as the mPointerIcon field and as the points click target.
        view = Utils.findRequiredView(source, 2131296864, "field 'mPointerIcon' and method 'onPointsClicked'");
        target.mPointerIcon = Utils.castView(view, 2131296864, "field 'mPointerIcon'", ImageView.class);
        pointsClickView = view;
        // ButterKnife's debouncing listener drops clicks arriving in quick succession; the
        // handlers also check ClickUtils.isFastClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPointsClicked();
            }
        });
        target.mLlAboveContent = Utils.findRequiredViewAsType(source, 2131296994, "field 'mLlAboveContent'", LinearLayout.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, 2131298279, "field 'mTvPoint'", TextView.class);
        target.mLlPoint = Utils.findRequiredViewAsType(source, 2131297191, "field 'mLlPoint'", LinearLayout.class);
        target.mTvGems = Utils.findRequiredViewAsType(source, 2131298105, "field 'mTvGems'", TextView.class);
        target.mLlGems = Utils.findRequiredViewAsType(source, 2131297121, "field 'mLlGems'", LinearLayout.class);
        target.mTvSettings = Utils.findRequiredViewAsType(source, 2131297923, "field 'mTvSettings'", TextView.class);
        target.mLlSettings = Utils.findRequiredViewAsType(source, 2131297038, "field 'mLlSettings'", LinearLayout.class);
        view = Utils.findRequiredView(source, 2131297618, "field 'mVipEntranceView' and method 'onVipEntranceClicked'");
        target.mVipEntranceView = Utils.castView(view, 2131297618, "field 'mVipEntranceView'", RelativeLayout.class);
        vipEntranceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipEntranceClicked();
            }
        });
        target.mVipEntranceText = Utils.findRequiredViewAsType(source, 2131298462, "field 'mVipEntranceText'", TextView.class);
        target.mVIPRedDot = Utils.findRequiredView(source, 2131297443, "field 'mVIPRedDot'");
        target.mLgbtqIcon = Utils.findRequiredView(source, 2131296863, "field 'mLgbtqIcon'");
        target.mDailyTaskRedDot = Utils.findRequiredView(source, 2131298532, "field 'mDailyTaskRedDot'");
        target.mNormalUserContent = Utils.findRequiredView(source, 2131297178, "field 'mNormalUserContent'");
        target.mNormalUserVipContent = Utils.findRequiredView(source, 2131296590, "field 'mNormalUserVipContent'");
        target.mPcGirlDashboardContent = Utils.findRequiredView(source, 2131297574, "field 'mPcGirlDashboardContent'");
        target.mPcGirlCoins = Utils.findRequiredViewAsType(source, 2131298257, "field 'mPcGirlCoins'", TextView.class);
        target.mPcGirlDot = Utils.findRequiredView(source, 2131297442, "field 'mPcGirlDot'");
        // Views bound only for a click method are kept here, not on the fragment.
        view = Utils.findRequiredView(source, 2131296319, "method 'onEditClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296862, "method 'onGemsClicked'");
        gemsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGemsClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296865, "method 'onSettingsClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296725, "method 'onDailyRewardsClicked'");
        dailyRewardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDailyRewardsClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131298289, "method 'onPreviewClicked'");
        previewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviewClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131297575, "method 'onPcGirlEntranceClicked'");
        pcGirlEntranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPcGirlEntranceClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        // A second unbind throws. Afterwards every view field on the fragment is null, so MeView
        // callbacks must not run after this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mNameView = null;
        target.mImageviewMeGenderIcon = null;
        target.mPointerIcon = null;
        target.mLlAboveContent = null;
        target.mTvPoint = null;
        target.mLlPoint = null;
        target.mTvGems = null;
        target.mLlGems = null;
        target.mTvSettings = null;
        target.mLlSettings = null;
        target.mVipEntranceView = null;
        target.mVipEntranceText = null;
        target.mVIPRedDot = null;
        target.mLgbtqIcon = null;
        target.mDailyTaskRedDot = null;
        target.mNormalUserContent = null;
        target.mNormalUserVipContent = null;
        target.mPcGirlDashboardContent = null;
        target.mPcGirlCoins = null;
        target.mPcGirlDot = null;

        // Listeners are cleared so the bound views no longer point back at the fragment.
        pointsClickView.setOnClickListener(null);
        pointsClickView = null;
        vipEntranceClickView.setOnClickListener(null);
        vipEntranceClickView = null;
        editView.setOnClickListener(null);
        editView = null;
        gemsView.setOnClickListener(null);
        gemsView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        dailyRewardsView.setOnClickListener(null);
        dailyRewardsView = null;
        previewView.setOnClickListener(null);
        previewView = null;
        pcGirlEntranceView.setOnClickListener(null);
        pcGirlEntranceView = null;
    }
}
