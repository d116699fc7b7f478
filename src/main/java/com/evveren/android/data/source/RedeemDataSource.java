/*
 * Declares a data source that loads a user's list of MatchScoreProduct entries and hands it to a
 * callback.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.MatchScoreProduct;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface RedeemDataSource extends BaseDataSource {
    void getRedeemList(OldUser user, GetDataSourceCallback<List<MatchScoreProduct>> getDataSourceCallback);
}
