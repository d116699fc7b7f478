/*
 * Carries a version number and a list of launch notices and converts them to and from a stored
 * AppInformation record keyed "APP_NOTICE". convert parses the record's JSON value and
 * getAppInformation writes it back, so the two form a round trip over the same fields.
 */
package com.evveren.android.data;

import com.evveren.android.util.JsonUtil;

import java.util.List;

public class AppNoticeInformation {
    private long version;
    private List<AppLaunchNoticeInformation> launchNoticeList;

    public static AppNoticeInformation convert(AppInformation appInformation) {
        // The argument is dereferenced with no null check, so a null AppInformation throws
        // NullPointerException here.
        return JsonUtil.fromJson(appInformation.getValue(), AppNoticeInformation.class);
    }

    public AppInformation getAppInformation() {
        return new AppInformation("APP_NOTICE", JsonUtil.toJson(this));
    }

    public List<AppLaunchNoticeInformation> getLaunchNoticeList() {
        return launchNoticeList;
    }

    public long getVersion() {
        return version;
    }

    public void setLaunchNoticeList(List<AppLaunchNoticeInformation> launchNoticeList) {
        this.launchNoticeList = launchNoticeList;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "AppNoticeInformation{" +
                "version=" + version +
                ", LaunchNoticeList='" + launchNoticeList + '\'' +
                '}';
    }
}
