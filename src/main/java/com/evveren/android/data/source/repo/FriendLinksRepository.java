/*
 * Keeps the add-friends links response from the remote source in memory. The first successful load
 * is stored, and later calls get that same object until refresh clears it. A failure is not
 * stored, so after onDataNotAvailable the next call asks the remote source again.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.GetAddFriendsLinksResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendLinksDataSource;
import com.evveren.android.data.source.remote.FriendLinksRemoteDataSource;

public class FriendLinksRepository implements FriendLinksDataSource {

    private FriendLinksRemoteDataSource mFriendLinksRemoteDataSource;
    private GetAddFriendsLinksResponse mFriendsLinks;

    public FriendLinksRepository(FriendLinksRemoteDataSource friendLinksRemoteDataSource) {
        mFriendLinksRemoteDataSource = friendLinksRemoteDataSource;
    }

    @Override
    public void getLinksData(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse> callback) {
        if (mFriendsLinks != null) {
            callback.onLoaded(mFriendsLinks);
        }
        else {
            mFriendLinksRemoteDataSource.getLinksData(currentUser, new BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(GetAddFriendsLinksResponse key) {
                    // Only a successful load fills the cache, and the same instance goes to this
                    // caller and to every later one.
                    mFriendsLinks = key;
                    callback.onLoaded(mFriendsLinks);
                }
            });
        }

    }

    @Override
    public void refresh() {
        // The next getLinksData call fetches from the remote source again.
        mFriendsLinks = null;
    }

}
