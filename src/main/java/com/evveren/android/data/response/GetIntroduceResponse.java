/*
 * Wraps a nested user object whose only field is the introduction text; Gson fills both from the
 * user and introduction keys. The output of toString nests the inner bean's own toString.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetIntroduceResponse extends BaseResponse {
    @SerializedName("user")
    private GetIntroduceResponseUserBean userBean;

    public GetIntroduceResponseUserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(GetIntroduceResponseUserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public String toString() {
        return "GetIntroduceResponse{" +
                "userBean=" + userBean +
                '}';
    }

    /**
     * Declared static, so it is created without an enclosing GetIntroduceResponse; userBean stays
     * null when the user key is missing.
     */
    public static class GetIntroduceResponseUserBean {
        @SerializedName("introduction")
        private String introduction;

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        @Override
        public String toString() {
            return "GetIntroduceResponseUserBean{" +
                    "introduction='" + introduction + '\'' +
                    '}';
        }
    }


}
