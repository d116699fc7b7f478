/*
 * Declares no members of its own; everything comes from LifecycleDelegate.
 */
package com.evveren.android.mvp.notification;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface NotificationListener extends LifecycleDelegate {
}
