/*
 * Holds the nearby options as parsed by Gson and converts them into an AppNearbyOptionInformation.
 * convert copies the flat fields through their getters. It takes the start and end images only
 * from the large size under images; the medium and small entries are parsed but not read by
 * convert. start_at and end_at stay strings and are not parsed here.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.AppNearbyOptionInformation;

import com.google.gson.annotations.SerializedName;

public class GetAppNearbyOptionsResponse {

  @SerializedName("enabled")
  private boolean enabled;
  @SerializedName("start_at")
  private String start_at;
  @SerializedName("end_at")
  private String end_at;
  @SerializedName("icon")
  private String nearbyEntranceIcon;
  @SerializedName("image")
  private String imageUrl;
  @SerializedName("images")
  private ImagesResponse mImagesResponse;

  /**
   * Requires a non-null argument; the two image values come from getStart_image and getEnd_image,
   * which supply the empty string when images is absent.
   */
  public static AppNearbyOptionInformation convert(GetAppNearbyOptionsResponse getAppNearbyOptionsResponse) {
    AppNearbyOptionInformation appNearbyOptionInformation = new AppNearbyOptionInformation();

    appNearbyOptionInformation.setEnabled(getAppNearbyOptionsResponse.isEnabled());
    appNearbyOptionInformation.setStart_at(getAppNearbyOptionsResponse.getStart_at());
    appNearbyOptionInformation.setEnd_at(getAppNearbyOptionsResponse.getEnd_at());
    appNearbyOptionInformation.setStart_image(getAppNearbyOptionsResponse.getStart_image());
    appNearbyOptionInformation.setEnd_image(getAppNearbyOptionsResponse.getEnd_image());
    appNearbyOptionInformation.setEntranceIcon(getAppNearbyOptionsResponse.getNearbyEntranceIcon());
    appNearbyOptionInformation.setImageUrl(getAppNearbyOptionsResponse.getImageUrl());
    return appNearbyOptionInformation;
  }

  public String getEnd_at() {
    return end_at;
  }

  /**
   * Returns "" when the images object is missing. If images is present but has no large entry,
   * getLarge returns null and this call throws NullPointerException. getStart_image behaves the
   * same way.
   */
  public String getEnd_image() {
    return mImagesResponse != null ? mImagesResponse.getLarge().getEnd_image() : "";
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getNearbyEntranceIcon() {
    return nearbyEntranceIcon;
  }

  public String getStart_at() {
    return start_at;
  }

  public String getStart_image() {
    return mImagesResponse != null ? mImagesResponse.getLarge().getStart_image() : "";
  }

  public boolean isEnabled() {
    return enabled;
  }

  static class ImageResponse {
    @SerializedName("start_image") private String start_image;
    @SerializedName("end_image") private String end_image;

    public String getEnd_image() {
      return end_image;
    }

    public String getStart_image() {
      return start_image;
    }
  }

  /**
   * Three size variants of the same start and end image pair; each is null when its key is
   * missing.
   */
  static class ImagesResponse {
    @SerializedName("large") private ImageResponse large;
    @SerializedName("medium") private ImageResponse medium;
    @SerializedName("small") private ImageResponse small;

    public ImageResponse getLarge() {
      return large;
    }

    public ImageResponse getMedium() {
      return medium;
    }

    public ImageResponse getSmall() {
      return small;
    }
  }
}
