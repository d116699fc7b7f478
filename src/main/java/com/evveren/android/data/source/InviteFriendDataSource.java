/*
 * Contract for invite candidates held as InviteFriend records. It reads and writes the invite list
 * or a single entry, and has three more read calls that return the same type.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.InviteFriend;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface InviteFriendDataSource extends BaseDataSource {

    void getInviteFriendList(OldUser currentUser, GetDataSourceCallback<List<InviteFriend>> callback);

    void setInviteFriendList(OldUser currentUser, List<InviteFriend> inviteFriendList, SetDataSourceCallback<List<InviteFriend>> callback);

    void setInviteFriend(OldUser currentUser, InviteFriend inviteFriendList, SetDataSourceCallback<InviteFriend> callback);

    /**
     * getContactList, getSuggestedContactList and getRemainFriendList take only the user, so any
     * choice among candidates is made inside the implementation.
     */
    void getContactList(OldUser currentUser, GetDataSourceCallback<List<InviteFriend>> callback);

    void getSuggestedContactList(OldUser currentUser, GetDataSourceCallback<List<InviteFriend>> callback);

    void getRemainFriendList(OldUser currentUser, GetDataSourceCallback<List<InviteFriend>> callback);

}
