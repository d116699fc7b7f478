/*
 * Passes friend-status requests for the full list and the recent list straight to the given data
 * source, logging each failure before reporting it. Nothing is cached: every call to either getter
 * reaches the wrapped source, and loaded lists are handed on unchanged.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.TwoPFriendStatus;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.TwoPFriendStatusDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwoPFriendStatusRepository implements TwoPFriendStatusDataSource {
    private static final Logger logger = LoggerFactory.getLogger(TwoPFriendStatusRepository.class);
    private List<TwoPFriendStatus> mTwoPFriendStatus;

    /**
     * Typed as the same interface this class implements, so any TwoPFriendStatusDataSource can
     * stand behind it.
     */
    private TwoPFriendStatusDataSource mRemoteDataSource;

    public TwoPFriendStatusRepository(TwoPFriendStatusDataSource mRemoteDataSource) {
        this.mRemoteDataSource = mRemoteDataSource;
    }

    /**
     * Forwards a loaded list unchanged; on failure it logs an error and reports no data.
     */
    private void getFriendListStatusBeanFromRemoteSource(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        mRemoteDataSource.getFriendListStatus(currentUser, new BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>>() {
            @Override
            public void onDataNotAvailable() {
                logger.error("failed to getTwoPFriendStatus from remote source");
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<TwoPFriendStatus> object) {
                callback.onLoaded(object);
            }
        });
    }

    /**
     * Same as the full-list path but calls getRecentFriendListStatus; the log text is shared, so
     * failures of the two lists look alike in logs.
     */
    private void getRecentFriendListStatusBeanFromRemoteSource(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        mRemoteDataSource.getRecentFriendListStatus(currentUser, new BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>>() {
            @Override
            public void onDataNotAvailable() {
                logger.error("failed to getTwoPFriendStatus from remote source");
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(List<TwoPFriendStatus> object) {
                callback.onLoaded(object);
            }
        });
    }

    /**
     * Goes to the wrapped source on each call, with no memory tier in between.
     */
    @Override
    public void getFriendListStatus(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        getFriendListStatusBeanFromRemoteSource(currentUser, callback);
    }

    /**
     * Goes to the wrapped source on each call as well.
     */
    @Override
    public void getRecentFriendListStatus(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        getRecentFriendListStatusBeanFromRemoteSource(currentUser, callback);
    }

    @Override
    public void refresh() {
        mTwoPFriendStatus = null;
    }
}
