/*
 * Wraps the local event source with an in-memory cache. The first successful read stores the
 * loaded list, and later reads are answered from copies of it without querying the database.
 * Inserts and deletes drop the cache once the local source confirms them, and refresh drops it on
 * demand, so the next read reloads from the database. getSpecificList filters whatever
 * getEventList yields by auth. Because the local source calls back synchronously, each call here
 * also completes before it returns.
 */
package com.lanrario.datawarehouse.data.source.repo;

import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.source.DwhEventDataSource;
import com.lanrario.datawarehouse.data.source.local.DwhEventLocalDataSource;

import java.util.ArrayList;
import java.util.List;

public class DwhEventRepository implements DwhEventDataSource {

    private DwhEventLocalDataSource mLocalDataSource;

    /**
     * Null means not loaded yet or invalidated. An empty store never fills it, because that case
     * arrives as onDataNotAvailable.
     */
    private List<DwhEvent> mDwhEventList;

    public DwhEventRepository(DwhEventLocalDataSource localDataSource) {
        mLocalDataSource = localDataSource;
    }

    @Override
    public void getEventList(final GetDataSourceCallback<List<DwhEvent>> callback) {
        if (mDwhEventList != null) {
            // Respond immediately with cache if available and not dirty
            callback.onLoaded(new ArrayList<>(mDwhEventList));
            return;
        }

        mLocalDataSource.getEventList(new GetDataSourceCallback<List<DwhEvent>>() {

            @Override
            public void onLoaded(List<DwhEvent> loadedData) {
                mDwhEventList = loadedData;
                // Unlike later cache hits, this first load hands the caller the cached list object
                // itself rather than a copy.
                callback.onLoaded(mDwhEventList);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

        });
    }


    @Override
    public void getSpecificList(final String auth, final GetDataSourceCallback<List<DwhEvent>> callback) {

        getEventList(new GetDataSourceCallback<List<DwhEvent>>() {

            @Override
            public void onLoaded(List<DwhEvent> loadedData) {
                List<DwhEvent> dwhSpecificEventList = new ArrayList<>();
                for (DwhEvent dwhEvent : loadedData) {
                    // Matches by exact auth, so the auth argument must not be null. For events
                    // with auth A, B and A, auth "A" yields two events; no match gives an empty
                    // list through onLoaded, not onDataNotAvailable.
                    if (auth.equals(dwhEvent.getAuth())) // filter by auth
                        dwhSpecificEventList.add(dwhEvent);
                }
                callback.onLoaded(dwhSpecificEventList);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

        });
    }

    @Override
    public void deleteEvents(List<DwhEvent> dwhEventList, final SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.deleteEvents(dwhEventList, new SetDataSourceCallback<Boolean>() {

            @Override
            public void onUpdated(Boolean updatedData) {
                // The cache is dropped only on success, so after a failed delete reads still
                // return the old list.
                mDwhEventList = null;
                callback.onUpdated(updatedData);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        // Only clears the cache; the next getEventList reloads from the database.
        mDwhEventList = null;
    }

    @Override
    public void setEvent(DwhEvent dwhEvent, final SetDataSourceCallback<DwhEvent> callback) {
        mLocalDataSource.setEvent(dwhEvent, new SetDataSourceCallback<DwhEvent>() {

            @Override
            public void onUpdated(DwhEvent updatedData) {
                // Dropping the cache after a confirmed insert makes the next read include the new
                // event.
                mDwhEventList = null;
                callback.onUpdated(updatedData);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

}
