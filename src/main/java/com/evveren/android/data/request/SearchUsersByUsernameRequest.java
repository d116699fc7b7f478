/*
 * Request body for a paged search: the search term goes under "search_term" and the page number
 * under "page".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SearchUsersByUsernameRequest extends BaseRequest {

    @SerializedName("search_term")
    String searchTerm;
    /**
     * An int page that is sent as 0 when setPage is never called.
     */
    @SerializedName("page")
    int page;

    public SearchUsersByUsernameRequest() {
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /**
     * Prints both fields, e.g. term "ann" on page 2 gives
     * SearchUserByUsernameRequest{searchTerm='ann', page=2}.
     */
    @Override
    public String toString() {
        return "SearchUserByUsernameRequest{" +
                "searchTerm='" + searchTerm + '\'' +
                ", page=" + page +
                '}';
    }
}
