/*
 * Invite prompt that shows friendText in mDetectFriendDes, with invite and skip buttons that both
 * close the dialog. Invite calls the OnInviteListener and logs a POPUP_INVITE_SHOW event with type
 * camera and result invite, but only when a listener exists. Skip logs the ignore_skip result
 * whether or not a listener is set. Both paths end in dismissSelf.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class DiscoverInviteDetectFriendDialog extends BaseDialogFragment {
    private ChatFragmentView presenter;
    TextView mDetectFriendDes;

    private String friendText;
    private DiscoverInviteDetectFriendDialog.OnInviteListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_invite_detect_friend;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null friendText leaves the description empty, since TextView shows null as empty text.
        mDetectFriendDes.setText(friendText);
    }

    @Override
    protected boolean canDismiss() {
        // True only when a presenter is set and reports that it is saving state.
        return presenter != null && presenter.isSavingState();
    }

    public void onInviteDetectFriend() {
        if (listener != null) {
            listener.onInvite();
            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                    "POPUP_INVITE_SHOW", "type", "camera", "result_popup", "invite");
        }
        // Runs even with no listener, so the invite button still closes the dialog.
        dismissSelf();
    }

    public void onInviteSkip() {
        dismissSelf();
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                "POPUP_INVITE_SHOW", "type", "camera", "result_popup", "ignore_skip");
    }

    public interface OnInviteListener {
        void onInvite();
    }
}
