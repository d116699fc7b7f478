/*
 * Holds a title, an integer version and a list of sections, all set once through the constructor
 * with no setters. getSections returns the same list instance that was passed in, so changes made
 * through either reference are visible through the other.
 */
package com.evveren.android.data;

import java.util.List;

public class LatestChangeInfo {

    private String title;
    private int version;
    private List<SectionEntity> sections;

    public LatestChangeInfo(String title, int version, List<SectionEntity> sections) {
        this.title = title;
        this.version = version;
        this.sections = sections;
    }

    public List<SectionEntity> getSections() {
        return sections;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }
}
