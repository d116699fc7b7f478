/*
 * Gson model of a match system message: the SerializedName keys fill the fields, and getMatch
 * copies them into an OldMatch. The nested OptionInfo holds the optional_info object, and getMatch
 * also moves its three values into that OldMatch.
 */
package com.evveren.android.data.message.system;

import com.evveren.android.data.OldMatch;
import com.evveren.android.data.response.GetOldOtherUserV2Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchMessage {
      /**
       * Java names differ from the JSON keys; for example, media_key fills channelKey and room_id
       * fills channelName.
       */
      @SerializedName("media_key")
      private String channelKey;
      @SerializedName("room_id")
      private String channelName;
      @SerializedName("group_count")
      private int groupCount;
      @SerializedName("supports_agora_message")
      private boolean isSupportAgoraMessage;
      @SerializedName("users")
      private List<GetOldOtherUserV2Response> matchUserResponseList;
      @SerializedName("optional_info")
      private OptionInfo optionInfo;
      @SerializedName("session")
      private String session;

      public String getChannelKey() {
            return channelKey;
      }

      public String getChannelName() {
            return channelName;
      }

      public int getGroupCount() {
            return groupCount;
      }

      /**
       * Builds a new OldMatch on every call. The user list is passed by reference, not copied.
       * optionInfo must be present, because its getters are called without a null check.
       * Accept-mode support is set to true whatever the message contains.
       */
      public OldMatch getMatch() {
            OldMatch oldMatch = new OldMatch();
            oldMatch.setMatchUserResponseList(getMatchUserResponseList());
            oldMatch.setChannelName(getChannelName());
            oldMatch.setSession(getSession());
            oldMatch.setChannelKey(getChannelKey());
            oldMatch.setGroupCount(getGroupCount());
            oldMatch.setSupportAgoraMessage(isSupportAgoraMessage());
            oldMatch.setTagList(optionInfo.getTagList());
            oldMatch.setOperation(optionInfo.getOperation());
            oldMatch.setMatchToken(optionInfo.getMatchToken());
            oldMatch.setSupportAcceptMode(true);
            return oldMatch;
      }

      public List<GetOldOtherUserV2Response> getMatchUserResponseList() {
            return matchUserResponseList;
      }

      public OptionInfo getOptionInfo() {
            return optionInfo;
      }

      public String getSession() {
            return session;
      }

      public boolean isSupportAgoraMessage() {
            return isSupportAgoraMessage;
      }

      /**
       * Gson fills these private fields by reflection, and the no-argument constructor gives it an
       * empty instance to fill.
       */
      public static class OptionInfo {
            @SerializedName("match_token")
            private String matchToken;
            @SerializedName("operation")
            private String operation;
            /**
             * tag_matched is read as one string, and getMatch passes it unchanged to setTagList.
             */
            @SerializedName("tag_matched")
            private String tagList;

            public OptionInfo() {
            }
            public String getMatchToken() {
                  return matchToken;
            }

            public String getOperation() {
                  return operation;
            }

            public String getTagList() {
                  return tagList;
            }
      }
}
