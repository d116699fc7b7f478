/*
 * Holds the reply to a version check: the latest version string and two update rules, forced and
 * recommended. Each rule is a VersionUpdate with a version list, a minimum version, a description
 * and display entries. The outer convert builds an AppVersionInformation and passes each rule
 * through VersionUpdate.convert, so the model gets converted rule objects, never these response
 * objects. VersionUpdate defines equality on versions, minVersion and description only.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.AppVersionInformation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppVersionInfoResponse {
    @SerializedName("current_version")
    private String latestVersion;
    @SerializedName("forced_update")
    private VersionUpdate forcedVersionUpdate;
    @SerializedName("recommend_update")
    private VersionUpdate recommendVersionUpdate;

    /**
     * Both update objects must be present. VersionUpdate.convert reads its argument's getters
     * without a null check, so a reply missing "forced_update" or "recommend_update" would throw
     * NullPointerException here.
     */
    public static AppVersionInformation convert(GetAppVersionInfoResponse appVersionInfoResponse) {
        AppVersionInformation appVersionInformation = new AppVersionInformation();
        appVersionInformation.setLatestVersion(appVersionInfoResponse.getLatestVersion());
        appVersionInformation.setForcedVersionUpdate(VersionUpdate.convert(appVersionInfoResponse.getForcedVersionUpdate()));
        appVersionInformation.setRecommendVersionUpdate(VersionUpdate.convert(appVersionInfoResponse.getRecommendVersionUpdate()));
        return appVersionInformation;
    }

    public VersionUpdate getForcedVersionUpdate() {
        return this.forcedVersionUpdate;
    }

    public String getLatestVersion() {
        return this.latestVersion;
    }

    public VersionUpdate getRecommendVersionUpdate() {
        return this.recommendVersionUpdate;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetAppVersionInfoResponse{latestVersion=");
        sb.append(this.latestVersion);
        sb.append(", forcedVersionUpdate=");
        sb.append(this.forcedVersionUpdate);
        sb.append(", recommendVersionUpdate=");
        sb.append(this.recommendVersionUpdate);
        sb.append('}');
        return sb.toString();
    }

    /**
     * One update rule as sent by the server, mirrored field for field by
     * AppVersionInformation.VersionUpdate.
     */
    public static class VersionUpdate {

        @SerializedName("description")
        private String description;
        @SerializedName("display")
        private List<DisplayInfo> displayInfos;
        @SerializedName("min_version")
        private String minVersion;
        @SerializedName("versions")
        private List<String> versions;

        /**
         * One display entry for the update prompt. Gson fills the Object-typed value by its JSON
         * shape: a string becomes a String, a number a Double, an array a List and an object a
         * map. Readers must therefore check the type against the three TYPE constants before
         * casting.
         */
        public static class DisplayInfo {
            public static final String TYPE_IMAGE = "image";
            public static final String TYPE_LIST = "list";
            public static final String TYPE_TEXT = "text";
            @SerializedName("type")
            public String type;
            @SerializedName("value")
            public Object value;

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("DisplayInfo{type='");
                sb.append(this.type);
                sb.append('\'');
                sb.append(", value=");
                sb.append(this.value);
                sb.append('}');
                return sb.toString();
            }
        }

        /**
         * Passes each getter result straight to the matching setter, so the lists handed to the
         * model are these same list objects. A null versionUpdate throws on the first getter.
         */
        public static AppVersionInformation.VersionUpdate convert(VersionUpdate versionUpdate) {
            AppVersionInformation.VersionUpdate converted = new AppVersionInformation.VersionUpdate();
            converted.setVersions(versionUpdate.getVersions());
            converted.setMinVersion(versionUpdate.getMinVersion());
            converted.setDescription(versionUpdate.getDescription());
            converted.setDisplayInfos(versionUpdate.getDisplayInfos());
            return converted;
        }

        /**
         * Uses getClass rather than instanceof, so a subclass instance never equals a
         * VersionUpdate. displayInfos is ignored, so two rules that differ only in display entries
         * compare equal. z starts true, which makes two null descriptions count as equal.
         */
        @Override
        public boolean equals(Object obj) {
            boolean z = true;
            if (this == obj) {
                return true;
            }
            if (obj != null && VersionUpdate.class == obj.getClass()) {
                VersionUpdate versionUpdate = (VersionUpdate) obj;
                List<String> list = this.versions;
                if (list == null ? versionUpdate.versions != null : !list.equals(versionUpdate.versions)) {
                    return false;
                }
                String str = this.minVersion;
                if (str == null ? versionUpdate.minVersion != null : !str.equals(versionUpdate.minVersion)) {
                    return false;
                }
                String thisDescription = this.description;
                String otherDescription = versionUpdate.description;
                if (thisDescription != null) {
                    z = thisDescription.equals(otherDescription);
                } else if (otherDescription != null) {
                    z = false;
                }
                return z;
            }
            return false;
        }

        public String getDescription() {
            return this.description;
        }

        public List<DisplayInfo> getDisplayInfos() {
            return this.displayInfos;
        }

        public String getMinVersion() {
            return this.minVersion;
        }

        public List<String> getVersions() {
            return this.versions;
        }

        /**
         * Matches equals by hashing the same three fields, with null counted as 0; the result
         * works out to h(versions)*961 + h(minVersion)*31 + h(description), wrapping on int
         * overflow. Example: only minVersion "2" set gives "2".hashCode() (50) times 31 = 1550.
         */
        @Override
        public int hashCode() {
            int i = 0;
            List<String> list = this.versions;
            int hashCode = (list != null ? list.hashCode() : 0) * 31;
            String str = this.minVersion;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            String thisDescription = this.description;
            if (thisDescription != null) {
                i = thisDescription.hashCode();
            }
            return hashCode2 + i;
        }

        /**
         * Leaves out displayInfos, so the log line shows only the fields that equals compares.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("VersionUpdate{versions=");
            sb.append(this.versions);
            sb.append(", minVersion='");
            sb.append(this.minVersion);
            sb.append('\'');
            sb.append(", description='");
            sb.append(this.description);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
