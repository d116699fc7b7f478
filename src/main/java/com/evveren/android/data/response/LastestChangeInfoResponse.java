/*
 * Packs the title, version number and section list into a new LatestChangeInfo on each call to
 * getLastestChangeInfo, passing the list reference through unchanged.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.LatestChangeInfo;
import com.evveren.android.data.SectionEntity;

import java.util.List;

public class LastestChangeInfoResponse {
    private String title;

    private int version;
    private List<SectionEntity> sections;

    public LatestChangeInfo getLastestChangeInfo() {
        return new LatestChangeInfo(title, version, sections);
    }
}
