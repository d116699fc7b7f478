/*
 * Declares the two sides of the famous-chat screen: the presenter contract adds nothing to
 * LifecycleDelegate, and the view contract lists the recording, saving, preview and error
 * callbacks that FamousChatActivity implements.
 */
package com.evveren.android.mvp.famous;

import android.graphics.Bitmap;
import android.view.View;

import com.evveren.android.mvp.common.ActivityHost;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface FamousChatContract {
  interface FamousPresenter extends LifecycleDelegate {
  }

  interface FamousChatView extends ActivityHost<FamousChatPresenter> {
    void showThumbnail(Bitmap thumbnail);
    void onVideoSaved(String path);
    void showError(Throwable throwable);
    void onStopped();
    void onWindowSizeChanged(int screenWidth, int screenHeight);
    void updateSaveProgress(int progressPercents);
    View getStickerView();
    void showPreviewFadeIn();
    void onRetry();
    void onPreviewReady();
  }
}
