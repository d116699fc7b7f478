/*
 * Parses a username search result as a list of user entries from "user_list", and maps them into
 * FriendSearch objects for the caller.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.FriendSearch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchUsersByUsernameResponse {

    @SerializedName("user_list")
    List<GetOldOtherUserV3Response> users;

    public List<GetOldOtherUserV3Response> getUsers() {
        return users;
    }

    /**
     * Builds a new list with one fresh FriendSearch per entry, in the same order. Each one gets
     * the uid, gender, banned state, praise, names, birthday, avatars, city, country, money and
     * the two social ids. An empty user list gives an empty result.
     */
    public List<FriendSearch> toFriendSearchList() {
        List<FriendSearch> list = new ArrayList<>();

        for (GetOldOtherUserV3Response response : users) {
            FriendSearch friendSearch = new FriendSearch();
            friendSearch.setUid(response.getUid());
            friendSearch.setGender(response.getGender());
            friendSearch.setBanned(response.getBanned());
            friendSearch.setPraise(response.getPraise());
            friendSearch.setFirstName(response.getFirstName());
            friendSearch.setBirthday(response.getBirthday());
            friendSearch.setUserName(response.getUserName());
            friendSearch.setAvatar(response.getAvatar());
            friendSearch.setCity(response.getCity());
            friendSearch.setCountry(response.getCountry());
            friendSearch.setMoney(response.getMoney());
            friendSearch.setMiniAvatar(response.getMiniAvatar());
            friendSearch.setInstagramId(response.getInstagramId());
            friendSearch.setSnapchatId(response.getSnapchatId());
            list.add(friendSearch);
        }

        return list;
    }

    @Override
    public String toString() {
        return "SearchUserByUsernameResponse{" +
                "users=" + users +
                '}';
    }
}
