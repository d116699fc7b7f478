/*
 * Declares reading and writing a user's VideoMatchOption; the setter also takes an extra boolean
 * flag alongside the new option.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.VideoMatchOption;

public interface VideoMatchOptionDataSource extends BaseDataSource {
    void get(OldUser user, GetDataSourceCallback<VideoMatchOption> getDataSourceCallback);

    void set(OldUser user, VideoMatchOption videoMatchOption, boolean flag, SetDataSourceCallback<VideoMatchOption> setDataSourceCallback);
}
