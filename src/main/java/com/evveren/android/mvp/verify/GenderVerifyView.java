/*
 * Callbacks the verify presenter uses to drive the screen: showVerifyComplete after the images are
 * saved, and reset after any failure.
 */
package com.evveren.android.mvp.verify;

import com.evveren.android.mvp.common.BaseView;

public interface GenderVerifyView extends BaseView<VerifyPresenter> {
    void showVerifyComplete();
    void reset();
}
