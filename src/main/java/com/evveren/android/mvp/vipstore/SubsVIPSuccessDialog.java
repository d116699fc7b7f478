/*
 * Shows a success dialog with a title, a gem count and a claim button, whose views are set by
 * SubsVIPSuccessDialog_ViewBinding. The caller sets gemsBalance, claimListener and vipCondition
 * before the view is created. onViewCreated puts a prime drawable into the title and shows the
 * balance, and the claim click notifies the listener and then dismisses the dialog.
 */
package com.evveren.android.mvp.vipstore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.TextSpanUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class SubsVIPSuccessDialog extends BaseDialogFragment{
    TextView	mGemsCount;
    TextView	mGemsClaim;
    TextView	mTitle;
    int gemsBalance;

    interface ClaimListener {
        void onClaimed();
    }
    ClaimListener claimListener;
    VipStoreView vipCondition;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_subs_vip_success;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the title view, the "[prime]" token, the ic_prime drawable and a 64 by 22 dp size
        // to TextSpanUtils.insertDrawableSpans.
        TextSpanUtils.insertDrawableSpans(mTitle, "[prime]", R.drawable.ic_prime, DensityUtils.dpToPx(64f), DensityUtils.dpToPx(22f));
        if(mGemsCount != null) {
            mGemsCount.setText(String.valueOf(gemsBalance));
        }
    }

    /**
     * Returns true only when vipCondition is set and its isStateSaved() reports true; otherwise it
     * returns false.
     */
    @Override
    protected boolean canDismiss() {
        return vipCondition!= null && vipCondition.isStateSaved();
    }

    /**
     * The listener is optional, and the dialog dismisses itself whether or not one is set.
     */
    public void onClaimClicked() {
        if(claimListener != null){
            claimListener.onClaimed();
        }
        dismissSelf();
    }
}
