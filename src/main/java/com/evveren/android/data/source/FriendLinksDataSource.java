/*
 * Loads a whole GetAddFriendsLinksResponse for the given OldUser through a GetDataSourceCallback.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.GetAddFriendsLinksResponse;

public interface FriendLinksDataSource extends BaseDataSource {

    void getLinksData(OldUser oldUser, GetDataSourceCallback<GetAddFriendsLinksResponse> callback);

}
