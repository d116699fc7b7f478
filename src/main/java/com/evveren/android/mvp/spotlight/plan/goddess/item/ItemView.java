/*
 * The presenter pushes the coin count and message button state through these methods.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.item;

import com.evveren.android.mvp.common.BaseView;

public interface ItemView extends BaseView<ItemPresenter> {

  void onCoinCountRefresh(int count);

  void setBtnMsgEnabled(boolean enabled);

}
