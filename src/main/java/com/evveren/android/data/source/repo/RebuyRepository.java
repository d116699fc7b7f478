/*
 * Keeps the single RebuyMatchGem in memory after the first remote load, so later getRebuyMatchGems
 * calls answer at once without a network call until refresh clears it. updateMatchTimes goes
 * through the same load path and then edits that cached object in place.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.RebuyDataSource;
import com.evveren.android.data.source.remote.RebuyRemoteDataSource;

public class RebuyRepository implements RebuyDataSource {
    private RebuyRemoteDataSource mRebuyRemoteDataSource;
    private RebuyMatchGem mRebuyMatchGem;

    public RebuyRepository(RebuyRemoteDataSource mRebuyRemoteDataSource) {
        this.mRebuyRemoteDataSource = mRebuyRemoteDataSource;
    }

    /**
     * Serves the cached value when present; otherwise loads from the remote source and stores the
     * result before forwarding it. A remote failure leaves the cache null, so the next call tries
     * the remote source again.
     */
    @Override
    public void getRebuyMatchGems(OldUser oldUser, final BaseDataSource.GetDataSourceCallback<RebuyMatchGem> callback) {
        if (mRebuyMatchGem != null) {
            callback.onLoaded(mRebuyMatchGem);
        } else {
            mRebuyRemoteDataSource.getRebuyMatchGems(oldUser, new BaseDataSource.GetDataSourceCallback<RebuyMatchGem>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(RebuyMatchGem object) {
                    mRebuyMatchGem = object;
                    callback.onLoaded(mRebuyMatchGem);
                }
            });
        }
    }

    /**
     * The next getRebuyMatchGems call after this goes back to the remote source.
     */
    @Override
    public void refresh() {
        mRebuyMatchGem = null;
    }

    /**
     * By the time onLoaded runs, getRebuyMatchGems has set mRebuyMatchGem, so the update changes
     * the shared cached instance that later reads also receive.
     */
    @Override
    public void updateMatchTimes(OldUser oldUser, final int count, final BaseDataSource.SetDataSourceCallback<RebuyMatchGem> callback) {
        getRebuyMatchGems(oldUser, new BaseDataSource.GetDataSourceCallback<RebuyMatchGem>() {
            @Override
            public void onLoaded(RebuyMatchGem object) {
                mRebuyMatchGem.updateMatchTime(count);
                callback.onUpdated(mRebuyMatchGem);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onError();
            }
        });
    }
}
