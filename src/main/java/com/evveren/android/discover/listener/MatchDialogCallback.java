/*
 * Connects the scroll dialog's two buttons to the MessageView: the right button makes the
 * controller show the match popup, and the left button has no effect.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.widget.dialog.BaseConfirmWithTitleAndScrollDialog;

public class MatchDialogCallback implements BaseConfirmWithTitleAndScrollDialog.ScrollDialogListener {
    private MessageView controller;

    public MatchDialogCallback(MessageView owner) {
        controller = owner;
    }

    @Override
    public void onRightClicked() {
        controller.showMatchPopup();
    }

    @Override
    public void onLeftClicked() {

    }
}
