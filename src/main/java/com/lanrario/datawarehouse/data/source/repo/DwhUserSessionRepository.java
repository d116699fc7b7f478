/*
 * Caches user sessions read from the local source and hands callers copies of that list. An insert
 * or refresh clears the cache, so the next read reloads from the database. The local calls
 * complete synchronously, so each method runs its callback before returning.
 */
package com.lanrario.datawarehouse.data.source.repo;

import com.lanrario.datawarehouse.data.DwhUserSession;
import com.lanrario.datawarehouse.data.source.DwhUserSessionDataSource;
import com.lanrario.datawarehouse.data.source.local.DwhUserSessionLocalDataSource;

import java.util.ArrayList;
import java.util.List;

public class DwhUserSessionRepository implements DwhUserSessionDataSource {

    private DwhUserSessionLocalDataSource mLocalDataSource;

    /**
     * Null means the next read goes to the database; it stays null while the store is empty.
     */
    private List<DwhUserSession> mDwhUserSessionList;

    public DwhUserSessionRepository(DwhUserSessionLocalDataSource localDataSource) {
        mLocalDataSource = localDataSource;
    }

    @Override
    public void getUserSessionList(final GetDataSourceCallback<List<DwhUserSession>> callback) {
        if (mDwhUserSessionList != null) {
            // Respond immediately with cache if available and not dirty
            callback.onLoaded(new ArrayList<>(mDwhUserSessionList));
            return;
        }

        mLocalDataSource.getUserSessionList(new GetDataSourceCallback<List<DwhUserSession>>() {

            @Override
            public void onLoaded(List<DwhUserSession> loadedData) {
                // The list passed to the caller is a copy of the cached object. An empty store is
                // never cached.
                mDwhUserSessionList = loadedData;
                callback.onLoaded(new ArrayList<>(mDwhUserSessionList));
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

        });
    }

    @Override
    public void refresh() {
        // Leaves the database untouched; only the next getUserSessionList is forced to reload.
        mDwhUserSessionList = null;
    }

    @Override
    public void setUserSession(DwhUserSession dwhUserSession, final SetDataSourceCallback<DwhUserSession> callback) {
        mLocalDataSource.setUserSession(dwhUserSession, new SetDataSourceCallback<DwhUserSession>() {

            @Override
            public void onUpdated(DwhUserSession updatedData) {
                // Clearing the cache after the insert is confirmed makes the next read include the
                // new session instead of the old cached list.
                mDwhUserSessionList = null;
                callback.onUpdated(updatedData);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

}
