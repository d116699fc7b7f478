/*
 * Maps an integer network type code to a value from OffsetTable.offsets, picking one of four
 * switch tables. The choice depends on whether the active network is Wi-Fi and whether DeviceInfo
 * reports a high-end device. isWifiConnected reaches the system ConnectivityManager through the
 * application singleton, so both methods need CCApplication to have an instance. Codes 1 to 5 and
 * 7 to 9 have their own cases, and any other code, 6 included, falls to the table's default.
 */
package com.evveren.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evveren.android.CCApplication;
import com.evveren.android.OffsetTable;

public class NetworkTypeMapper {

    // Picks a table entry by the given type, the Wi-Fi state and the device class.
    public static int mapTypeToIndex(final int networkType) {
        // Every branch assigns index, so the initial 0 is always overwritten; offsets must have at
        // least 11 entries because index 10 is read.
        int index = 0;
        if (isWifiConnected()) {
            if (DeviceInfo.isHighEndDevice()) {
                // Wi-Fi on a high-end device: code 1 takes offsets[7], and unknown codes take
                // offsets[6], the same entry as code 2.
                switch (networkType) {
                    case 1:
                        index = OffsetTable.offsets[7];
                        break;
                    case 2:
                        index = OffsetTable.offsets[6];
                        break;
                    case 3:
                        index = OffsetTable.offsets[4];
                        break;
                    case 4:
                        index = OffsetTable.offsets[3];
                        break;
                    case 5:
                        index = OffsetTable.offsets[2];
                        break;
                    case 7:
                        // Code 7 reads offsets[8] only in this table; the other three tables use
                        // offsets[10].
                        index = OffsetTable.offsets[8];
                        break;
                    case 8:
                        index = OffsetTable.offsets[9];
                        break;
                    case 9:
                        index = OffsetTable.offsets[1];
                        break;
                    default:
                        index = OffsetTable.offsets[6];
                        break;
                }
            } else {
                // Wi-Fi on other devices: codes 1 and 2 share offsets[4] with the default, and
                // codes 5 and 9 share offsets[1].
                switch (networkType) {
                    case 1:
                        index = OffsetTable.offsets[4];
                        break;
                    case 2:
                        index = OffsetTable.offsets[4];
                        break;
                    case 3:
                        index = OffsetTable.offsets[3];
                        break;
                    case 4:
                        index = OffsetTable.offsets[2];
                        break;
                    case 5:
                        index = OffsetTable.offsets[1];
                        break;
                    case 7:
                        index = OffsetTable.offsets[10];
                        break;
                    case 8:
                        index = OffsetTable.offsets[9];
                        break;
                    case 9:
                        index = OffsetTable.offsets[1];
                        break;
                    default:
                        index = OffsetTable.offsets[4];
                        break;
                }
            }
        } else {
            // Not on Wi-Fi, which includes having no active network. For code 1, a high-end device
            // gets offsets[6] here, where on Wi-Fi it got offsets[7].
            if (DeviceInfo.isHighEndDevice()) {
                switch (networkType) {
                    case 1:
                        index = OffsetTable.offsets[6];
                        break;
                    case 2:
                        index = OffsetTable.offsets[4];
                        break;
                    case 3:
                        index = OffsetTable.offsets[4];
                        break;
                    case 4:
                        index = OffsetTable.offsets[3];
                        break;
                    case 5:
                        index = OffsetTable.offsets[2];
                        break;
                    case 7:
                        index = OffsetTable.offsets[10];
                        break;
                    case 8:
                        index = OffsetTable.offsets[9];
                        break;
                    case 9:
                        index = OffsetTable.offsets[1];
                        break;
                    default:
                        // offsets[5] is used by no other case in any of the four tables.
                        index = OffsetTable.offsets[5];
                        break;
                }
            } else {
                // Codes 4, 5 and 9 share offsets[1] here. In all four tables, code 8 maps to
                // offsets[9] and code 9 to offsets[1].
                switch (networkType) {
                    case 1:
                        index = OffsetTable.offsets[4];
                        break;
                    case 2:
                        index = OffsetTable.offsets[3];
                        break;
                    case 3:
                        index = OffsetTable.offsets[2];
                        break;
                    case 4:
                        index = OffsetTable.offsets[1];
                        break;
                    case 5:
                        index = OffsetTable.offsets[1];
                        break;
                    case 7:
                        index = OffsetTable.offsets[10];
                        break;
                    case 8:
                        index = OffsetTable.offsets[9];
                        break;
                    case 9:
                        index = OffsetTable.offsets[1];
                        break;
                    default:
                        index = OffsetTable.offsets[4];
                        break;
                }
            }
        }
        return index;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) CCApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // Wi-Fi; only the active network's type is checked.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
