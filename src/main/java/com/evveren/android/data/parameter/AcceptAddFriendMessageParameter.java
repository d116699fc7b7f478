/*
 * Gson model of an accept-add-friend parameter: the JSON key origin fills source, and
 * numberOfFriendsAdded fills friendsAddedCount.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class AcceptAddFriendMessageParameter {

      /**
       * If the origin key is absent, source stays 0.
       */
      @SerializedName("origin")
      int source;

      @SerializedName("numberOfFriendsAdded")
      int friendsAddedCount;

      public int getFriendsAddedCount() {
            return friendsAddedCount;
      }

      public int getSource() {
            return source;
      }

      @Override
      public String toString() {
            return "AcceptAddFriendMessageParameter{" +
                    "source=" + source +
                    ", friendsAddedCount=" + friendsAddedCount +
                    '}';
      }
}
