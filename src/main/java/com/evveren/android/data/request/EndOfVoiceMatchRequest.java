/*
 * Builds the report sent when a voice match ends. It has the same top-level layout as the video
 * end-of-match request, except that it uses voice_connected and has no match_duration or has_face.
 * A MatchEvent may be attached under match_event. Primitive fields that are not set are sent as 0
 * or false, and strings stay null.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class EndOfVoiceMatchRequest extends BaseRequest {

    @SerializedName("stop_reason")
    private String stopReason;

    @SerializedName("timezone")
    private int timezone;

    @SerializedName("voice_connected")
    private boolean isVoiceConnected;

    @SerializedName("was_reported")
    private boolean wasReported;

    @SerializedName("was_skipped")
    private boolean wasSkipped;

    @SerializedName("match_event")
    private MatchEvent mMatchEvent;

    /**
     * A separate class from EndOfMatchRequest.MatchEvent that has only that class's first seven
     * keys. An instance of one cannot be passed to the other's setMatchEvent.
     */
    public static class MatchEvent {
        @SerializedName("skip")
        private int skip;

        @SerializedName("ban")
        private int ban;

        @SerializedName("user_suspicious")
        private int userSuspicious;

        @SerializedName("gender_option")
        private String genderOption;

        @SerializedName("matched_ids")
        private String matchedIds;

        @SerializedName("room_id")
        private String roomId;

        /**
         * The only duration in the voice report, since the outer request has none.
         */
        @SerializedName("duration")
        private long duration;

        public void setBan(int ban) {
            this.ban = ban;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setGenderOption(String genderOption) {
            this.genderOption = genderOption;
        }

        public void setMatchedIds(String matchedIds) {
            this.matchedIds = matchedIds;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setSkip(int skip) {
            this.skip = skip;
        }

        public void setUserSuspicious(int userSuspicious) {
            this.userSuspicious = userSuspicious;
        }

    }


    public void setMatchEvent(MatchEvent matchEvent) {
        mMatchEvent = matchEvent;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /**
     * Writes the field sent as voice_connected.
     */
    public void setVoiceConnected(boolean voiceConnected) {
        isVoiceConnected = voiceConnected;
    }

    public void setWasReported(boolean wasReported) {
        this.wasReported = wasReported;
    }

    public void setWasSkipped(boolean wasSkipped) {
        this.wasSkipped = wasSkipped;
    }
}
