package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Voice counterpart of EndOfMatchRequest, without match duration or face fields.
 */
public class EndOfVoiceMatchRequest extends BaseRequest {

    @c_2("stop_reason")
    private String stopReason;

    @c_2("timezone")
    private int timezone;

    @c_2("voice_connected")
    private boolean isVoiceConnected;

    @c_2("was_reported")
    private boolean wasReported;

    @c_2("was_skipped")
    private boolean wasSkipped;

    @c_2("match_event")
    private MatchEvent mMatchEvent;

    /**
     * A different class from EndOfMatchRequest.MatchEvent despite the same name, and it has fewer
     * fields.
     */
    public static class MatchEvent {
        @c_2("skip")
        private int skip;

        @c_2("ban")
        private int ban;

        @c_2("user_suspicious")
        private int userSuspicious;

        @c_2("gender_option")
        private String genderOption;

        @c_2("matched_ids")
        private String matchedIds;

        @c_2("room_id")
        private String roomId;

        @c_2("duration")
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
