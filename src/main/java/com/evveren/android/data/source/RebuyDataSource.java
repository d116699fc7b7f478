/*
 * Declares a data source that loads a user's RebuyMatchGem and updates its match times, reporting
 * through callbacks.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RebuyMatchGem;

public interface RebuyDataSource extends BaseDataSource {
    void getRebuyMatchGems(OldUser user, GetDataSourceCallback<RebuyMatchGem> getDataSourceCallback);

    void updateMatchTimes(OldUser user, int times, SetDataSourceCallback<RebuyMatchGem> setDataSourceCallback);
}
