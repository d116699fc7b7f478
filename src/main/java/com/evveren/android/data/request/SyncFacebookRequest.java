/*
 * Request body that carries a Facebook user token plus the attribute names to sync, with those
 * names stored as one JSON array string rather than as a list.
 */
package com.evveren.android.data.request;

import com.evveren.android.util.JsonUtil;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SyncFacebookRequest extends BaseRequest {

	@SerializedName("user_access_token")
	private String facebookToken;

	@SerializedName("attribute_sync")
	private String fields;

	public String getFacebookToken() {
		return this.facebookToken;
	}

	public String getFields() {
		return this.fields;
	}

	public void setFacebookToken(String token) {
		this.facebookToken = token;
	}

	public void addField(String attrName) {
		// Each call round-trips the stored string: it parses it into a list, appends the name
		// (duplicates are kept) and serializes the list back into the field.
		List<String> list = JsonUtil.fromJson(this.fields, new TypeToken<List<String>>() {
		}.getType());
		list.add(attrName);
		this.fields = JsonUtil.toJson(list);
	}
}
