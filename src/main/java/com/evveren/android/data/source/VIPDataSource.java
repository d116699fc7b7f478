/*
 * Declares VIP operations that take no user argument: claiming gems, answered as an Integer, and
 * fetching VIP status and subscription info.
 */
package com.evveren.android.data.source;

import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.evveren.android.mvp.vipstore.VipSubsInfo;

public interface VIPDataSource extends BaseDataSource {
    void claimGems(GetDataSourceCallback<Integer> getDataSourceCallback);

    void getVIPStatus(GetDataSourceCallback<VipStatusInfo> getDataSourceCallback);

    void getVIPSubsInfo(GetDataSourceCallback<VipSubsInfo> getDataSourceCallback);
}
