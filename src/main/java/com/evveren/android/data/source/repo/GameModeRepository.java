/*
 * Caches the game mode list in memory after the first successful remote load, and returns that
 * same list to every later caller until refresh drops it. Failures are not cached, so each call
 * after a failure retries the remote source.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.GameMode;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.GameModeDataSource;

import java.util.List;

public class GameModeRepository implements GameModeDataSource {

    private GameModeDataSource mRemoteDataSource;
    private List<GameMode> mGameModeList;

    public GameModeRepository(GameModeDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getGameModeList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<GameMode>> callback) {
        if (mGameModeList != null) {
            // The cached list itself is returned, not a copy. A caller that changes it changes
            // what later callers get.
            callback.onLoaded(mGameModeList);
        }
        else {
            mRemoteDataSource.getGameModeList(currentUser, new BaseDataSource.GetDataSourceCallback<List<GameMode>>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(List<GameMode> key) {
                    mGameModeList = key;
                    callback.onLoaded(key);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // The next getGameModeList call goes back to the remote source.
        mGameModeList = null;
    }

}
