/*
 * Handles the end of a purchase started by SupMsgStorePresenterImpl. A non-null result starts an
 * update of the current user's super-message value. The store screen is then closed on success or
 * shows an error on failure, unless the screen is already gone.
 */
package com.evveren.android.mvp.supmsgstore;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.PurchaseResult;

class PurchaseCallback implements FinishListener<PurchaseResult> {

    final SupMsgStorePresenterImpl presenter;

    PurchaseCallback(SupMsgStorePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinished(PurchaseResult purchaseResult) {
        // The user update is started before the availability check, so it still happens when the
        // activity has finished; SuperMessageUpdater does not touch the view.
        if (purchaseResult != null) {
            LoginManager.getInstance().fetchCurrentUser(new SuperMessageUpdater(this, purchaseResult));
        }
        if (presenter.isUnavailable()) {
            return;
        }
        presenter.view.close();
    }

    @Override
    public void onError(String reason) {
        presenter.logger.error("buyProduct onError: reason = {}", reason);
        if (presenter.isUnavailable()) {
            return;
        }
        presenter.view.showError();
    }
}
