/*
 * Serves match options from three tiers: an in-memory map keyed by option name, a local source and
 * a remote source. getNewMatchOption picks the tier, and the per-type getters read one key from
 * its result and convert the stored option text into a typed object. A remote load is written
 * through setNewMatchOptions, which saves locally and then rebuilds the memory map. The per-type
 * setters write to the remote source first, then to the local one, and then patch the memory map
 * if it exists. mCacheIsDirty and mCachedMatchOptions are shared by all of these, and refresh
 * resets both so the next read goes to the remote source.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.NearbyOption;
import com.evveren.android.data.NewMatchOption;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.NewMatchOptionDataSource;
import com.evveren.android.data.source.local.NewMatchOptionRemoteDataSource;
import com.evveren.android.data.source.remote.NewMatchOptionLocalDataSource;
import com.evveren.android.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewMatchOptionRepository implements NewMatchOptionDataSource {
    private static final Logger logger = LoggerFactory.getLogger(NewMatchOptionRepository.class);
    private NewMatchOptionRemoteDataSource mRemoteDataSource;
    private NewMatchOptionLocalDataSource mLocalDataSource;
    /**
     * Option name to option, or null when nothing has been loaded yet or after refresh. Only a
     * successful setNewMatchOptions fills it, and the per-type setters update it in place when it
     * is not null.
     */
    private Map<String, NewMatchOption> mCachedMatchOptions;
    /**
     * When true, getNewMatchOption skips the local source and asks the remote one. refresh and a
     * failed local save set it, and a successful local save clears it.
     */
    private boolean mCacheIsDirty = false;

    /**
     * The memory map starts null and the flag starts false, so the first read is served by the
     * local source.
     */
    public NewMatchOptionRepository(NewMatchOptionRemoteDataSource remoteDataSource,
        NewMatchOptionLocalDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Loads from the remote source and, on success, stores the result locally and in memory before
     * answering the caller.
     */
    private void getNewMatchOptionFromRemote(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        mRemoteDataSource.getNewMatchOption(currentUser,
            new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
                @Override
                public void onDataNotAvailable() {
                    // With no remote data the local source answers the caller directly, so this
                    // path leaves the memory map unset.
                    mLocalDataSource.getNewMatchOption(currentUser, callback);
                }

                @Override
                public void onLoaded(Map<String, NewMatchOption> matchOptions) {
                    // The map's keys are dropped here, and setNewMatchOptions rebuilds them from
                    // each option's name.
                    List<NewMatchOption> optionList = new ArrayList<>(matchOptions.values());
                    setNewMatchOptions(currentUser, optionList, new BaseDataSource.SetDataSourceCallback<List<NewMatchOption>>() {
                        @Override
                        public void onError() {
                            // A failed local save is reported as no data, even though the remote
                            // load succeeded.
                            callback.onDataNotAvailable();
                        }

                        @Override
                        public void onUpdated(List<NewMatchOption> bean) {
                            // The caller receives a copy of the cache map that
                            // setNewMatchOptions just rebuilt, not the remote map.
                            callback.onLoaded(new HashMap<>(mCachedMatchOptions));
                        }
                    });
                }
            });
    }

    /**
     * Lookup order is the memory map, then the remote source if the flag is dirty, otherwise the
     * local source with the remote one as fallback. For example, after refresh the map is null and
     * the flag true, so the call goes straight to the remote source.
     */
    @Override
    public void getNewMatchOption(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        if (mCachedMatchOptions != null) {
            // Callers get a copy, so changes they make do not reach the shared map that the
            // setters patch.
            Map<String, NewMatchOption> optionMap = new HashMap<>(mCachedMatchOptions);
            logger.debug("getNewMatchOption from memory {}", optionMap);
            callback.onLoaded(optionMap);
            return;
        }

        if (mCacheIsDirty) {
            getNewMatchOptionFromRemote(currentUser, callback);
            return;
        } else {
            // A local hit is passed on without filling the memory map, so later calls read the
            // local source again until a remote load or setNewMatchOptions succeeds.
            mLocalDataSource.getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
                @Override
                public void onLoaded(Map<String, NewMatchOption> matchOptions) {
                    callback.onLoaded(matchOptions);
                }

                @Override
                public void onDataNotAvailable() {
                    // A local miss falls through to the remote source, whose own miss then tries
                    // the local source once more.
                    getNewMatchOptionFromRemote(currentUser, callback);
                }
            });
        }
    }

    /**
     * Reads the whole option map through getNewMatchOption and picks one entry. A missing entry
     * and an unavailable map both end in onDataNotAvailable.
     */
    @Override
    public void getNearbyOption(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<NearbyOption> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, NewMatchOption> matchOptions) {
                NewMatchOption matchOption = matchOptions.get("NEARBY_OPTION");
                if (matchOption != null) {
                    // The stored option is text that JsonUtil.convert turns into a NearbyOption.
                    // The online and voice getters below do the same with their own key and type.
                    callback.onLoaded(JsonUtil.convert(matchOption.getOption(), NearbyOption.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getDiscoverMode(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<String> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, NewMatchOption> matchOptions) {
                // The discover mode is kept as the raw option text and handed back without
                // conversion.
                NewMatchOption matchOption = matchOptions.get("DISCOVER_MODE");
                if (matchOption != null) {
                    callback.onLoaded(matchOption.getOption());
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getOnlineOption(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<OnlineOption> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, NewMatchOption> matchOptions) {
                NewMatchOption matchOption = matchOptions.get("ONLINE_OPTION");
                if (matchOption != null) {
                    callback.onLoaded(JsonUtil.convert(matchOption.getOption(), OnlineOption.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getVoiceOption(final OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<VoiceOption> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, NewMatchOption> matchOptions) {
                NewMatchOption matchOption = matchOptions.get("VOICE_OPTION");
                if (matchOption != null) {
                    callback.onLoaded(JsonUtil.convert(matchOption.getOption(), VoiceOption.class));
                } else {
                    callback.onDataNotAvailable();
                }

            }
        });
    }

    @Override
    public void setNewMatchOption(final OldUser currentUser,
        final NewMatchOption newMatchOption, final BaseDataSource.SetDataSourceCallback<NewMatchOption> callback) {
    }

    /**
     * Saves the list locally, and only on success replaces the whole memory map with one built
     * from the saved list.
     */
    @Override
    public void setNewMatchOptions(final OldUser currentUser,
        final List<NewMatchOption> newMatchOptions,
        final BaseDataSource.SetDataSourceCallback<List<NewMatchOption>> callback) {
        mLocalDataSource.setNewMatchOptions(currentUser, newMatchOptions,
            new BaseDataSource.SetDataSourceCallback<List<NewMatchOption>>() {
                @Override
                public void onError() {
                    // Marking the cache dirty makes the next uncached read go to the remote source
                    // instead of the local one.
                    mCacheIsDirty = true;
                    callback.onError();
                }

                @Override
                public void onUpdated(List<NewMatchOption> bean) {
                    // Keys are option names, and if two options share a name the later one in the
                    // list wins. So a list of three options with one repeated name gives a map of
                    // two.
                    Map<String, NewMatchOption> matchOptionMap = new HashMap();
                    for (NewMatchOption newOption : bean) {
                        matchOptionMap.put(newOption.getOptionName(), newOption);
                    }
                    mCacheIsDirty = false;
                    // The flag is cleared and the map swapped in before the caller is told, so a
                    // read made from inside onUpdated sees the new map.
                    mCachedMatchOptions = matchOptionMap;
                    callback.onUpdated(bean);
                }
            });
    }

    /**
     * Writes to the remote source first and the local one second. Either failure reaches the
     * caller as onError, and the memory map changes only after both succeed.
     */
    @Override
    public void setDiscoverMode(final OldUser currentUser, final String discoverMode,
        final BaseDataSource.SetDataSourceCallback<String> callback) {
        mRemoteDataSource.setDiscoverMode(currentUser, discoverMode, new BaseDataSource.SetDataSourceCallback<String>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(String bean) {
                // The remote result is wrapped under the same DISCOVER_MODE key that
                // getDiscoverMode reads.
                NewMatchOption newMatchOption = new NewMatchOption("DISCOVER_MODE",
                    bean);
                mLocalDataSource.setNewMatchOption(currentUser, newMatchOption,
                    new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
                        @Override
                        public void onError() {
                            callback.onError();
                        }

                        @Override
                        public void onUpdated(NewMatchOption option) {
                            // When the memory map is null no entry is added, so the map is never
                            // started from a single option.
                            if (mCachedMatchOptions != null) {
                                mCachedMatchOptions.put(option.getOptionName(), option);
                            }
                            // The caller gets the saved option's text, not the value it passed in.
                            callback.onUpdated(option.getOption());
                        }
                    });
            }
        });

    }

    @Override
    public void setNearbyOption(final OldUser currentUser, final NearbyOption matchOption,
        final BaseDataSource.SetDataSourceCallback<NearbyOption> callback) {
        // Follows the same remote, then local, then memory order as setDiscoverMode. The option
        // written locally comes from the remote result, not from the argument.
        mRemoteDataSource.setNearbyOption(currentUser, matchOption, new BaseDataSource.SetDataSourceCallback<NearbyOption>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(NearbyOption bean) {
                NewMatchOption newMatchOption = bean.getNewMatchOption();
                mLocalDataSource.setNewMatchOption(currentUser, newMatchOption,
                    new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
                        @Override
                        public void onError() {
                            callback.onError();
                        }

                        @Override
                        public void onUpdated(NewMatchOption option) {
                            if (mCachedMatchOptions != null) {
                                mCachedMatchOptions.put(option.getOptionName(), option);
                            }
                            // The saved option is turned back into a NearbyOption for the caller.
                            callback.onUpdated(NearbyOption.convert(option));
                        }
                    });
            }
        });

    }

    @Override
    public void setOnlineOption(final OldUser currentUser, final OnlineOption matchOption,
        final BaseDataSource.SetDataSourceCallback<OnlineOption> callback) {
        // Same flow as setNearbyOption, for the online option.
        mRemoteDataSource.setOnlineOption(currentUser, matchOption, new BaseDataSource.SetDataSourceCallback<OnlineOption>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(OnlineOption bean) {
                NewMatchOption newMatchOption = bean.getNewMatchOption();
                mLocalDataSource.setNewMatchOption(currentUser, newMatchOption,
                    new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
                        @Override
                        public void onError() {
                            callback.onError();
                        }

                        @Override
                        public void onUpdated(NewMatchOption option) {
                            if (mCachedMatchOptions != null) {
                                mCachedMatchOptions.put(option.getOptionName(), option);
                            }
                            callback.onUpdated(OnlineOption.convert(option));
                        }
                    });
            }
        });

    }

    @Override
    public void setVoiceOption(final OldUser currentUser, final VoiceOption matchOption,
        final BaseDataSource.SetDataSourceCallback<VoiceOption> callback) {
        // Same flow as setNearbyOption, for the voice option.
        mRemoteDataSource.setVoiceOption(currentUser, matchOption, new BaseDataSource.SetDataSourceCallback<VoiceOption>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(VoiceOption bean) {
                NewMatchOption newMatchOption = bean.getNewMatchOption();
                mLocalDataSource.setNewMatchOption(currentUser, newMatchOption,
                    new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
                        @Override
                        public void onError() {
                            callback.onError();
                        }

                        @Override
                        public void onUpdated(NewMatchOption option) {
                            if (mCachedMatchOptions != null) {
                                mCachedMatchOptions.put(option.getOptionName(), option);
                            }
                            callback.onUpdated(VoiceOption.convert(option));
                        }
                    });
            }
        });

    }

    /**
     * Drops the memory map and marks it dirty. The next getNewMatchOption or per-type getter then
     * goes to the remote source and, on success, rebuilds the map.
     */
    @Override
    public void refresh() {
        mCacheIsDirty = true;
        mCachedMatchOptions = null;
    }
}
