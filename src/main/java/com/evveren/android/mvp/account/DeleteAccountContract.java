/*
 * Groups the presenter and view interfaces for deleting and resuming an account. The view receives
 * the presenter's outcome callbacks, and any failure message passed to it may be null.
 */
package com.evveren.android.mvp.account;

import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.ActivityHost;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface DeleteAccountContract {

    interface Presenter extends DeleteAccountContract, LifecycleDelegate {

    }

    interface DeleteAccountView extends ActivityHost<DeleteAccountContract.Presenter>, DeleteAccountContract {
        void onResumeSuccess();
        void onDeleteSuccess(long deleteAt);
        void onResumeFailed(String reason);
        void onDeleteFailed(String reason);
        void onUserFetched(OldUser user);
    }
}
