/*
 * Request body listing profile pictures: the caller builds UpdateProfilePicture entries, each
 * pairing a picture token with a full-size value, and hands the whole list over in one call.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateProfilePictureRequest extends BaseRequest {

	@SerializedName("pictures")
	private List<UpdateProfilePicture> mUpdateProfilePictures;

	public void setUpdateProfilePictures(List<UpdateProfilePicture> list) {
		// The list reference is stored as given.
		this.mUpdateProfilePictures = list;
	}

	/**
	 * One entry of the pictures array; its two fields are set independently.
	 */
	public static class UpdateProfilePicture {
		@SerializedName("pic_token")
		private String picToken;

		@SerializedName("fullsize")
		private String fullsize;

		public void setFullsize(String fullsize) {
			this.fullsize = fullsize;
		}

		public void setPicToken(String picToken) {
			this.picToken = picToken;
		}
	}
}
