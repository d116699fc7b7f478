/*
 * Declares the editing operations a quick-message presenter offers on top of lifecycle callbacks:
 * tracking unsaved changes, saving, selecting, editing, moving and deleting items.
 */
package com.evveren.android.mvp.quickmessage;

import com.evveren.android.data.QuickMessageBean;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface QuickMessageEditContract extends LifecycleDelegate {
    boolean isChanged();


    void saveQuickMessages();

    void setEditingItem(QuickMessageBean targetBean);

    void setChanged(boolean b);

    void updateEditingContent(String content);

    void moveItem(int fromPosition, int toPosition);

    void deleteItem(QuickMessageBean targetBean);
}
