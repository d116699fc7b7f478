package com.evveren.android.mvp.myperviewcard;

import com.evveren.android.mvp.common.LifecycleDelegate;

/**
 * Presenter type for the preview-card screen; its lifecycle methods come from LifecycleDelegate.
 */
public interface MyPreviewCardPresenter extends LifecycleDelegate {
}
