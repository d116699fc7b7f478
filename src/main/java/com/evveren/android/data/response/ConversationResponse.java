/*
 * Server form of a conversation that converts into the app's Conversation model through three
 * builders. Each builder copies the same fields, turns the int flags into booleans by comparing
 * them with 1 and converts the embedded user into a RelationUser whose uid becomes the
 * conversation user id. The builders differ only in the conversation type they set:
 * getCompleteConversation picks GREETING or NORMAL from is_greetings, getConversation always sets
 * NORMAL and getGreetingConversation always sets GREETING. Each call builds a new Conversation but
 * passes the two request lists by reference.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.Conversation;
import com.evveren.android.data.RelationUser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationResponse {
    @SerializedName("conv_id")
    String convId;

    /**
     * Int flag: the builders map only 1 to true, so 0, 2 or any other value becomes false.
     */
    @SerializedName("is_writable")
    int isWritable;

    @SerializedName("is_creator")
    int isCreator;

    /**
     * Same 1-means-true rule as the two flags above.
     */
    @SerializedName("muted_notification")
    int isNotificationMuted;

    /**
     * Last deleted timestamp
     */
    @SerializedName("last_deleted_at")
    long lastDeletedAt;

    /**
     * Unlike the int flags above, these three arrive as JSON booleans.
     */
    @SerializedName("is_match_plus")
    boolean isMatchPlus;

    @SerializedName("is_voice_plus")
    boolean isVoicePlus;

    @SerializedName("is_greetings")
    boolean isGreeting;

    /**
     * User id lists handed to Conversation as the same list objects, not copies.
     */
    @SerializedName("match_plus_requests")
    List<Long> matchPlusRequest;

    @SerializedName("voice_plus_requests")
    List<Long> voicePlusRequest;

    /**
     * Must be present for every builder, because each one calls user.getRelationUser() without a
     * null check.
     */
    @SerializedName("conversation_user")
    GetOldOtherUserV3Response user;

    @SerializedName("origin")
    String origin;

    /**
     * Copied as-is; 0 when the key is absent.
     */
    @SerializedName("paid_user_id")
    long paidUserId;

    public Conversation getCompleteConversation() {
        Conversation result = new Conversation();
        result.setConvId(convId);
        result.setIsCreator(isCreator == 1);
        result.setIsWritable(isWritable == 1);
        result.setIsNotificationMuted(isNotificationMuted == 1);
        result.setLastDeletedAt(lastDeletedAt);
        result.setMatchPlus(isMatchPlus);
        result.setIsVoicePlus(isVoicePlus);
        result.setVoiceRequestList(this.voicePlusRequest);
        result.setMatchRequestList(this.matchPlusRequest);
        result.setOrigin(this.origin);
        // For example, is_greetings true gives GREETING, while false or an absent key gives
        // NORMAL.
        result.setConversationType(isGreeting ? "GREETING" : "NORMAL");

        // The uid comes from the converted user, so the conversation user id matches the user
        // attached on the next lines.
        RelationUser relationUser = user.getRelationUser();
        result.setConversationUserId(relationUser.getUid());
        result.setUser(relationUser);

        result.setPaidUserId(paidUserId);

        return result;
    }


    public Conversation getConversation() {
        Conversation result = new Conversation();
        result.setConvId(convId);
        result.setIsCreator(isCreator == 1);
        result.setIsWritable(isWritable == 1);
        result.setIsNotificationMuted(isNotificationMuted == 1);
        result.setLastDeletedAt(lastDeletedAt);
        result.setMatchPlus(isMatchPlus);
        result.setIsVoicePlus(isVoicePlus);
        result.setVoiceRequestList(this.voicePlusRequest);
        result.setMatchRequestList(this.matchPlusRequest);
        result.setOrigin(this.origin);
        // Forced to NORMAL whatever is_greetings says.
        result.setConversationType("NORMAL");

        RelationUser relationUser = user.getRelationUser();
        result.setConversationUserId(relationUser.getUid());
        result.setUser(relationUser);

        result.setPaidUserId(paidUserId);

        return result;
    }

    /**
     * Return a greeting conversation
     */
    public Conversation getGreetingConversation() {
        Conversation result = new Conversation();
        result.setConvId(convId);
        result.setIsCreator(isCreator == 1);
        result.setIsWritable(isWritable == 1);
        result.setIsNotificationMuted(isNotificationMuted == 1);
        result.setLastDeletedAt(lastDeletedAt);
        result.setMatchPlus(isMatchPlus);
        result.setIsVoicePlus(isVoicePlus);
        result.setVoiceRequestList(this.voicePlusRequest);
        result.setMatchRequestList(this.matchPlusRequest);
        result.setOrigin(this.origin);
        // Forced to GREETING whatever is_greetings says.
        result.setConversationType("GREETING");

        RelationUser relationUser = user.getRelationUser();
        result.setConversationUserId(relationUser.getUid());
        result.setUser(relationUser);

        result.setPaidUserId(paidUserId);

        return result;
    }


    @Override
    public String toString() {
        // Labels itself Conversation and leaves out isVoicePlus, isGreeting, voicePlusRequest,
        // origin and paidUserId.
        return "Conversation{" +
                "convId='" + convId + '\'' +
                ", isWritable=" + isWritable +
                ", isCreator=" + isCreator +
                ", isNotificationMuted=" + isNotificationMuted +
                ", lastDeletedAt=" + lastDeletedAt +
                ", isMatchPlus=" + isMatchPlus +
                ", matchPlusRequest=" + matchPlusRequest +
                ", user=" + user +
                '}';
    }
}
