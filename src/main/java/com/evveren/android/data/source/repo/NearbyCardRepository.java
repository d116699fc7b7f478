/*
 * Loads nearby cards from the remote source and keeps the local store in step, with no memory
 * cache. needRefresh decides how local data is used: after a remote failure local cards are
 * returned only if needRefresh is true. When the response is not marked refreshed but needRefresh
 * is true, local and remote cards are merged by uid. Each successful remote load is written
 * locally with a logging listener, and the caller is answered without waiting for that write.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.NearbyOption;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.GetNearbyCardListResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.NearbyCardLocalDataSource;
import com.evveren.android.data.source.remote.NearbyCardRemoteDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyCardRepository {
    private static final Logger logger = LoggerFactory.getLogger(NearbyCardRepository.class);
    private NearbyCardRemoteDataSource mRemoteDataSource;
    private NearbyCardLocalDataSource mLocalDataSource;

    public NearbyCardRepository(NearbyCardRemoteDataSource remoteDataSource,
                                NearbyCardLocalDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    public void getNearbyCardList(NearbyOption nearbyOption, final boolean needRefresh, final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>> callback) {
        logger.debug("getNearbyCardList repository needRefresh:{}", needRefresh);
        mRemoteDataSource.getNearbyCardList(nearbyOption,
                needRefresh,
                currentUser,
                new BaseDataSource.GetDataSourceCallback<GetNearbyCardListResponse>() {
                    @Override
                    public void onDataNotAvailable() {
                        // Without needRefresh a remote failure passes straight on; with it, any
                        // stored local list is returned instead.
                        if(needRefresh) {
                            mLocalDataSource.getNearbyCardList(currentUser, new BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>>() {
                                @Override
                                public void onDataNotAvailable() {
                                    callback.onDataNotAvailable();
                                }

                                @Override
                                public void onLoaded(List<NearbyCardUser> localResult) {
                                    callback.onLoaded(localResult);
                                }
                            });
                        } else{
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onLoaded(GetNearbyCardListResponse result) {
                        final List<NearbyCardUser> ret = GetNearbyCardListResponse.convert(result);

                        // Merge path. The LinkedHashMap keeps first-insertion order and a later
                        // put with the same uid replaces the value in place, so remote cards
                        // override local ones. Example: local [u1, u2] and remote [u2', u3] give
                        // [u1, u2', u3].
                        if(!result.isRefreshed() && needRefresh) {
                            final LinkedHashMap<Object, NearbyCardUser> nearbyCardUserHashMap = new LinkedHashMap<Object, NearbyCardUser>();

                            mLocalDataSource.getNearbyCardList(currentUser, new BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>>() {
                                @Override
                                public void onLoaded(List<NearbyCardUser> ncuList) {
                                    if(ncuList.size() > 0){
                                        for (NearbyCardUser ncu : ncuList) {
                                            nearbyCardUserHashMap.put(ncu.getUid(), ncu);
                                        }
                                    }

                                    // The remote list is saved before the merge loop, and the
                                    // callback does not wait for the write.
                                    mLocalDataSource.setNearbyCardList(currentUser, result.isRefreshed(), ret, new FinishListener.LoggingFinishListener<>());
                                    if(ret.size() > 0) {
                                        for (NearbyCardUser ncu : ret) {
                                            nearbyCardUserHashMap.put(ncu.getUid(), ncu);
                                        }
                                    }
                                    callback.onLoaded(new ArrayList<NearbyCardUser>(nearbyCardUserHashMap.values()));
                                }

                                @Override
                                public void onDataNotAvailable() {
                                    // With no local data the result is just the remote cards in
                                    // order, deduplicated by uid.
                                    mLocalDataSource.setNearbyCardList(currentUser, result.isRefreshed(), ret, new FinishListener.LoggingFinishListener<>());
                                    if(ret.size() > 0) {
                                        for (NearbyCardUser ncu : ret) {
                                            nearbyCardUserHashMap.put(ncu.getUid(), ncu);
                                        }
                                    }
                                    callback.onLoaded(new ArrayList<NearbyCardUser>(nearbyCardUserHashMap.values()));
                                }
                            });
                        }  else{
                            // Either a refreshed response or no refresh asked: the converted list
                            // is saved with the response's refreshed flag and returned as is.
                            mLocalDataSource.setNearbyCardList(currentUser, result.isRefreshed(), ret, new FinishListener.LoggingFinishListener<>());
                            callback.onLoaded(ret);
                        }
                    }
                });
    }

    /**
     * Any result, null or false included, goes to onUpdated; onError drops the message text.
     */
    public void removeNearbyCard(OldUser currentUser, NearbyCardUser nearbyCardUser, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.removeNearbyCard(currentUser, nearbyCardUser, new FinishListener<Boolean>() {
            @Override
            public void onError(String message) {
                callback.onError();
            }

            @Override
            public void onFinished(Boolean result) {
                callback.onUpdated(result);
            }
        });
    }
}
