package com.evveren.android.data.request;

import com.evveren.android.util.JsonUtil;

import e.j.d.w.c_2;
import e.j.d.x.a_2;

import java.util.List;

public class SyncFacebookRequest extends BaseRequest {

	@c_2("user_access_token")
	private String facebookToken;

	@c_2("attribute_sync")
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

	/**
	 * fields holds a string list as JSON text; each call parses it, appends attrName and writes
	 * the whole list back as JSON.
	 */
	public void addField(String attrName) {
		List<String> list = JsonUtil.fromJson(this.fields, new a_2<List<String>>() {
		}.getType());
		list.add(attrName);
		this.fields = JsonUtil.toJson(list);
	}
}
