/*
 * Controls a confirmation popup over rootView. Closing sends a cancel result to two analytics
 * trackers and hides the popup. Confirming sends a confirm result and calls the ConfirmListener,
 * but only when a listener is set, and it leaves hiding to whoever handles the callback. destroy
 * hides the popup and then nulls rootView, after which hide does nothing.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.util.FacebookAnalytics;

public class UnbanConfirmView implements DestroyableView {

    private ConfirmListener listener;

    private View rootView;

    public UnbanConfirmView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void hide() {
        if (rootView == null) return;
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        if (rootView.getVisibility()==View.VISIBLE){
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    public void onClose() {
        // Both trackers get the same event name and key, and only the result value differs between
        // this path and onConfirm.
        FacebookAnalytics.getInstance().trackEventWithKeyValue("UNLOCK_POPUP_SHOW", "result", "cancel");
        DwhAnalyticUtil.getInstance().trackEvent("UNLOCK_POPUP_SHOW", "result", "cancel");
        hide();
    }

    public void onConfirm() {
        // With no listener set, a confirm tap does nothing: no event is tracked and the popup
        // stays open.
        if (listener != null) {
            FacebookAnalytics.getInstance().trackEventWithKeyValue("UNLOCK_POPUP_SHOW", "result", "confirm");
            DwhAnalyticUtil.getInstance().trackEvent("UNLOCK_POPUP_SHOW", "result", "confirm");
            listener.onConfirm();
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
