/*
 * Registration payload that gathers profile details, device and app details, locale and an access
 * token, filled in through one setter per field before serialization. It does not extend
 * BaseRequest, so it carries only the fields declared here plus bundleId, which starts with a
 * fixed default. Only setTokenType changes its input before storing it; every other setter stores
 * the value as given.
 */
package com.evveren.android.data.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UploadRegisterInfoRequest {

	/**
	 * Birthday of the user
	 */
	@SerializedName("birthday")
	private String birthday;

	/**
	 * User's gender
	 */
	@SerializedName("gender")
	private String gender;

	/**
	 * Device identifier, printed in full by toString.
	 */
	@SerializedName("device_id")
	private String deviceId;

	@SerializedName("user_access_token")
	private String token;

	/**
	 * Language of the user
	 */
	@SerializedName("language")
	private String language;

	/**
	 * Held as an int, unlike the float timezone in VIPGemsRequest, so only whole values fit; it is
	 * protected, as is tokenType.
	 */
	@SerializedName("timezone")
	protected int timezone;

	/**
	 * first name of the user
	 */
	@SerializedName("first_name")
	private String firstName;

	/**
	 * Bundle id of the App
	 */
	@SerializedName("bundle_id")
	private String bundleId = "com.evveren.android";

	/**
	 * Written only through setTokenType in this class, which stores null instead of an empty
	 * string.
	 */
	@SerializedName("access_token_type")
	protected String tokenType;

	/**
	 * user's icon
	 */
	@SerializedName("icon")
	private String icon;

	/**
	 * user's icon_mini
	 */
	@SerializedName("icon_mini")
	private String iconMini;

	/**
	 * User's phone model name
	 */
	@SerializedName("phone_model_name")
	private String phoneName;

	/**
	 * The current version of the app
	 */
	@SerializedName("app_version")
	private String appVersion;

	/**
	 * The Java name differs from the JSON key: deepLinkSource is sent as source.
	 */
	@SerializedName("source")
	private String deepLinkSource;

	/**
	 * Invite code sent under invite_code, stored unchanged.
	 */
	@SerializedName("invite_code")
	private String inviteCode;

	public void setAppVersion(String version) {
		this.appVersion = version;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setDeepLinkSource(String deepLinkSource) {
		this.deepLinkSource = deepLinkSource;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconMini(String iconMini) {
		this.iconMini = iconMini;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

	public void setTimezone(int timezone) {
		this.timezone = timezone;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTokenType(String tokenType) {
		// TextUtils.isEmpty is true for both null and an empty string, so either input leaves
		// tokenType null; for example setTokenType("") stores null, while setTokenType("x") stores
		// "x".
		if (TextUtils.isEmpty(tokenType)) {
			this.tokenType = null;
		} else {
			this.tokenType = tokenType;
		}
	}

	@Override
	public String toString() {
		// Prints every field except timezone, bundleId and tokenType; the access token appears in
		// full.
		return "UploadRegisterInfoRequest{" +
				"token='" + token + '\'' +
				", gender='" + gender + '\'' +
				", firstName='" + firstName + '\'' +
				", language='" + language + '\'' +
				", birthday='" + birthday + '\'' +
				", phoneName='" + phoneName + '\'' +
				", deviceId='" + deviceId + '\'' +
				", icon='" + icon + '\'' +
				", iconMini='" + iconMini + '\'' +
				", appVersion='" + appVersion + '\'' +
				", deepLinkSource='" + deepLinkSource + '\'' +
				", inviteCode='" + inviteCode + '\'' +
				'}';
	}
}
