/*
 * Lifecycle-aware contract for showing errors, progress values and plain messages.
 */
package com.evveren.android.mvp.pageregist;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface RegisterFragmentView extends LifecycleDelegate {
    void showError(String error);
    void setProgress(int progress);
    void showMessage(String message);
}
