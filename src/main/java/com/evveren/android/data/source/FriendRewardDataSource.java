/*
 * Loads the current user's InviteReward through a get callback. No write call is declared.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.InviteReward;
import com.evveren.android.data.OldUser;

public interface FriendRewardDataSource extends BaseDataSource {

    void getInviteReward(OldUser currentUser, GetDataSourceCallback<InviteReward> callback);

}
