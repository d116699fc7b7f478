/*
 * Decodes a login reply that may hold a full user, app settings, validation errors and a list of
 * incomplete fields. getCurrentUser turns it into an OldUser, built from the full user object or,
 * when that is missing, from the loose first_name, gender and icon fields. getAppInformations
 * converts the bundled app_info sections into AppInformation items through each section's own
 * converter.
 */
package com.evveren.android.data.response;

import android.text.TextUtils;

import com.evveren.android.data.AppInformation;
import com.evveren.android.data.OldUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginResponse {

    @SerializedName("is_complete")
    private boolean isComplete;

    @SerializedName("app_info")
    private GetAppInfoResponse getAppInfoResponse;

    @SerializedName("user")
    private GetCurrentUserV4Response getCurrentUserResponse;

    @SerializedName("is_new_registration")
    private boolean isNewRegistration;

    @SerializedName("invalid_values")
    private InvalidParamResponse mInvalidParamResponse;

    @SerializedName("incomplete_info")
    private List<String> incompleteInfo;

    /**
     * Filled by Gson from keys matching these names; getCurrentUser reads them only when the user
     * object is absent.
     */
    private String first_name;
    private String gender;
    private String icon;


    /**
     * Needs app_info to be present, because its getters are called directly. Returns six items in
     * a fixed order: config, notice, version, nearby options, ad state and gem reward.
     */
    public List<AppInformation> getAppInformations() {
        List<AppInformation> appInformations = new ArrayList<>();
        GetAppInfoResponse getAppInfoResponse = getGetAppInfoResponse();

        appInformations.add(GetAppConfigResponse.convert(getAppInfoResponse.getGetAppConfigResponse()).getAppInformation());
        appInformations.add(GetAppNoticeInfoResponse.convert(getAppInfoResponse.getGetAppNoticeInfoResponse()).getAppInformation());
        appInformations.add(GetAppVersionInfoResponse.convert(getAppInfoResponse.getGetAppVersionInfoResponse()).getAppInformation());
        appInformations.add(GetAppNearbyOptionsResponse.convert(getAppInfoResponse.getGetAppNearbyOptionsResponse()).getAppInformation());
        appInformations.add(GetAppAdStateResponse.convert(getAppInfoResponse.getGetAppAdStateResponse()).getAppInformation());
        appInformations.add(GetIncreaseGemRewardResponse.convert(getAppInfoResponse.getGetIncreaseGemRewardResponse()).getAppInformation());

        return appInformations;
    }

    /**
     * Three outcomes. With a user object, the converted user gets isComplete and isNewRegistration
     * copied from this response. Without one but with a non-empty first_name, a partial user is
     * built and marked incomplete. In every other case the result is null.
     */
    public OldUser getCurrentUser() {

        GetCurrentUserV4Response getCurrentUserResponse = getGetCurrentUserResponse();
        if (getCurrentUserResponse != null) {
            OldUser user = getCurrentUserResponse.toOldUser();
            user.setCompleteInfo(isComplete());
            user.setNewRegistration(isNewRegistration());

            return user;
        }

        if (!TextUtils.isEmpty(first_name)) {
            OldUser oldUser = new OldUser();
            oldUser.setFirstName(first_name);
            // The icon value serves as both the full and the mini avatar, and hasAvatar is true
            // only for a non-empty icon.
            oldUser.setHasAvatar(!TextUtils.isEmpty(icon));
            oldUser.setAvatar(icon);
            oldUser.setMiniAvatar(icon);
            oldUser.setGender(gender);
            oldUser.setCompleteInfo(false);
            oldUser.setNewRegistration(isNewRegistration());
            return oldUser;
        }

        return null;

    }

    public GetAppInfoResponse getGetAppInfoResponse() {
        return getAppInfoResponse;
    }

    public GetCurrentUserV4Response getGetCurrentUserResponse() {
        return getCurrentUserResponse;
    }

    public List<String> getIncompleteInfo() {
        return incompleteInfo;
    }

    public InvalidParamResponse getInvalidParamResponse() {
        return mInvalidParamResponse;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    /**
     * The only setter; it lets callers override the completion flag that getCurrentUser copies
     * onto a full user.
     */
    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "isComplete=" + isComplete +
                ", getAppInfoResponse=" + getAppInfoResponse +
                ", getCurrentUserResponse=" + getCurrentUserResponse +
                ", isNewRegistration=" + isNewRegistration +
                ", mInvalidParamResponse=" + mInvalidParamResponse +
                ", incompleteInfo=" + incompleteInfo +
                ", first_name='" + first_name + '\'' +
                ", gender='" + gender + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
