/*
 * Gson-mapped friend list whose entries wrap a user payload together with an origin code and a
 * creation timestamp. getRelationUsers converts each user into a RelationUser, stamps those two
 * values onto it and marks every result as a friend.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.RelationUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFriendListResponse {

  @SerializedName("friend_list")
  List<GetFriendListResponse.Friend> friends;

  public List<RelationUser> getRelationUsers() {
    List<RelationUser> relationUserList = new ArrayList<>();
    // Expects friend_list and each friend's user to be present, and keeps the order of the JSON
    // list.
    for (GetFriendListResponse.Friend friend : friends) {
      RelationUser relationUser = friend.user.getRelationUser();
      relationUser.setSource(friend.source);
      relationUser.setFriendCreatedAt(friend.createAt);
      relationUser.setIsFriend(true);
      relationUserList.add(relationUser);
    }
    return relationUserList;
  }

  @Override
  public String toString() {
    return "GetFriendListResponse{" + "friends=" + friends + '}';
  }

  public static class Friend {
    @SerializedName("origin")
    int source;

    @SerializedName("user")
    GetOldOtherUserV3Response user;

    /**
     * Read from create_date_ts into an int and passed on unchanged as the friend creation time.
     */
    @SerializedName("create_date_ts")
    int createAt;

    /**
     * Leaves createAt out of the printed form.
     */
    @Override
    public String toString() {
      return "Friend{" + "source=" + source + ", user=" + user + '}';
    }
  }
}
