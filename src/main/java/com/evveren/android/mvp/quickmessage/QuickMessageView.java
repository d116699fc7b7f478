/*
 * Declares a view, typed on QuickMessageEditContract, that is given the full list of quick
 * messages to display.
 */
package com.evveren.android.mvp.quickmessage;

import com.evveren.android.data.QuickMessageBean;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

public interface QuickMessageView extends BaseView<QuickMessageEditContract> {
    void showQuickMessages(List<QuickMessageBean> quickMessages);
}
