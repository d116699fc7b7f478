/*
 * Response holding blocked user ids; getBlockList wraps each id in a new BlockUser.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.BlockUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BlockListResponse {

    @SerializedName("list")
    private List<Long> list;

    /**
     * Builds a fresh list on every call and keeps the input order; an empty id list yields an
     * empty result.
     */
    public List<BlockUser> getBlockList() {
        List<BlockUser> result = new ArrayList<>();
        for (Long uid : list) {
            BlockUser user = new BlockUser();
            user.setBlockUid(uid);
            result.add(user);
        }
        return result;
    }

    public List<Long> getList() {
        return list;
    }

    public void setList(List<Long> list) {
        this.list = list;
    }
}
