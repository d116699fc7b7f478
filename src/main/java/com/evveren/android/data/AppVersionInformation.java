/*
 * Holds the latest version string and two update rules, forced and recommended, and stores them as
 * an AppInformation record keyed "APP_VERSION" through convert and getAppInformation. Each rule is
 * a VersionUpdate, whose shouldUpdate decides for a given app version string whether that rule
 * applies. To decide this, it first checks an explicit list of versions and then compares the
 * version with the rule's minimum, one dotted number at a time.
 */
package com.evveren.android.data;

import com.evveren.android.data.response.GetAppVersionInfoResponse;
import com.evveren.android.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppVersionInformation {
    private String latestVersion;
    private VersionUpdate forcedVersionUpdate;
    private VersionUpdate recommendVersionUpdate;

    public static AppVersionInformation convert(AppInformation appInformation) {
        return JsonUtil.fromJson(appInformation.getValue(), AppVersionInformation.class);
    }

    public AppInformation getAppInformation() {
        return new AppInformation("APP_VERSION", JsonUtil.toJson(this));
    }

    public VersionUpdate getForcedVersionUpdate() {
        return forcedVersionUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public VersionUpdate getRecommendVersionUpdate() {
        return recommendVersionUpdate;
    }

    public void setForcedVersionUpdate(VersionUpdate forcedVersionUpdate) {
        this.forcedVersionUpdate = forcedVersionUpdate;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setRecommendVersionUpdate(VersionUpdate recommendVersionUpdate) {
        this.recommendVersionUpdate = recommendVersionUpdate;
    }

    @Override
    public String toString() {
        return "AppVersionInformation{" +
                "latestVersion=" + latestVersion +
                ", forcedVersionUpdate=" + forcedVersionUpdate +
                ", recommendVersionUpdate=" + recommendVersionUpdate +
                '}';
    }

    /**
     * One update rule: a list of exact versions to update, a minimum version, a description and
     * the display entries, which reuse the DisplayInfo type from GetAppVersionInfoResponse.
     */
    public static class VersionUpdate {
        private List<String> versions;
        private String minVersion;
        private String description;
        private List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos;

        public String getDescription() {
            return description;
        }

        public List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> getDisplayInfos() {
            return displayInfos;
        }

        public String getMinVersion() {
            return minVersion;
        }

        public List<String> getVersions() {
            return versions;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayInfos(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos) {
            this.displayInfos = displayInfos;
        }

        public void setMinVersion(String minVersion) {
            this.minVersion = minVersion;
        }

        public void setVersions(List<String> versions) {
            this.versions = versions;
        }

        /**
         * 判断当前版本号是否需要升级
         *
         * @param version 当前版本号
         * @return 是否需要升级
         */
        public boolean shouldUpdate(String version) {
            // An exact match in the versions list forces true before any numeric comparison; a
            // null versions list throws NullPointerException here.
            if (versions.contains(version)) return true;
            //当前版本号与minVersion比较
            List<String> versionDepth = new ArrayList<>(Arrays.asList(version.split("\\.")));
            // Copied into ArrayLists because the lists returned by Arrays.asList have a fixed
            // size, and the loop below appends "0" padding.
            List<String> minVersionDepth = new ArrayList<>(Arrays.asList(minVersion.split("\\.")));
            int maxDepth = Math.max(versionDepth.size(), minVersionDepth.size());
            // Shorter versions are padded with "0", so "2" is treated as "2.0.0" when compared
            // with "2.0.1". Segments that are not decimal integers make Integer.valueOf throw
            // NumberFormatException.
            for (int index = 0; index < maxDepth; index++) {
                if (versionDepth.size() < index + 1) {
                    versionDepth.add("0");
                }
                if (minVersionDepth.size() < index + 1) {
                    minVersionDepth.add("0");
                }
                int currentVersionInt = Integer.valueOf(versionDepth.get(index));
                int minVersionInt = Integer.valueOf(minVersionDepth.get(index));
                int result = currentVersionInt - minVersionInt;
                // The first differing segment decides: for version "1.2" against minVersion
                // "1.2.1", segments 1-1 and 2-2 give 0, and the padded third segment gives 0-1=-1,
                // so the method returns true. For "1.3" against "1.2.9", the second segment gives
                // 3-2=1, so it returns false.
                if (result != 0) {
                    return result < 0;
                }
            }
            // Reached only when all segments are equal, as with "2.0" against "2", and then the
            // method reports that an update is needed.
            return true;
        }

        @Override
        public String toString() {
            return "VersionUpdate{" +
                    "versions=" + versions +
                    ", minVersion='" + minVersion + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
