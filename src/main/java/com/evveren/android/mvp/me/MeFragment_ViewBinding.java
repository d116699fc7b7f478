/*
 * Wires MeFragment's view fields and click handlers to the fragment_me layout. The constructor
 * looks up each id in the inflated root, assigns the typed views to the fragment, and attaches a
 * debouncing listener to each clickable view that calls the matching on…Clicked method. Clickable
 * views are also kept in this object so unbind can detach their listeners after clearing the
 * fragment's fields. Each binding is single-use: after unbind the target is gone and a second call
 * throws.
 */
package com.evveren.android.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, and also serves as the flag that shows the binding has already been
     * undone.
     */
    private MeFragment target;

    /**
     * These click views are held only so unbind can remove their listeners. The points icon and
     * VIP entrance also back fragment fields, but those fields are cleared first, so the views are
     * kept here as well.
     */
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
        // Each findRequired call throws if the id is absent from the layout. The AsType and
        // castView forms also throw when the view has another type, and the description string
        // names the field in that message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'mAvatar'", CircleImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.textview_me_name, "field 'mNameView'", TextView.class);
        target.mImageviewMeGenderIcon = Utils.findRequiredViewAsType(source, R.id.imageview_me_gender_icon, "field 'mImageviewMeGenderIcon'", ImageView.class);
        // The points icon is both a field and a click target, so it is found once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.iv_me_points, "field 'mPointerIcon' and method 'onPointsClicked'");
        target.mPointerIcon = Utils.castView(view, R.id.iv_me_points, "field 'mPointerIcon'", ImageView.class);
        pointsClickView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself
        // on the main thread; the fragment handlers add their own isFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPointsClicked();
            }
        });
        target.mLlAboveContent = Utils.findRequiredViewAsType(source, R.id.ll_above_content, "field 'mLlAboveContent'", LinearLayout.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
        target.mTvGems = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'mTvGems'", TextView.class);
        target.mLlGems = Utils.findRequiredViewAsType(source, R.id.ll_gems, "field 'mLlGems'", LinearLayout.class);
        // mTvSettings and mLlSettings receive the daily-rewards text and row. The settings tap
        // goes through iv_me_top_setting further down.
        target.mTvSettings = Utils.findRequiredViewAsType(source, R.id.tv_daily_rewards, "field 'mTvSettings'", TextView.class);
        target.mLlSettings = Utils.findRequiredViewAsType(source, R.id.ll_daily_rewards, "field 'mLlSettings'", LinearLayout.class);
        // The VIP entrance follows the same pattern as the points icon: it is both a field and a
        // click target.
        view = Utils.findRequiredView(source, R.id.rl_vip_store_entrance, "field 'mVipEntranceView' and method 'onVipEntranceClicked'");
        target.mVipEntranceView = Utils.castView(view, R.id.rl_vip_store_entrance, "field 'mVipEntranceView'", RelativeLayout.class);
        vipEntranceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipEntranceClicked();
            }
        });
        target.mVipEntranceText = Utils.findRequiredViewAsType(source, R.id.tv_vip_store_entrance, "field 'mVipEntranceText'", TextView.class);
        // Fields typed as plain View use findRequiredView with no cast.
        target.mVIPRedDot = Utils.findRequiredView(source, R.id.red_dot_vip, "field 'mVIPRedDot'");
        target.mLgbtqIcon = Utils.findRequiredView(source, R.id.iv_me_lgbtq, "field 'mLgbtqIcon'");
        target.mDailyTaskRedDot = Utils.findRequiredView(source, R.id.view_daily_task_point, "field 'mDailyTaskRedDot'");
        // These three containers are the ones showUser switches between the normal layout and the
        // coin dashboard.
        target.mNormalUserContent = Utils.findRequiredView(source, R.id.ll_normal_user_content, "field 'mNormalUserContent'");
        target.mNormalUserVipContent = Utils.findRequiredView(source, R.id.fl_normal_user_vip, "field 'mNormalUserVipContent'");
        target.mPcGirlDashboardContent = Utils.findRequiredView(source, R.id.rl_pc_girl_dashboard, "field 'mPcGirlDashboardContent'");
        target.mPcGirlCoins = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_coins, "field 'mPcGirlCoins'", TextView.class);
        target.mPcGirlDot = Utils.findRequiredView(source, R.id.red_dot_pc_girl_dashboard, "field 'mPcGirlDot'");
        // From here on the views are click targets only, and no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.btn_me_edit, "method 'onEditClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_me_gems, "method 'onGemsClicked'");
        gemsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGemsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_me_top_setting, "method 'onSettingsClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_daily_rewards, "method 'onDailyRewardsClicked'");
        dailyRewardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDailyRewardsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview_profile, "method 'onPreviewClicked'");
        previewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviewClicked();
            }
        });
        // The dashboard entrance is a separate view from rl_pc_girl_dashboard, the container bound
        // to mPcGirlDashboardContent above.
        view = Utils.findRequiredView(source, R.id.rl_pc_girl_dashboard_entrance, "method 'onPcGirlEntranceClicked'");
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
        // target is read and cleared first, so a repeated unbind fails before touching any field.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the fragment with no view references once its view is gone. A
        // later callback that writes to a view would then hit null.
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

        // Removing the listeners releases the anonymous listener classes, each of which holds the
        // fragment as target.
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
