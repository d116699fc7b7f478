/*
 * Forwards the unlock choice from PayToUnbanView to the MessageView, passing the selected coin
 * product unchanged to purchaseUnbanProduct, and keeps no other state.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.PayToUnbanView;

public class PayToUnbanCallback implements PayToUnbanView.UnlockListener {
    private MessageView controller;

    public PayToUnbanCallback(MessageView owner) {
        controller = owner;
    }

    @Override
    public void onUnlock(GetCoinProductsResponse.Product product) {
        controller.purchaseUnbanProduct(product);
    }
}
