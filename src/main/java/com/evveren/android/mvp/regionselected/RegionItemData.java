/*
 * Holds one region entry: a code, a display name and an integer flag, each read through a getter.
 * Two entries are equal only when all three values match.
 */
package com.evveren.android.mvp.regionselected;

import java.util.Objects;

public class RegionItemData {

    private String regionCode;

    private String regionName;

    private int regionFlag;

    public String getRegionCode() {
        return regionCode;
    }

    public int getRegionFlag() {
        return regionFlag;
    }

    public String getRegionName() {
        return regionName;
    }

    @Override
    public boolean equals(Object regionItemdata) {
        if (this == regionItemdata) {
            return true;
        }
        // The exact-class test means a subclass instance never equals a RegionItemData, even when
        // all three fields are the same.
        if (regionItemdata == null || RegionItemData.class != regionItemdata.getClass()) {
            return false;
        }
        RegionItemData that = (RegionItemData) regionItemdata;
        // Objects.equals treats two null codes or two null names as equal, so entries with missing
        // text can still match.
        return regionFlag == that.regionFlag
                && Objects.equals(regionCode, that.regionCode)
                && Objects.equals(regionName, that.regionName);
    }

    @Override
    public String toString() {
        return "RegionItemdata{"
                + "regionCode='" + regionCode + '\''
                + ", regionName='" + regionName + '\''
                + ", regionFlagRes=" + regionFlag
                + '}';
    }
}
