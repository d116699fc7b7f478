/*
 * Declares two lookups of a user's TwoPFriendStatus list, one for the friend list and one for
 * recent friends, each answered by callback.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.TwoPFriendStatus;

import java.util.List;

public interface TwoPFriendStatusDataSource extends BaseDataSource {
    void getFriendListStatus(OldUser user, GetDataSourceCallback<List<TwoPFriendStatus>> getDataSourceCallback);

    void getRecentFriendListStatus(OldUser user, GetDataSourceCallback<List<TwoPFriendStatus>> getDataSourceCallback);
}
