/*
 * Contract for match preferences per user. It holds a String-keyed map of NewMatchOption entries,
 * separate voice, online and nearby option objects, and a discover mode String. Each kind has a
 * getter and a setter that answer through callbacks, and setNewMatchOptions writes many
 * NewMatchOption entries at once.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.NearbyOption;
import com.evveren.android.data.NewMatchOption;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;

import java.util.List;
import java.util.Map;

public interface NewMatchOptionDataSource extends BaseDataSource {

    /**
     * The read side returns a map while the bulk write takes a list, so the key for each entry is
     * assigned by the implementation.
     */
    void getNewMatchOption(OldUser currentUser, GetDataSourceCallback<Map<String, NewMatchOption>> callback);

    void getVoiceOption(OldUser currentUser, GetDataSourceCallback<VoiceOption> callback);

    void getOnlineOption(OldUser currentUser, GetDataSourceCallback<OnlineOption> callback);

    void getNearbyOption(OldUser currentUser, GetDataSourceCallback<NearbyOption> callback);

    /**
     * Discover mode is a bare String, and this interface puts no limit on its values.
     */
    void getDiscoverMode(OldUser currentUser, GetDataSourceCallback<String> callback);

    void setNewMatchOption(OldUser currentUser, NewMatchOption newMatchOption, SetDataSourceCallback<NewMatchOption> callback);

    void setVoiceOption(OldUser currentUser, VoiceOption newMatchOption, SetDataSourceCallback<VoiceOption> callback);

    void setOnlineOption(OldUser currentUser, OnlineOption newMatchOption, SetDataSourceCallback<OnlineOption> callback);

    void setNearbyOption(OldUser currentUser, NearbyOption newMatchOption, SetDataSourceCallback<NearbyOption> callback);

    void setDiscoverMode(OldUser currentUser, String discoverMode, SetDataSourceCallback<String> callback);

    /**
     * Reports the whole written list back through onUpdated.
     */
    void setNewMatchOptions(OldUser currentUser, List<NewMatchOption> newOptionList, SetDataSourceCallback<List<NewMatchOption>> callback);

}
