/*
 * Holds one match result deserialized from JSON through the @SerializedName keys, along with
 * match-flow state such as skip type, smile flags, friend-request counters, report type and stage
 * action that is set through setters. Several getters derive values instead of returning fields.
 * getTagList parses the raw tag JSON string, the isSupport methods map supportJuphoonType to call
 * modes, and isFakeMatch, isMatchWithNearby and getMatchUserTranslatorLanguage read the first user
 * wrapper of mMatchRoom. Those room-based getters, and getAllChannelUserCount, dereference
 * mMatchRoom, so setMatchRoom must be called with a non-null room before any of them is used.
 */
package com.evveren.android.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.response.GetOldOtherUserV2Response;
import com.evveren.android.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OldMatch {
    @SerializedName("accept_path")
    private String acceptPath;
    /**
     * Kept as raw JSON text, not a list. getTagList parses it on every call, and setTagList stores
     * a new string as given.
     */
    @SerializedName("tag_matched")
    private String tagList;
    @SerializedName("status")
    private String status;
    @SerializedName("operation")
    private String operation;
    @SerializedName("group_count")
    private int groupCount;
    /**
     * getMatchUserCount and getAllChannelUserCount call size() on this list, so it must be
     * non-null when they are called.
     */
    @SerializedName("users")
    private List<GetOldOtherUserV2Response> matchUserResponseList;
    @SerializedName("match_with_os")
    private String matchWithOs;
    @SerializedName("match_with_version")
    private String matchWithVersion;
    /**
     * The JSON keys room_id and media_key fill the fields named channelName and channelKey, so the
     * JSON names and the Java names differ here.
     */
    @SerializedName("room_id")
    private String channelName;
    @SerializedName("media_key")
    private String channelKey;
    @SerializedName("record_key")
    private String recordKey;
    @SerializedName("is_record")
    private boolean isRecord;
    @SerializedName("session")
    private String session;
    @SerializedName("supports_agora_message")
    private boolean isSupportAgoraMessage;
    @SerializedName("supports_accept_mode")
    private boolean isSupportAcceptMode;
    @SerializedName("match_token")
    private String matchToken;
    @SerializedName("game")
    private String matchGame;

    @SerializedName("agora_p2p_sdk")
    private boolean supportAgoraP2p;

    @SerializedName("mode")
    private String matchMode;
    @SerializedName("is_picking")
    private boolean isPicking;

    @SerializedName("agora_debug_enabled")
    private boolean enableAgoraDebug;

    @SerializedName("support_voice_accept")
    private boolean supportVoiceAccept;

    @SerializedName("support_agora")
    private boolean supportVoiceAgoraSdk;
    /**
     * Only 0, 1 and 2 select a mode, via isSupportAgoraVideo, isSupportJuphoonCall and
     * isSupportJuphoonChannel respectively. Any other value makes all three return false.
     */
    @SerializedName("use_juphoon_type")
    private  int supportJuphoonType;
    @SerializedName("show_full_profile")
    private boolean trialFullProfile;
    @SerializedName("is_cross_match")
    private boolean isCrossMatch;
    @SerializedName("match_id")
    private String  matchId;
    @SerializedName("is_special_voice")
    private boolean isSpecialVoice;
    private MatchRoom mMatchRoom;
    @SerializedName("dark_detect")
    private boolean darkDetect;

    @SerializedName("momento_plan")
    private String momentoPlan;

    @SerializedName("momento_tag")
    private String momentoTag;

    @SerializedName("match_key")
    private String matchKey;

    private String skipType;

    private boolean isSendSmile;

    private boolean isReceiveSmile;

    private int sendFriendRequestCount;

    private int receiveFriendRequestCount;


    private int acceptFriendRequestCount;

    private int receiveAcceptFriendCount;

    private String reportType;

    private String stageThreeAction;

    public boolean enableAgoraDebug() {
        return enableAgoraDebug;
    }

    public int getAcceptFriendRequestCount() {
        return acceptFriendRequestCount;
    }

    public String getAcceptPath() {
        return acceptPath;
    }

    /**
     * A fake match always counts as 1 channel user. Otherwise the count is groupCount plus the
     * number of matched users, for example 2 + 1 = 3.
     */
    public int getAllChannelUserCount() {
        if (isFakeMatch()) return 1;
        return groupCount + matchUserResponseList.size();
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public String getMatchGame() {
        return matchGame;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public String getMatchMode() {
        return matchMode;
    }

    public MatchRoom getMatchRoom() {
        return mMatchRoom;
    }

    public String getMatchToken() {
        return matchToken;
    }

    public int getMatchUserCount() {
        return matchUserResponseList.size();
    }

    public List<GetOldOtherUserV2Response> getMatchUserResponseList() {
        return matchUserResponseList;
    }

    /**
     * Takes the translator language from the first user wrapper of the match room.
     */
    public String getMatchUserTranslatorLanguage() {
        return getMatchRoom().getFirstMatchUserWrapper().getTranslatorLanguage();
    }

    public String getMatchWithOs() {
        return matchWithOs;
    }

    public String getMatchWithVersion() {
        return matchWithVersion;
    }

    public String getMomentoPlan() {
        return momentoPlan;
    }

    public String getMomentoTag() {
        return momentoTag;
    }

    public String getOperation() {
        return operation;
    }

    public int getReceiveAcceptFriendCount() {
        return receiveAcceptFriendCount;
    }

    public int getReceiveFriendRequestCount() {
        return receiveFriendRequestCount;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public String getReportType() {
        return reportType;
    }

    public int getSendFriendRequestCount() {
        return sendFriendRequestCount;
    }

    public String getSession() {
        return session;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getStageThreeAction() {
        return stageThreeAction;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Parses tagList into a list and converts each element with a cast to Double followed by
     * intValue, which truncates: 3.0 becomes 3 and 2.7 becomes 2. An element that is not a Double
     * throws inside the try, is caught and printed, and is skipped, so a list containing "a" and
     * 4.0 yields [4]. A null or empty parse result returns an empty list, never null.
     */
    public List<Integer> getTagList() {
        final List<Integer> arrayList = new ArrayList<>();
        final List<Object> tagList = JsonUtil.fromJson(this.tagList, List.class);
        if (tagList != null && tagList.size() > 0) {
            for (Object i : tagList) {
                try {
                    arrayList.add(((Double) i).intValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return arrayList;
    }

    public boolean isCrossMatch() {
        return isCrossMatch;
    }

    public boolean isDarkDetect() {
        return darkDetect;
    }

    public boolean isDrawSth() {
        // True only when matchGame is exactly "game_draw". A null, empty or other value gives
        // false.
        return !TextUtils.isEmpty(matchGame) && "game_draw".equals(matchGame);
    }

    public boolean isFakeMatch() {
        // Delegates to the first matched user's own fake-match flag in the match room.
        return getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isFakeMatch();
    }

    public boolean isMatchWithNearby() {
        // Compares the mode option case-sensitively with "nearby". equals is called on the
        // returned option, so a null option throws instead of returning false.
        return getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getModeOption().equals("nearby");
    }

    public boolean isNeedNewAccept() {
        // Any non-empty acceptPath counts as needing the new accept flow. Null or "" gives false.
        return !TextUtils.isEmpty(acceptPath);
    }

    public boolean isPicking() {
        return isPicking;
    }

    /**
     * Returns the flag as the text "true" or "false" rather than a boolean. isSendSmile below does
     * the same.
     */
    public String isReceiveSmile() {
        return String.valueOf(isReceiveSmile);
    }

    public boolean isRecord() {
        return isRecord;
    }

    public String isSendSmile() {
        return String.valueOf(isSendSmile);
    }

    public boolean isSpecialVoice() {
        return isSpecialVoice;
    }

    public boolean isSupportAcceptMode() {
        return isSupportAcceptMode;
    }

    public boolean isSupportAgoraMessage() {
        return isSupportAgoraMessage;
    }

    public boolean isSupportAgoraP2P() {
        return supportAgoraP2p;
    }

    public boolean isSupportAgoraVideo(){
        // supportJuphoonType is the field JSON key use_juphoon_type fills, and 0, its default when
        // the key is absent, selects this mode.
        return supportJuphoonType == 0;
    }

    public boolean isSupportJuphoonCall() {
        return 1== supportJuphoonType;
    }

    public boolean isSupportJuphoonChannel() {
        return 2==supportJuphoonType;
    }

    public boolean isSupportVoiceAccept() {
        return supportVoiceAccept;
    }

    public boolean isSupportVoiceAgoraSdk() {
        return supportVoiceAgoraSdk;
    }

    public boolean isTrialFullProfile() {
        return trialFullProfile;
    }

    public void setAcceptFriendRequestCount(int acceptFriendRequestCount) {
        this.acceptFriendRequestCount = acceptFriendRequestCount;
    }

    public void setAcceptPath(String acceptPath) {
        this.acceptPath = acceptPath;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setMatchGame(String matchGame) {
        this.matchGame = matchGame;
    }

    public void setMatchMode(String matchMode) {
        this.matchMode = matchMode;
    }

    public void setMatchRoom(MatchRoom matchRoom) {
        this.mMatchRoom = matchRoom;
    }

    public void setMatchToken(String matchToken) {
        this.matchToken = matchToken;
    }

    public void setMatchUserResponseList(List<GetOldOtherUserV2Response> matchUserResponseList) {
        this.matchUserResponseList = matchUserResponseList;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPicking(boolean picking) {
        isPicking = picking;
    }

    public void setReceiveAcceptFriendCount(int receiveAcceptFriendCount) {
        this.receiveAcceptFriendCount = receiveAcceptFriendCount;
    }

    public void setReceiveFriendRequestCount(int receiveFriendRequestCount) {
        this.receiveFriendRequestCount = receiveFriendRequestCount;
    }

    public void setReceiveSmile(boolean receiveSmile) {
        isReceiveSmile = receiveSmile;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setSendFriendRequestCount(int sendFriendRequestCount) {
        this.sendFriendRequestCount = sendFriendRequestCount;
    }

    public void setSendSmile(boolean sendSmile) {
        isSendSmile = sendSmile;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public void setStageThreeAction(String stageThreeAction) {
        this.stageThreeAction = stageThreeAction;
    }

    public void setSupportAcceptMode(boolean supportAcceptMode) {
        isSupportAcceptMode = supportAcceptMode;
    }

    public void setSupportAgoraMessage(boolean supportAgoraMessage) {
        isSupportAgoraMessage = supportAgoraMessage;
    }

    public void setTagList(String tagList) {
        // Expects raw JSON array text, which getTagList parses later, and not an already converted
        // list.
        this.tagList = tagList;
    }

    @Override
    public String toString() {
        return "OldMatch{" +
                "channelName='" + channelName + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", recordKey='" + recordKey + '\'' +
                ", isRecord=" + isRecord +
                ", session='" + session + '\'' +
                ", status='" + status + '\'' +
                ", isSupportAcceptMode=" + isSupportAcceptMode +
                ", tagList='" + tagList + '\'' +
                ", operation='" + operation + '\'' +
                ", groupCount=" + groupCount +
                ", matchUserResponseList=" + matchUserResponseList +
                ", isSupportAgoraMessage=" + isSupportAgoraMessage +
                ", matchToken='" + matchToken + '\'' +
                ", matchGame='" + matchGame + '\'' +
                ", acceptPath='" + acceptPath + '\'' +
                ", supportAgoraP2p=" + supportAgoraP2p +
                ", matchMode='" + matchMode + '\'' +
                ", isPicking=" + isPicking +
                ", enableAgoraDebug=" + enableAgoraDebug +
                ", supportVoiceAccept=" + supportVoiceAccept +
                ", supportVoiceAgoraSdk=" + supportVoiceAgoraSdk +
                ", supportJuphoonType=" + supportJuphoonType +
                ", trialFullProfile=" + trialFullProfile +
                ", isCrossMatch=" + isCrossMatch +
                ", matchId='" + matchId + '\'' +
                ", mMatchRoom=" + mMatchRoom +
                ", skipType='" + skipType + '\'' +
                ", isSendSmile=" + isSendSmile +
                ", isReceiveSmile=" + isReceiveSmile +
                ", sendFriendRequestCount=" + sendFriendRequestCount +
                ", receiveFriendRequestCount=" + receiveFriendRequestCount +
                ", acceptFriendRequestCount=" + acceptFriendRequestCount +
                ", receiveAcceptFriendCount=" + receiveAcceptFriendCount +
                ", reportType='" + reportType + '\'' +
                ", stageThreeAction='" + stageThreeAction + '\'' +
                '}';
    }
}
