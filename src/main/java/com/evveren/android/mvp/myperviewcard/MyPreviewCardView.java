package com.evveren.android.mvp.myperviewcard;

import com.evveren.android.mvp.common.BaseView;

/**
 * View type for the preview-card screen, tied to MyPreviewCardPresenter through BaseView.
 */
public interface MyPreviewCardView extends BaseView<MyPreviewCardPresenter> {
}
