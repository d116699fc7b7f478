/*
 * Keeps the invite reward from the remote source in memory. The first successful load is stored
 * and returned to every later caller until refresh clears it. A failed load stores nothing, so the
 * next call retries the remote source.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.InviteReward;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendRewardDataSource;
import com.evveren.android.data.source.remote.FriendRewardRemoteDataSource;

public class FriendRewardRepository implements FriendRewardDataSource {

    private FriendRewardRemoteDataSource mRemoteDataSource;
    private InviteReward mInviteReward;

    public FriendRewardRepository(FriendRewardRemoteDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getInviteReward(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<InviteReward> callback) {
        if (mInviteReward != null) {
            callback.onLoaded(mInviteReward);
        }
        else {
            mRemoteDataSource.getInviteReward(currentUser, new BaseDataSource.GetDataSourceCallback<InviteReward>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(InviteReward key) {
                    // This same instance is shared with all later callers until refresh.
                    mInviteReward = key;
                    callback.onLoaded(key);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // The next getInviteReward call goes back to the remote source.
        mInviteReward = null;
    }

}
