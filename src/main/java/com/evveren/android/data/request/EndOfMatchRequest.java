/*
 * Builds the report sent when a video match ends. The caller fills the top-level outcome through
 * setters and may attach a MatchEvent with per-match counters and labels, which Gson nests under
 * match_event. Every boolean and numeric field is primitive, so any field that is not set is still
 * sent as false or 0. Unset strings and a missing MatchEvent stay null.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class EndOfMatchRequest extends BaseRequest {

    @SerializedName("stop_reason")
    private String stopReason;

    @SerializedName("timezone")
    private int timezone;

    @SerializedName("match_duration")
    private long matchDuration;

    @SerializedName("video_connected")
    private boolean isVideoConnected;

    @SerializedName("was_reported")
    private boolean wasReported;

    @SerializedName("was_skipped")
    private boolean wasSkipped;

    @SerializedName("has_face")
    private boolean hasFace;

    /**
     * Stays null unless setMatchEvent is called. The same MatchEvent object is referenced, so
     * changes made to it before serialization still appear.
     */
    @SerializedName("match_event")
    private MatchEvent mMatchEvent;

    /**
     * Static nested class, so it can be built on its own and then passed to setMatchEvent. Most
     * flags here are ints rather than booleans, so the caller decides which number is sent.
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

        /**
         * A single string rather than a list, so the caller decides how several ids are joined.
         */
        @SerializedName("matched_ids")
        private String matchedIds;

        @SerializedName("room_id")
        private String roomId;

        /**
         * Separate from the outer match_duration, and each is set on its own.
         */
        @SerializedName("duration")
        private long duration;

        @SerializedName("text_mode")
        private int textMode;

        @SerializedName("reaction")
        private String reaction;

        @SerializedName("request_type")
        private String requestType;

        @SerializedName("show_face")
        private int showFace;

        /**
         * friend_requested and friend_request, like friend_accepted and friend_accept, are
         * distinct keys with their own setters. Setting one does not touch the other.
         */
        @SerializedName("friend_requested")
        private int friendRequested;

        @SerializedName("friend_request")
        private int friendRequest;

        @SerializedName("friend_accepted")
        private int friendAccepted;

        @SerializedName("friend_accept")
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

    /**
     * Writes the field serialized as video_connected.
     */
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
