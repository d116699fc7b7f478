/*
 * Caches the gender verify item list from the remote source in memory and marks items within that
 * cached list. getGenderVerifyList loads once and serves the stored list until refresh.
 * setGenderVerifyItem goes through it, so it may trigger that load, and then changes the matching
 * item in memory only, without calling the remote source.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.GenderVerifyItem;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.GenderVerifyDataSource;
import com.evveren.android.data.source.remote.GenderVerifyRemoteDataSource;

import java.util.List;

public class GenderVerifyRepository implements GenderVerifyDataSource {

    private GenderVerifyRemoteDataSource mRemoteDataSource;
    private List<GenderVerifyItem> mGenderVerifyItems;

    public GenderVerifyRepository(GenderVerifyRemoteDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getGenderVerifyList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>> callback) {
        if (mGenderVerifyItems != null) {
            callback.onLoaded(mGenderVerifyItems);
        }
        else {
            mRemoteDataSource.getGenderVerifyList(currentUser, new BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(List<GenderVerifyItem> key) {
                    // The same list object is returned now and later. That is what lets a change
                    // made by setGenderVerifyItem be seen by later readers.
                    mGenderVerifyItems = key;
                    callback.onLoaded(mGenderVerifyItems);
                }
            });
        }
    }

    @Override
    public void refresh() {
        mGenderVerifyItems = null;
    }

    @Override
    public void setGenderVerifyItem(OldUser currentUser, final int verifyId, final BaseDataSource.SetDataSourceCallback<GenderVerifyItem> callback) {
        getGenderVerifyList(currentUser, new BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>>() {
            @Override
            public void onLoaded(List<GenderVerifyItem> genderVerifyItems) {
                // Reads the field, which every success path sets before this callback. An empty
                // list or no id match ends in onError. Example: ids [3,5] with verifyId 5 set
                // check status 1 on the second item and report it.
                if (mGenderVerifyItems.size() > 0) {
                    for (GenderVerifyItem genderVerifyItem : mGenderVerifyItems) {
                        if (genderVerifyItem.getId() == verifyId) {
                            // The change lives only in the cached object, so refresh discards it.
                            genderVerifyItem.setCheckStatus(1);
                            callback.onUpdated(genderVerifyItem);
                            return;
                        }
                    }
                }

                callback.onError();
            }

            @Override
            public void onDataNotAvailable() {
                // A failed load is reported to the caller as a write error.
                callback.onError();
            }
        });
    }

}
