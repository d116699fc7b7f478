package com.evveren.android.data.response;

import com.evveren.android.data.Conversation;
import com.evveren.android.data.RelationUser;

import e.j.d.w.c_2;

import java.util.List;

public class ConversationResponse {
    @c_2("conv_id")
    String convId;

    @c_2("is_writable")
    int isWritable;

    @c_2("is_creator")
    int isCreator;

    @c_2("muted_notification")
    int isNotificationMuted;

    /**
     * Last deleted timestamp
     */
    @c_2("last_deleted_at")
    long lastDeletedAt;

    @c_2("is_match_plus")
    boolean isMatchPlus;

    @c_2("is_voice_plus")
    boolean isVoicePlus;

    @c_2("is_greetings")
    boolean isGreeting;

    @c_2("match_plus_requests")
    List<Long> matchPlusRequest;

    @c_2("voice_plus_requests")
    List<Long> voicePlusRequest;

    @c_2("conversation_user")
    GetOldOtherUserV3Response user;

    @c_2("origin")
    String origin;

    @c_2("paid_user_id")
    long paidUserId;

    /**
     * Maps every field to a Conversation, and the type is GREETING when isGreeting is set,
     * otherwise NORMAL. The int flags count as true only when equal to 1, so 0, 2 or -1 all read
     * as false.
     */
    public Conversation getCompleteConversation() {
        Conversation result = new Conversation();
        result.setConvId(convId);
        result.setIsCreator(isCreator == 1);
        result.setIsWritable(isWritable == 1);
        result.setIsNotificationMuted(isNotificationMuted == 1);
        result.setLastDeletedAt(lastDeletedAt);
        result.setMatchPlus(isMatchPlus);
        result.setIsVoicePlus(isVoicePlus);
        // Both request lists are passed on as held; this method makes no copy.
        result.setVoiceRequestList(this.voicePlusRequest);
        result.setMatchRequestList(this.matchPlusRequest);
        result.setOrigin(this.origin);
        result.setConversationType(isGreeting ? "GREETING" : "NORMAL");

        // The user id is taken from the converted RelationUser, so the id and the user set below
        // always agree.
        RelationUser relationUser = user.getRelationUser();
        result.setConversationUserId(relationUser.getUid());
        result.setUser(relationUser);

        result.setPaidUserId(paidUserId);

        return result;
    }


    /**
     * Same mapping as getCompleteConversation, but the type is always NORMAL, even when isGreeting
     * is set.
     */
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
        // Same mapping again, but the type is always GREETING, whatever isGreeting holds.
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
        result.setConversationType("GREETING");

        RelationUser relationUser = user.getRelationUser();
        result.setConversationUserId(relationUser.getUid());
        result.setUser(relationUser);

        result.setPaidUserId(paidUserId);

        return result;
    }


    /**
     * toString leaves out the voice fields, origin, isGreeting and paidUserId.
     */
    @Override
    public String toString() {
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
