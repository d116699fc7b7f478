/*
 * Maps the server's conversation list into the app's model conversations. Gson fills the nested
 * wire Conversation objects, each holding ids, 0/1 int flags, a deletion time and the other user
 * as a GetOldOtherUserV3Response. getConversations converts each one through
 * Conversation.getConversation, which turns the flags into booleans and takes the user from
 * getRelationUser.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.RelationUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetConversationListResponse {

    @SerializedName("conversation_list")
    List<Conversation> conversations;

    /**
     * Builds a new list on every call, keeping the server's order; an empty list gives an empty
     * result. conversations must be non-null, since iterating a missing "conversation_list" would
     * throw NullPointerException.
     */
    public List<com.evveren.android.data.Conversation> getConversations() {
        List<com.evveren.android.data.Conversation> modelConversations = new ArrayList<>();

        for (Conversation c : conversations) {
            modelConversations.add(c.getConversation());
        }

        return modelConversations;
    }

    @Override
    public String toString() {

        StringBuilder response = new StringBuilder();
        response.append("GetConversationListResponse");
        response.append("{");
        response.append("conversations=").append(conversations);
        response.append("}");

        return response.toString();
    }

    /**
     * Shares its simple name with the model class, which is why the model type is written fully
     * qualified throughout.
     */
    public static class Conversation {
        @SerializedName("id")
        int cid;

        @SerializedName("conv_id")
        String convId;

        @SerializedName("is_writable")
        int isWritable;

        @SerializedName("is_creator")
        int isCreator;

        @SerializedName("muted_notification")
        int isNotificationMuted;

        @SerializedName("last_deleted_at")
        long lastDeletedAt;

        @SerializedName("conversation_user")
        GetOldOtherUserV3Response user;

        /**
         * A flag becomes true only when its value is exactly 1, so 0, 2 or -1 all read false. user
         * must be non-null. The conversation user id is copied from the same RelationUser that is
         * set as the user, so the two always match.
         */
        public com.evveren.android.data.Conversation getConversation() {
            com.evveren.android.data.Conversation conversation = new com.evveren.android.data.Conversation();

            conversation.setCid(cid);
            conversation.setConvId(convId);
            conversation.setIsCreator(isCreator == 1);
            conversation.setIsWritable(isWritable == 1);
            conversation.setIsNotificationMuted(isNotificationMuted == 1);
            conversation.setLastDeletedAt(lastDeletedAt);

            RelationUser relationUser = user.getRelationUser();

            conversation.setConversationUserId(relationUser.getUid());
            conversation.setUser(relationUser);

            return conversation;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Conversation{");
            sb.append("cid=").append(cid);
            sb.append(", convId='").append(convId).append('\'');
            sb.append(", isWritable=").append(isWritable);
            sb.append(", isCreator=").append(isCreator);
            sb.append(", isNotificationMuted=").append(isNotificationMuted);
            sb.append(", lastDeletedAt=").append(lastDeletedAt);
            sb.append(", user=").append(user);
            sb.append('}');
            return sb.toString();
        }
    }
}
