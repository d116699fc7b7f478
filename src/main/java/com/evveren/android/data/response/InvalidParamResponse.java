/*
 * Holds per-field validation messages from the server for user name, first name, job, education
 * and introduction. Each getter returns the raw list. A list is null when the server sent no entry
 * for that field, so callers must handle null as well as empty lists.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvalidParamResponse extends BaseResponse {

    @SerializedName("user_name")
    private List<String> invalidUsernameReasons;

    @SerializedName("first_name")
    private List<String> invalidFirstNameReasons;

    @SerializedName("job")
    private List<String> invalidJobReasons;

    @SerializedName("education")
    private List<String> invalidEducationReasons;

    @SerializedName("introduction")
    private List<String> invalidIntroductionReasons;

    public List<String> getInvalidEducationReasons() {
        return invalidEducationReasons;
    }

    public List<String> getInvalidFirstNameReasons() {
        return invalidFirstNameReasons;
    }

    public List<String> getInvalidIntroductionReasons() {
        return invalidIntroductionReasons;
    }

    public List<String> getInvalidJobReasons() {
        return invalidJobReasons;
    }

    public List<String> getInvalidUsernameReasons() {
        return invalidUsernameReasons;
    }
}
