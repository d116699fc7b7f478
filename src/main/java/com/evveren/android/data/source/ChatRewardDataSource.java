/*
 * Reads and stores, per user, the Long ids of chat rewards, answering through the BaseDataSource
 * callbacks.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;

import java.util.List;

public interface ChatRewardDataSource extends BaseDataSource {

    void getRewardIdList(OldUser currentUser, GetDataSourceCallback<List<Long>> callback);

    void setRewardId(OldUser currentUser, Long rewardId, SetDataSourceCallback<Long> callback);

}
