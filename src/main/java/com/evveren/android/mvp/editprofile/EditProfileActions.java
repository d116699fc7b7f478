package com.evveren.android.mvp.editprofile;

import com.evveren.android.mvp.common.LifecycleDelegate;

/**
 * User actions triggered during edit profile activity
 */
public interface EditProfileActions extends LifecycleDelegate {

}
