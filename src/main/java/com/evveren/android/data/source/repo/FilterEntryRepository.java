/*
 * Serves the filter entry list from three tiers: a list kept in memory, a local source and a
 * remote source. A read returns the memory list when there is one. Otherwise it tries the local
 * source first and falls back to the remote source, unless refresh has marked the data dirty, in
 * which case it tries remote first and falls back to local. Each remote result passes through
 * setFilterEntryList, which stores it locally, fills the memory list and clears the dirty flag
 * before the caller sees it. Results go out as new ArrayList copies, so a caller adding or
 * removing entries does not change the cache.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.FilterEntry;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FilterEntryDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilterEntryRepository implements FilterEntryDataSource {

    private static final Logger logger = LoggerFactory.getLogger(FilterEntryRepository.class);
    private final FilterEntryDataSource mRemoteDataSource;
    private final FilterEntryDataSource mLocalDataSource;
    /**
     * Memory cache; null means the next read must ask a data source. It is filled by a local read
     * or by a successful local write.
     */
    private List<FilterEntry> mFilterEntryList;
    /**
     * Set by refresh so that the next uncached read goes to the remote source first. Only a
     * successful setFilterEntryList clears it.
     */
    private boolean mCacheIsDirty = false;

    public FilterEntryRepository(FilterEntryDataSource localDataSource,
                                 FilterEntryDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    private void getFilterListFromRemoteSource(final OldUser currentUser,
                                               final BaseDataSource.GetDataSourceCallback<List<FilterEntry>> callback) {

        mRemoteDataSource.getFilterEntryList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FilterEntry>>() {
            @Override
            public void onDataNotAvailable() {
                // After a remote failure the local source answers the caller directly. Its result
                // is therefore not put in the memory cache, and a local miss here reaches the
                // caller as onDataNotAvailable.
                logger.error("failed to get filter list from remote source");

                // get filter list from local data source
                mLocalDataSource.getFilterEntryList(currentUser, callback);
            }

            @Override
            public void onLoaded(List<FilterEntry> filterEntryList) {
                // Routing the remote list through setFilterEntryList stores it locally and fills
                // the cache. If the local write fails, the caller is told there is no data even
                // though the remote load succeeded.
                setFilterEntryList(currentUser, filterEntryList, new BaseDataSource.SetDataSourceCallback<List<FilterEntry>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<FilterEntry> updatedFilterEntryList) {
                        callback.onLoaded(updatedFilterEntryList);
                    }
                });
            }
        });
    }

    @Override
    public void getFilterEntryList(final OldUser currentUser,
                                   final BaseDataSource.GetDataSourceCallback<List<FilterEntry>> callback) {
        if (mFilterEntryList != null) {
            logger.debug("get filter list from memory cache {}", mFilterEntryList);
            callback.onLoaded(new ArrayList<>(mFilterEntryList));
            return;
        }

        // The flag matters only once the memory list is null. The fallbacks cannot loop: a local
        // miss goes to remote, and a remote failure goes back to local with the caller's own
        // callback, so a second local miss ends the call.
        if (mCacheIsDirty) {
            getFilterListFromRemoteSource(currentUser, callback);
        }
        else {
            // get filter list from local source
            mLocalDataSource.getFilterEntryList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FilterEntry>>() {
                @Override
                public void onLoaded(List<FilterEntry> filterEntryList) {
                    // The local list itself is cached, while the caller gets a copy.
                    mFilterEntryList = filterEntryList;
                    callback.onLoaded(new ArrayList<>(filterEntryList));
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("there is no filter data in local data source");

                    // get filter list from remote data source
                    getFilterListFromRemoteSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // The memory list must be dropped as well, because a non-null list is returned before the
        // dirty flag is checked.
        mFilterEntryList = null;
        mCacheIsDirty = true;
    }

    @Override
    public void setFilterEntryList(
            final OldUser currentUser,
            final List<FilterEntry> filterEntryList,
            final BaseDataSource.SetDataSourceCallback<List<FilterEntry>> callback) {
        mLocalDataSource.setFilterEntryList(currentUser, filterEntryList, new BaseDataSource.SetDataSourceCallback<List<FilterEntry>>() {
            @Override
            public void onError() {
                logger.error("can not set filter list to local data source");
                callback.onError();
            }

            @Override
            public void onUpdated(List<FilterEntry> updatedFilterEntryList) {
                // The cache keeps the list the local source returned, not the argument. The dirty
                // flag is cleared because the stored data is now current.
                mFilterEntryList = updatedFilterEntryList;
                mCacheIsDirty = false;
                callback.onUpdated(new ArrayList<>(updatedFilterEntryList));
            }
        });
    }

}
