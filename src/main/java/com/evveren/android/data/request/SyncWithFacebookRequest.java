/*
 * Request body pairing a Facebook user token with a list of attribute names to sync, serialized as
 * a real JSON array.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SyncWithFacebookRequest extends BaseRequest {

	@SerializedName("user_access_token")
	private String facebookToken;

	@SerializedName("attribute_sync")
	private List<String> fields;

	public static final String FILED_AGE = "age";
	public static final String FIELD_GENDER = "gender";

	public String getFacebookToken() {
		return this.facebookToken;
	}

	public void setFacebookToken(String token) {
		this.facebookToken = token;
	}

	public void addField(String attrName) {
		// The list is created on the first add, so fields stays null until a name is added; after
		// that each call appends, duplicates included.
		if (this.fields == null) {
			this.fields = new ArrayList<>();
		}

		this.fields.add(attrName);
	}

	@Override
	public String toString() {
		return "SyncWithFacebookRequest{" +
				"facebookToken='" + facebookToken + '\'' +
				", fields='" + fields + '\'' +
				'}';
	}
}
