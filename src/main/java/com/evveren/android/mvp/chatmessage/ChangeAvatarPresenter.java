/*
 * Presenter contract for changing an avatar, with lifecycle calls from LifecycleDelegate.
 */
package com.evveren.android.mvp.chatmessage;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface ChangeAvatarPresenter extends LifecycleDelegate {
}
