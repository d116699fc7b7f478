/*
 * Shows how many gems an IncreaseGemReward grants and reports a claim to an OnClaimListener. The
 * reward has to be set before the view is created, because onViewCreated copies its gem count into
 * mRewardClaimCount once. onClaimClick, bound by DiscoverIncreaseRewardDialog_ViewBinding, passes
 * the reward on only when both a listener and a reward are set, and does not dismiss by itself.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.IncreaseGemReward;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class DiscoverIncreaseRewardDialog extends BaseDialogFragment {
    TextView mRewardContent;

    TextView mRewardClaimCount;

    private IncreaseGemReward reward;
    private OnClaimListener listener;
    private ChatFragmentView presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_rating_increase_reward;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no reward, the count text keeps what the layout gives it.
        if (reward != null) {
            // Converted with String.valueOf so the count is shown as text; for example, 20 becomes
            // "20".
            mRewardClaimCount.setText(String.valueOf(reward.getRewardGems()));
        }
    }

    public void onClaimClick() {
        if (listener != null && reward != null) {
            listener.onRewardClaimed(reward);
        }
    }

    public void setReward(IncreaseGemReward reward) {
        this.reward = reward;
    }

    public void setListener(OnClaimListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean canDismiss() {
        // True only when a presenter is set and reports that it is saving state.
        return presenter != null && presenter.isSavingState();
    }

    public interface OnClaimListener {
        void onRewardClaimed(IncreaseGemReward reward);
    }
}
