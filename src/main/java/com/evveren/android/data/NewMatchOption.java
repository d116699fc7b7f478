/*
 * Holds one named option string for a user, in the row shape of the NEW_MATCH_OPTION table.
 * NewMatchOptionDao reads it through the getters and the four-argument constructor, and sets id
 * after an insert.
 */
package com.evveren.android.data;

/**
 * Entity mapped to table "NEW_MATCH_OPTION".
 */
public class NewMatchOption {

    private Long id;
    /** Not-null value. */
    private long currentUserId;
    private String optionName;
    private String option;

    /**
     * Leaves id null and currentUserId at 0, so the caller must set the user before saving. The
     * null id lets the database assign one on insert.
     */
    public NewMatchOption(String optionName, String option) {

        this.optionName = optionName;
        this.option = option;
    }

    public NewMatchOption(Long id, long currentUserId, String optionName, String option) {
        this.id = id;
        this.currentUserId = currentUserId;
        this.optionName = optionName;
        this.option = option;
    }

    public NewMatchOption() {
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public Long getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

}
