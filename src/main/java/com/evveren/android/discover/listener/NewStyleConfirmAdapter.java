/*
 * Makes the confirm dialog trigger the presenter's exit action, while cancelling does nothing.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class NewStyleConfirmAdapter implements NewStyleBaseConfirmDialog.ConfirmCallback {

    private MessageView presenter;

    public NewStyleConfirmAdapter(MessageView presenter, ChatFragmentView chatView) {
        this.presenter = presenter;
    }

    @Override
    public boolean canConfirm() {
        // The exit runs inside canConfirm() itself, and true is always returned, so confirmation
        // is never blocked.
        presenter.onExitClick();
        return true;
    }

    @Override
    public void onCancel() {

    }
}
