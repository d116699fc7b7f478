/*
 * Carries a watermark file path and its width and height between Android components as a
 * Parcelable.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WatermarkInfo implements Parcelable {
	public String filePath;
	public float width;
	public float height;

	public WatermarkInfo(String filePath, float width, float height) {
		this.filePath = filePath;
		this.width = width;
		this.height = height;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order (path, width, height) must match the read order in the Parcel constructor,
		// because Parcel values are read back by position.
		dest.writeString(filePath);
		dest.writeFloat(width);
		dest.writeFloat(height);
	}
	/**
	 * CREATOR is the static field Android looks up to rebuild instances from a Parcel, here by way
	 * of the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<WatermarkInfo> CREATOR = new Parcelable.Creator<WatermarkInfo>() {
		@Override
		public WatermarkInfo createFromParcel(Parcel source) {
			return new WatermarkInfo(source);
		}

		@Override
		public WatermarkInfo[] newArray(int size) {
			return new WatermarkInfo[size];
		}
	};

	protected WatermarkInfo(Parcel in) {
		this.filePath = in.readString();
		this.width = in.readFloat();
		this.height = in.readFloat();

	}
}
