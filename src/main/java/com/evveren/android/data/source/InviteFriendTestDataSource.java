/*
 * Stand-alone interface, outside BaseDataSource, that reads one RelationUser list and declares its
 * own refresh.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;

import java.util.List;

public interface InviteFriendTestDataSource {

    void getInviteSuccessList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback);

    void refresh();

}
