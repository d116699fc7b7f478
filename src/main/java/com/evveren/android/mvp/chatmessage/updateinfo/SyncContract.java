/*
 * Groups the sync screen's view and presenter interfaces; the view acts as the presenter's
 * activity host and handles error events named by string, with optional parameters.
 */
package com.evveren.android.mvp.chatmessage.updateinfo;

import com.evveren.android.mvp.common.ActivityHost;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface SyncContract {

    interface SyncView extends ActivityHost<SyncPresenterContract>, SyncContract {
        void handleSyncError(String event, Object... params);

    }

    interface SyncPresenterContract extends LifecycleDelegate, SyncContract {
    }
}
