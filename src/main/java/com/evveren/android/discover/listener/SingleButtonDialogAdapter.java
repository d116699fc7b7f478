/*
 * Connects the single-button scroll dialog's confirm click to the presenter's match upsell. Only
 * that presenter reference is kept, and no other dialog event is handled.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.widget.dialog.BaseSingleButtonWithTitleAndScrollDialog;

public class SingleButtonDialogAdapter implements BaseSingleButtonWithTitleAndScrollDialog.ScrollDialogListener {

    private MessageView presenter;

    public SingleButtonDialogAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirmClicked() {
        presenter.showMatchUpsell();
    }
}
