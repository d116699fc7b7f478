/*
 * Holds VIP status and subscription info in memory and clears both, stamping lastRefreshTime,
 * whenever TimeUtil judges the last refresh to be a day or more old or on another day. Gem claims
 * go directly to the remote source.
 */
package com.evveren.android.data.source.repo;

import android.text.TextUtils;

import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.VIPDataSource;
import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.evveren.android.mvp.vipstore.VipSubsInfo;
import com.evveren.android.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VIPRepository implements VIPDataSource {

    private Logger logger = LoggerFactory.getLogger(VIPRepository.class);

    /**
     * Milliseconds from System.currentTimeMillis at the last refresh; 0 until refresh first runs.
     */
    private long lastRefreshTime;
    private VipStatusInfo mVIPStatusInfo;
    private VipSubsInfo mVIPSubsInfo;
    private final VIPDataSource remote;

    public VIPRepository(VIPDataSource remote) {
        this.remote = remote;
    }

    private void needRefresh() {
        if (TimeUtil.isAtLeastOneDayAgo(lastRefreshTime)
                || TimeUtil.isNotSameDay(lastRefreshTime)) {
            refresh();
        }
    }

    /**
     * The time check runs before the cache is read, so stale info is dropped first; the callback
     * is invoked only when status info is held.
     */
    @Override
    public void getVIPStatus(BaseDataSource.GetDataSourceCallback<VipStatusInfo> callback) {
        needRefresh();
        if (mVIPStatusInfo != null) {
            callback.onLoaded(mVIPStatusInfo);
        }

    }

    /**
     * Always reports no data, whatever is cached.
     */
    @Override
    public void getVIPSubsInfo(BaseDataSource.GetDataSourceCallback<VipSubsInfo> callback) {
        callback.onDataNotAvailable();
    }

    private void tryLoadPrice(VipSubsInfo vipSubsInfo, final BaseDataSource.GetDataSourceCallback<VipSubsInfo> callback) {
        if (vipSubsInfo == null || TextUtils.isEmpty(vipSubsInfo.getProductId())) {
            callback.onLoaded(vipSubsInfo);
        }
    }


    /**
     * True when either cached value is null, so it also holds right after refresh.
     */
    public boolean isRefreshed() {
        return mVIPStatusInfo == null
                || mVIPSubsInfo == null;
    }


    @Override
    public void refresh() {
        logger.debug("refresh()");
        mVIPSubsInfo = null;
        mVIPStatusInfo = null;
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Not cached; each claim goes to the remote source.
     */
    @Override
    public void claimGems(BaseDataSource.GetDataSourceCallback<Integer> callback) {
        remote.claimGems(callback);
    }
}
