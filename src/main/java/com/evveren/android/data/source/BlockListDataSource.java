/*
 * Contract for a user's block list. The whole list is read, and one BlockUser or a list is
 * written, each answered through the BaseDataSource get or set callbacks.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.BlockUser;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface BlockListDataSource extends BaseDataSource {

    void getBlockList(OldUser currentUser, GetDataSourceCallback<List<BlockUser>> callback);

    void setBlockId(OldUser currentUser, BlockUser conversation, SetDataSourceCallback<BlockUser> callback);

    void setBlockList(OldUser currentUser, List<BlockUser> conversationList, SetDataSourceCallback<List<BlockUser>> callback);

}
