/*
 * Serves app information entries, each a keyed JSON string, from a memory cache backed by a local
 * and a remote data source. getAppInformations checks the cache first, then the local source, then
 * the remote one; a dirty flag set by refresh skips the local source and goes to the remote one
 * directly. Remote results are written into the local source through setAppInformations, which
 * also rebuilds the cache and clears the dirty flag. The caller then receives a copy of that
 * freshly filled cache. The typed getters each look up one fixed key in the resulting map and
 * parse its JSON into their own class.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppUserOptionsInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.AppInformationDataSource;
import com.evveren.android.data.source.BaseDataSource.GetDataSourceCallback;
import com.evveren.android.data.source.BaseDataSource.SetDataSourceCallback;
import com.evveren.android.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInformationRepository implements AppInformationDataSource {

    private final static Logger logger = LoggerFactory.getLogger(AppInformationRepository.class);

    private AppInformationDataSource mLocalDataSource;
    private AppInformationDataSource mRemoteDataSource;

    /**
     * Null until a remote load or a successful setAppInformations fills it. While non-null it
     * answers every getAppInformations call, and neither source is consulted.
     */
    private Map<String, AppInformation> mCachedAppInformations;

    /**
     * When true, the next read that misses the cache bypasses the local source and asks the remote
     * one first.
     */
    private boolean mCacheIsDirty = false;

    public AppInformationRepository(AppInformationDataSource localDataSource,
                                    AppInformationDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    private void getAppInformationsFromRemoteDataSource(final OldUser user,
                                                        final GetDataSourceCallback<Map<String, AppInformation>> callback) {
        mRemoteDataSource.getAppInformations(user, new GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(Map<String, AppInformation> data) {
                // The remote map is reduced to its values. setAppInformations rebuilds the keys
                // from each entry's getKey, so entries are stored under their own key rather than
                // the remote map's key.
                List<AppInformation> list = new ArrayList<>(data.values());
                setAppInformations(user, list, new SetDataSourceCallback<List<AppInformation>>() {

                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<AppInformation> data) {
                        // The caller gets a copy of the cache just rebuilt from the list the local
                        // source reported, not the remote map itself.
                        callback.onLoaded(new HashMap<String, AppInformation>(mCachedAppInformations));
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // If the remote source has nothing, the local source is asked instead, even when
                // the cache was marked dirty, and its answer goes straight to the caller.
                mLocalDataSource.getAppInformations(user, callback);
            }
        });
    }

    @Override
    public void getAppConfigInformation(OldUser user, final GetDataSourceCallback<AppConfigInformation> callback) {
        getAppInformations(user, new GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(Map<String, AppInformation> data) {
                // A missing APP_CONFIG entry is reported as unavailable; otherwise its stored JSON
                // string is parsed into an AppConfigInformation.
                AppInformation appInformation = data.get("APP_CONFIG");

                if (appInformation != null) {
                    callback.onLoaded(JsonUtil.fromJson(appInformation.getValue(), AppConfigInformation.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAppInformations(OldUser user, final GetDataSourceCallback<Map<String, AppInformation>> callback) {
        // A copy is handed out so a caller changing the map cannot alter the cache.
        if (mCachedAppInformations != null) {
            callback.onLoaded(new HashMap<String, AppInformation>(mCachedAppInformations));
            return;
        }

        if (mCacheIsDirty) {
            getAppInformationsFromRemoteDataSource(user, callback);
        } else {
            // Local results are passed through without being stored in the cache. Until a remote
            // load or setAppInformations fills the cache, each read goes to the local source
            // again.
            mLocalDataSource.getAppInformations(user, new GetDataSourceCallback<Map<String, AppInformation>>() {
                @Override
                public void onLoaded(Map<String, AppInformation> data) {
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    // The remote source is asked only when the local source has nothing.
                    getAppInformationsFromRemoteDataSource(user, callback);
                }
            });
        }
    }

    @Override
    public void getAppNearbyOptionInformation(OldUser user, final GetDataSourceCallback<AppNearbyOptionInformation> callback) {
        getAppInformations(user, new GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(Map<String, AppInformation> data) {
                // Same lookup as the config getter, using the APP_NEARBY_OPTIONS entry and its own
                // target class.
                AppInformation appInformation = data.get("APP_NEARBY_OPTIONS");
                if (appInformation != null) {
                    callback.onLoaded(JsonUtil.fromJson(appInformation.getValue(), AppNearbyOptionInformation.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAppNoticeInformation(OldUser user, final GetDataSourceCallback<AppNoticeInformation> callback) {
        getAppInformations(user, new GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(Map<String, AppInformation> data) {
                AppInformation appInformation = data.get("APP_NOTICE");
                if (appInformation != null) {
                    callback.onLoaded(JsonUtil.fromJson(appInformation.getValue(), AppNoticeInformation.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAppUserOptionsInformation(OldUser user, final GetDataSourceCallback<AppUserOptionsInformation> callback) {
        getAppInformations(user, new GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(Map<String, AppInformation> data) {
                AppInformation appInformation = data.get("APP_USER_OPTIONS");
                if (appInformation != null) {
                    callback.onLoaded(JsonUtil.fromJson(appInformation.getValue(), AppUserOptionsInformation.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAppVersionInformation(OldUser user, final GetDataSourceCallback<AppVersionInformation> callback) {
        getAppInformations(user, new GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(Map<String, AppInformation> data) {
                AppInformation appInformation = data.get("APP_VERSION");
                if (appInformation != null) {
                    callback.onLoaded(JsonUtil.fromJson(appInformation.getValue(), AppVersionInformation.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {
        // Dropping the cache and setting the dirty flag together makes the next getAppInformations
        // skip both the cache and the local source and start with the remote one.
        mCacheIsDirty = true;

        mCachedAppInformations = null;
    }

    @Override
    public void setAppInformation(OldUser user, final AppInformation appInformation,
                                  final SetDataSourceCallback<AppInformation> callback) {
        // The local source is written first; the cache is touched only once that write reports
        // success.
        mLocalDataSource.setAppInformation(user, appInformation, new SetDataSourceCallback<AppInformation>() {
            @Override
            public void onUpdated(AppInformation data) {
                // An empty cache is left empty rather than started with one entry, so a later read
                // still loads the full set. A filled cache has the entry added, or replaced under
                // its key.
                if (mCachedAppInformations != null) {
                    mCachedAppInformations.put(data.getKey(), data);
                }
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setAppInformations(OldUser user, List<AppInformation> appInformations,
                                   final SetDataSourceCallback<List<AppInformation>> callback) {
        mLocalDataSource.setAppInformations(user, appInformations, new SetDataSourceCallback<List<AppInformation>>() {
            @Override
            public void onUpdated(List<AppInformation> data) {
                // Entries are keyed by getKey, so duplicate keys collapse to the last one. For
                // example, a list holding an APP_NOTICE entry twice keeps only the second.
                Map<String, AppInformation> map = new HashMap<>();
                for (AppInformation appInformation : data) {
                    map.put(appInformation.getKey(), appInformation);
                }

                // The cache is replaced wholesale by what the local source reports, and is treated
                // as clean again.
                mCacheIsDirty = false;
                mCachedAppInformations = map;

                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                // A failed write marks the cache dirty so that the next read missing the cache
                // goes to the remote source. An existing cache is not cleared and keeps answering
                // reads.
                mCacheIsDirty = true;
                callback.onError();
            }
        });
    }
}
