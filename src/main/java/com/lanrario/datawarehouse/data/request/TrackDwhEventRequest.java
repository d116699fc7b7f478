/*
 * Gson request body that carries a batch of events under the JSON key "events". Each DwhEventItem
 * field maps to a snake_case JSON key through @SerializedName, so the JSON names come from the
 * annotations and not from the Java field names. The classes have setters but no getters. Items
 * are filled field by field, collected into a list and attached with setEvents before the object
 * is serialized.
 */
package com.lanrario.datawarehouse.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TrackDwhEventRequest {
    @SerializedName("events")
    private List<DwhEventItem> mEvents;

    /**
     * Keeps the caller's list reference, not a copy, so changes made to that list before
     * serialization appear in the output.
     */
    public void setEvents(List<DwhEventItem> events) {
        this.mEvents = events;
    }

    /**
     * One event record. Renaming a Java field leaves the JSON unchanged, while changing an
     * annotation value changes the key the event is sent under.
     */
    public static class DwhEventItem {

        @SerializedName("app_id")
        private String appId;
        /**
         * The primitive long and int fields default to 0 when their setters are never called, and
         * Gson writes them as 0 instead of leaving them out as it does null object fields.
         */
        @SerializedName("event_ts")
        private long at;
        @SerializedName("attributes")
        private Map<String, String> attributes;
        @SerializedName("data_version")
        private String dataVersion;
        @SerializedName("event")
        private String eventName;
        @SerializedName("log_source")
        private String logSource;
        @SerializedName("loop_id")
        private int loopId;
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("event_upload_ts")
        private long uploadTime;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_properties")
        private Map<String, String> userProperties;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAt(long at) {
            this.at = at;
        }

        public void setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public void setDataVersion(String dataVersion) {
            this.dataVersion = dataVersion;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setLogSource(String logSource) {
            this.logSource = logSource;
        }

        public void setLoopId(int loopId) {
            this.loopId = loopId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setUploadTime(long uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserProperties(Map<String, String> userProperties) {
            this.userProperties = userProperties;
        }
    }
}
