/*
 * Turns the request-limit dialog's button presses into presenter calls and records each choice in
 * two analytics services. Each event is named LIMIT_POPUP, with type voice and an action value.
 * Gender, prime and close each call the presenter first and then log the same event to both
 * trackers. canDismiss lets the dialog close only while the host view is active.
 */
package com.evveren.android.call.controller;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.widget.dialog.RequestLimitDialog;

public class LimitDialogListener implements RequestLimitDialog.Listener {

    private ChatPresenter presenter;
    private ChatHostView roomContext;

    public LimitDialogListener(ChatHostView roomContext, ChatPresenter presenter) {
        this.presenter = presenter;
        this.roomContext = roomContext;
    }

    @Override
    public void onGender() {
        // The presenter call runs before tracking, so if it throws, neither analytics event is
        // sent.
        presenter.onReset();
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                "LIMIT_POPUP", "type",
                "voice", "action", "gender_option");
        DwhAnalyticUtil.getInstance().trackEvent(
                "LIMIT_POPUP", "type",
                "voice", "action", "gender_option");
    }

    @Override
    public void onPrime() {
        presenter.onTextChanged("unlimit_match");
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                "LIMIT_POPUP", "type",
                "voice", "action", "prime");
        DwhAnalyticUtil.getInstance().trackEvent(
                "LIMIT_POPUP", "type",
                "voice", "action", "prime");
    }

    @Override
    public void onClose() {
        presenter.onEnabledChanged(true);
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                "LIMIT_POPUP", "type",
                "voice", "action", "close");
        DwhAnalyticUtil.getInstance().trackEvent(
                "LIMIT_POPUP", "type",
                "voice", "action", "close");
    }

    @Override
    public boolean canDismiss() {
        return roomContext.isActive();
    }

}
