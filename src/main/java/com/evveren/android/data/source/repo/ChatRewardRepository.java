/*
 * Keeps the list of reward ids fetched from the remote source in memory, loading it once and
 * reusing it until refresh drops it. setRewardId ensures the list is loaded, then removes the
 * given id from it in memory.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource.GetDataSourceCallback;
import com.evveren.android.data.source.BaseDataSource.SetDataSourceCallback;
import com.evveren.android.data.source.ChatRewardDataSource;
import com.evveren.android.data.source.remote.ChatRewardRemoteDataSource;

import java.util.List;

public class ChatRewardRepository implements ChatRewardDataSource {
    private ChatRewardRemoteDataSource mChatRewardRemoteDataSource;
    /**
     * The list instance from the remote source is cached and handed to callers as is, so removals
     * made by setRewardId show up in lists already returned.
     */
    private List<Long> mRewardIdList;

    public ChatRewardRepository(ChatRewardRemoteDataSource chatRewardRemoteDataSource) {
        mChatRewardRemoteDataSource = chatRewardRemoteDataSource;
    }

    @Override
    public void getRewardIdList(OldUser oldUser, final GetDataSourceCallback<List<Long>> callback) {
        if (mRewardIdList != null) {
            callback.onLoaded(mRewardIdList);
        } else {
            mChatRewardRemoteDataSource.getRewardIdList(oldUser, new GetDataSourceCallback<List<Long>>() {
                @Override
                public void onLoaded(List<Long> list) {
                    mRewardIdList = list;
                    callback.onLoaded(mRewardIdList);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void setRewardId(OldUser oldUser, final Long rewardId, final SetDataSourceCallback<Long> callback) {
        getRewardIdList(oldUser, new GetDataSourceCallback<List<Long>>() {
            @Override
            public void onLoaded(List<Long> list) {
                // rewardId is a Long, so remove resolves to the remove(Object) overload and drops
                // the first equal id instead of treating the value as an index. onUpdated is
                // called whether or not the id was present.
                if (mRewardIdList.contains(rewardId)) {
                    mRewardIdList.remove(rewardId);
                }
                callback.onUpdated(rewardId);
            }

            @Override
            public void onDataNotAvailable() {
                // If the list cannot be loaded, the removal is reported as an error.
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        // After this, the next getRewardIdList fetches from the remote source again.
        mRewardIdList = null;
    }
}
