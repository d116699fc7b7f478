/*
 * Invite prompt for the gems offer, with invite and skip actions that each end in dismissSelf.
 * Invite notifies the OnInviteListener and logs POPUP_INVITE_SHOW with type gems and result
 * invite, but only when a listener is set. Skip logs the ignore_skip result before closing.
 */
package com.evveren.android.mvp.discover.dialog;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class DiscoverInviteGemsFriendDialog extends BaseDialogFragment {
    private ChatFragmentView presenter;
    private DiscoverInviteGemsFriendDialog.OnInviteListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_invite_gems_friend;
    }

    @Override
    protected boolean canDismiss() {
        // True only when a presenter is set and reports that it is saving state.
        return presenter != null && presenter.isSavingState();
    }

    /**
     * Bound to invite_button; closes the dialog even when no listener is set.
     */
    public void onInviteGemsFriend() {
        if (listener != null) {
            listener.onInvite();
            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                    "POPUP_INVITE_SHOW", "type", "gems", "result_popup", "invite");

        }
        dismissSelf();
    }

    public void onInviteSkip() {
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                "POPUP_INVITE_SHOW", "type", "gems", "result_popup", "ignore_skip");
        dismissSelf();
    }

    public interface OnInviteListener {
        void onInvite();
    }
}
