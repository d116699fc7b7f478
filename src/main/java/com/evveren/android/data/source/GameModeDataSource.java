/*
 * Read-only contract that returns the list of GameMode entries for the current user.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.GameMode;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface GameModeDataSource extends BaseDataSource {

    void getGameModeList(OldUser currentUser, GetDataSourceCallback<List<GameMode>> callback);

}
