/*
 * Caches the redeem product list in memory after its first successful remote load and serves that
 * same list until refresh drops it.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.MatchScoreProduct;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.RedeemDataSource;
import com.evveren.android.data.source.remote.RedeemRemoteDataSource;

import java.util.List;

public class RedeemRepository implements RedeemDataSource {
    private final RedeemRemoteDataSource mRedeemRemoteDataSource;
    private List<MatchScoreProduct> mFreeList;

    public RedeemRepository(RedeemRemoteDataSource mRedeemRemoteDataSource) {
        this.mRedeemRemoteDataSource = mRedeemRemoteDataSource;
    }

    /**
     * A null field means not loaded yet; an empty list from the remote is still cached and served,
     * since only null triggers a load. Failures are not cached, so the next call asks the remote
     * again.
     */
    @Override
    public void getRedeemList(OldUser oldUser, final BaseDataSource.GetDataSourceCallback<List<MatchScoreProduct>> callback) {
        if (mFreeList != null) {
            callback.onLoaded(mFreeList);
        } else {
            mRedeemRemoteDataSource.getRedeemList(oldUser, new BaseDataSource.GetDataSourceCallback<List<MatchScoreProduct>>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(List<MatchScoreProduct> object) {
                    mFreeList = object;
                    callback.onLoaded(mFreeList);
                }
            });
        }
    }

    /**
     * Forces the next getRedeemList to fetch from the remote source.
     */
    @Override
    public void refresh() {
        mFreeList = null;
    }

}
