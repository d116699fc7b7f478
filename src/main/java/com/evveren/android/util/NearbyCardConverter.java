/*
 * Converts a NearbyCardUser to a GoddessUser by serializing it to JSON and parsing that JSON as
 * the other type.
 */
package com.evveren.android.util;

import com.evveren.android.data.GoddessUser;
import com.evveren.android.data.NearbyCardUser;

public class NearbyCardConverter {
    public static GoddessUser toGoddessUser(NearbyCardUser nearbyCardUser) {
        return JsonUtil.convert(JsonUtil.toJson(nearbyCardUser), GoddessUser.class);
    }
}
