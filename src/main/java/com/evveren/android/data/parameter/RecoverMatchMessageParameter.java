/*
 * Gson model of a recover-match message that also converts its user into an OldMatchUser.
 * getOldMatchUser starts from the user object's own conversion, then copies in the match time, the
 * type, the conversation id and the two recover flags.
 */
package com.evveren.android.data.parameter;

import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.response.GetOldOtherUserV3Response;

import com.google.gson.annotations.SerializedName;

public class RecoverMatchMessageParameter {

      @SerializedName("type")
      private String type;

      @SerializedName("conversation_id")
      private String conversationId;

      @SerializedName("matched_at")
      private long matchTime;

      @SerializedName("user")
      private GetOldOtherUserV3Response matchUser;

      /**
       * Both recover flags default to false when their keys are absent.
       */
      @SerializedName("recover_paid")
      private boolean recoverPaid;

      @SerializedName("recover_target")
      private boolean recoverTarget;

      public String getConversationId() {
            return conversationId;
      }

      public long getMatchTime() {
            return matchTime;
      }

      public GetOldOtherUserV3Response getMatchUser() {
            return matchUser;
      }

      /**
       * The user key must be present, because getMatchUser() is dereferenced without a check. The
       * type string becomes the origin: for example, a message whose type is X yields an
       * OldMatchUser whose origin is X.
       */
      public OldMatchUser getOldMatchUser() {
            OldMatchUser oldMatchUser = getMatchUser().toOldMatchUser();
            oldMatchUser.setMatchTime(getMatchTime());
            oldMatchUser.setOrigin(getType());
            oldMatchUser.setConversationId(getConversationId());
            oldMatchUser.setRecoverPaid(isRecoverPaid());
            oldMatchUser.setRecoverTarget(isRecoverTarget());
            return oldMatchUser;
      }

      public String getType() {
            return type;
      }

      public boolean isRecoverPaid() {
            return recoverPaid;
      }

      public boolean isRecoverTarget() {
            return recoverTarget;
      }
}
