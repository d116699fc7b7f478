/*
 * Holds one page of a cursor-paged user list. The cursor and has_next fields drive paging, and
 * convert turns each entry into a GoddessUser by calling toGoddessUser on it.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.GoddessUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoddessWallResponse extends BaseResponse {

    /**
     * Paging token kept exactly as the server sent it; this class does not read or change it.
     */
    @SerializedName("cursor")
    private String cursor;

    @SerializedName("has_next")
    private boolean hasNext;

    @SerializedName("list")
    private List<GoddessUserResponse> list;

    /**
     * Returns an empty list, never null, when the response or its list is null. Entries keep
     * server order, and a null entry inside the list would fail on toGoddessUser.
     */
    public static List<GoddessUser> convert(GoddessWallResponse goddessWallResponse) {
        List<GoddessUser> list = new ArrayList<>();

        if (goddessWallResponse != null && goddessWallResponse.getList() != null) {

            for (GoddessUserResponse goddessUserResponse : goddessWallResponse.getList()) {
                GoddessUser goddessUser = goddessUserResponse.toGoddessUser();
                list.add(goddessUser);
            }
        }

        return list;

    }

    public String getCursor() {
        return cursor;
    }

    public List<GoddessUserResponse> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setList(List<GoddessUserResponse> list) {
        this.list = list;
    }
}
