/*
 * Connects PcGirlGemsChangeView to its layout. The constructor looks up the money tips block, the
 * per-user and no-user statistic labels, the user card widgets and the two section containers. It
 * attaches one debounced click listener to the outside-touch view, and that listener calls
 * onBackgroundClick. unbind nulls every field and detaches that listener.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PcGirlGemsChangeView_ViewBinding implements Unbinder {
    private PcGirlGemsChangeView target;

    /**
     * Kept apart from target.mBackgroundView because unbind clears the target's fields but still
     * needs this view to remove its listener.
     */
    private View backgroundView;

    public PcGirlGemsChangeView_ViewBinding(final PcGirlGemsChangeView target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: an id absent from the layout throws IllegalStateException
        // naming the field from the description string, so the layout must contain all twenty
        // views.
        target.mMoneyTipsView = Utils.findRequiredView(source, R.id.rl_money_tips, "field 'mMoneyTipsView'");
        // findRequiredViewAsType also checks the class, so a tv_user_day that is not a TextView
        // fails here rather than later.
        target.mPcGirlDay = Utils.findRequiredViewAsType(source, R.id.tv_user_day, "field 'mPcGirlDay'", TextView.class);
        target.mCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_current, "field 'mCurrentMoney'",
                TextView.class);
        target.mHistoryMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_history, "field 'mHistoryMoney'",
                TextView.class);
        target.mPcGirlCallCount = Utils.findRequiredViewAsType(source, R.id.tv_user_call_count, "field "
                + "'mPcGirlCallCount'", TextView.class);
        target.mPcGirlGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_user_gift_count, "field "
                + "'mPcGirlGiftCount'", TextView.class);
        target.mNoUserDay = Utils.findRequiredViewAsType(source, R.id.tv_no_user_day, "field 'mNoUserDay'",
                TextView.class);
        target.mNoUserCurrent = Utils.findRequiredViewAsType(source, R.id.tv_no_user_current, "field 'mNoUserCurrent'",
                TextView.class);
        target.mNoUserHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_user_history, "field 'mNoUserHistory'",
                TextView.class);
        target.mNoUserCallCount = Utils.findRequiredViewAsType(source, R.id.tv_no_user_call_count, "field 'mNoUserCallCount'",
                TextView.class);
        target.mNoUserGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_no_user_gift_count, "field 'mNoUserGiftCount'",
                TextView.class);
        target.mUserContent = Utils.findRequiredView(source, R.id.rl_tips_user, "field 'mUserContent'");
        // The avatar must be a CircleImageView from the hdodenhof library; any other ImageView
        // fails the type check.
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mUserAvatar'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mUserAge'", TextView.class);
        target.mUserFlag = Utils.findRequiredViewAsType(source, R.id.img_user_flag, "field 'mUserFlag'", ImageView.class);
        target.mUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_user_country, "field 'mUserCountry'", TextView.class);
        // A single lookup serves both the field and the click handler, so the description string
        // names both in any error.
        view = Utils.findRequiredView(source, R.id.view_out_touch, "field 'mBackgroundView' and method "
                + "'onBackgroundClick'");
        target.mBackgroundView = view;
        backgroundView = view;
        // The debouncing listener ignores rapid repeat clicks before onBackgroundClick applies its
        // own state checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackgroundClick();
            }
        });
        // Each lookup reads source independently, so the order of these lookups has no effect.
        target.mContainUserContent = Utils.findRequiredView(source, R.id.contain_user_content, "field "
                + "'mContainUserContent'");
        target.mNoUserContent = Utils.findRequiredView(source, R.id.rl_tips_no_user, "field 'mNoUserContent'");
    }

    @Override
    public void unbind() {
        PcGirlGemsChangeView target = this.target;
        // A second unbind fails here because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoneyTipsView = null;
        target.mPcGirlDay = null;
        target.mCurrentMoney = null;
        target.mHistoryMoney = null;
        target.mPcGirlCallCount = null;
        target.mPcGirlGiftCount = null;
        target.mNoUserDay = null;
        target.mNoUserCurrent = null;
        target.mNoUserHistory = null;
        target.mNoUserCallCount = null;
        target.mNoUserGiftCount = null;
        target.mUserContent = null;
        target.mUserAvatar = null;
        target.mUserName = null;
        target.mUserAge = null;
        target.mUserFlag = null;
        target.mUserCountry = null;
        target.mBackgroundView = null;
        target.mContainUserContent = null;
        target.mNoUserContent = null;

        // The listener is removed through the saved view, since target.mBackgroundView was nulled
        // just above.
        backgroundView.setOnClickListener(null);
        backgroundView = null;
    }
}
