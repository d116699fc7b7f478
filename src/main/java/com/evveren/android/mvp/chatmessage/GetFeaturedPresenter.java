/*
 * Presenter contract for uploading a featured image with optional Instagram and Twitter ids.
 */
package com.evveren.android.mvp.chatmessage;

import com.evveren.android.mvp.common.LifecycleDelegate;

import java.io.File;

public interface GetFeaturedPresenter extends LifecycleDelegate {
    void uploadFeaturedImage(File file,String instagramId,String twitterId);
}
