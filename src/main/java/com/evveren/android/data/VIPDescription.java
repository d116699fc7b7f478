/*
 * Data object filled by Gson from JSON. Each field's JSON key comes from its SerializedName
 * annotation, so Java names can differ from the wire names. Besides the plain accessors, two
 * getters turn the stored color strings into a '#'-prefixed form.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class VIPDescription {

  @SerializedName("key")
  String key;

  @SerializedName("image")
  String image;

  /**
   * Filled from the JSON key "prime_image", not from a key named after the field.
   */
  @SerializedName("prime_image")
  String minImage;

  @SerializedName("title")
  String title;

  @SerializedName("body")
  String body;

  @SerializedName("color_start")
  String startColor;

  @SerializedName("color_end")
  String endColor;

  public String getBody() {
    return body;
  }

  public String getEndColor() {
    return endColor;
  }

  public String getEndColorValue() {
        // replaceAll treats "0x" as a regex and replaces every occurrence, so "0xFF112233" becomes
        // "#FF112233"; a null endColor throws NullPointerException here instead of returning null.
        return endColor.replaceAll("0x", "#");
  }

  public String getImage() {
    return image;
  }

  public String getKey() {
    return key;
  }

  public String getMinImage() {
    return minImage;
  }

  public String getStartColor() {
    return startColor;
  }

  public String getStartColorValue() {
        // Same conversion as getEndColorValue, applied to startColor.
        return startColor.replaceAll("0x", "#");
  }

  public String getTitle() {
    return title;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setEndColor(String endColor) {
    this.endColor = endColor;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setMinImage(String miniImage) {
    this.minImage = miniImage;
  }

  public void setStartColor(String startColor) {
    this.startColor = startColor;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    return "VIPDescription{"
        + "key='"
        + key
        + '\''
        + ", image='"
        + image
        + '\''
        + ", minImage='"
        + minImage
        + '\''
        + ", title='"
        + title
        + '\''
        + ", body='"
        + body
        + '\''
        + ", startColor='"
        + startColor
        + '\''
        + ", endColor='"
        + endColor
        + '\''
        + '}';
  }
}
