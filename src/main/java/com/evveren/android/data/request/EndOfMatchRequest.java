package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Summary of a finished video match. The top level uses booleans, while the nested event uses int
 * flags for similar facts.
 */
public class EndOfMatchRequest extends BaseRequest {

    @c_2("stop_reason")
    private String stopReason;

    @c_2("timezone")
    private int timezone;

    /**
     * matchDuration and the event's duration are set separately, and nothing keeps them equal.
     */
    @c_2("match_duration")
    private long matchDuration;

    @c_2("video_connected")
    private boolean isVideoConnected;

    @c_2("was_reported")
    private boolean wasReported;

    @c_2("was_skipped")
    private boolean wasSkipped;

    @c_2("has_face")
    private boolean hasFace;

    /**
     * Null unless setMatchEvent is called, and the event is stored by reference.
     */
    @c_2("match_event")
    private MatchEvent mMatchEvent;

    /**
     * Every int flag defaults to 0 and every string to null when its setter is not called.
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

        /**
         * Matched ids are a single string, not a list, so the caller decides the joining format.
         */
        @c_2("matched_ids")
        private String matchedIds;

        @c_2("room_id")
        private String roomId;

        @c_2("duration")
        private long duration;

        @c_2("text_mode")
        private int textMode;

        @c_2("reaction")
        private String reaction;

        @c_2("request_type")
        private String requestType;

        @c_2("show_face")
        private int showFace;

        /**
         * friendRequested/friendRequest and friendAccepted/friendAccept are separate fields, and
         * setting one leaves its pair unchanged.
         */
        @c_2("friend_requested")
        private int friendRequested;

        @c_2("friend_request")
        private int friendRequest;

        @c_2("friend_accepted")
        private int friendAccepted;

        @c_2("friend_accept")
        private int friendAccept;

        public void setBan(int ban) {
            this.ban = ban;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFriendAccept(int friendAccept) {
            this.friendAccept = friendAccept;
        }

        public void setFriendAccepted(int friendAccepted) {
            this.friendAccepted = friendAccepted;
        }

        public void setFriendRequest(int friendRequest) {
            this.friendRequest = friendRequest;
        }

        public void setFriendRequested(int friendRequested) {
            this.friendRequested = friendRequested;
        }

        public void setGenderOption(String genderOption) {
            this.genderOption = genderOption;
        }

        public void setMatchedIds(String matchedIds) {
            this.matchedIds = matchedIds;
        }

        public void setReaction(String reaction) {
            this.reaction = reaction;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setShowFace(int showFace) {
            this.showFace = showFace;
        }

        public void setSkip(int skip) {
            this.skip = skip;
        }

        public void setTextMode(int textMode) {
            this.textMode = textMode;
        }

        public void setUserSuspicious(int userSuspicious) {
            this.userSuspicious = userSuspicious;
        }

    }


    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public void setMatchDuration(long matchDuration) {
        this.matchDuration = matchDuration;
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

    public void setVideoConnected(boolean videoConnected) {
        isVideoConnected = videoConnected;
    }

    public void setWasReported(boolean wasReported) {
        this.wasReported = wasReported;
    }

    public void setWasSkipped(boolean wasSkipped) {
        this.wasSkipped = wasSkipped;
    }
}
