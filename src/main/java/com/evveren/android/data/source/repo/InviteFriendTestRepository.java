/*
 * Loads the list of successful invites from the remote source once and serves that same list
 * object on later calls until refresh() clears it.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.InviteFriendTestDataSource;
import com.evveren.android.data.source.remote.InviteFriendTestRemoteDataSource;

import java.util.List;

public class InviteFriendTestRepository implements InviteFriendTestDataSource {
    private InviteFriendTestRemoteDataSource mRemoteDataSource;
    private List<RelationUser> inviteList;

    public InviteFriendTestRepository(InviteFriendTestRemoteDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getInviteSuccessList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        // The cached list itself is returned, so a caller's changes are seen by later callers.
        if (inviteList != null) {
            callback.onLoaded(inviteList);
            return;
        }

        mRemoteDataSource.getInviteSuccessList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<RelationUser> result) {
                // A failed load leaves the cache null, so the next call tries the remote source
                // again.
                inviteList = result;
                callback.onLoaded(inviteList);
            }
        });
    }

    @Override
    public void refresh() {
        inviteList = null;
    }
}
