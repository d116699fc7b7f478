/*
 * Holds a section's text and image URL, and maps the URL to a file in the app cache directory
 * named from Md5Utils.md5 of the URL plus its extension.
 */
package com.evveren.android.data;

import com.evveren.android.CCApplication;
import com.evveren.android.util.Md5Utils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SectionEntity {

  private String description;
  private String image;
  private String subtitle;

  private static final Pattern pattern = Pattern.compile("\\S*[?]\\S*");

  /**
   * Takes the last "/" segment, drops anything after "?" when the URL has one, and returns the
   * part between the first and second dot. For example, "a/b/pic.png?v=2" gives "pic.png" and then
   * "png". A segment with no dot makes index 1 out of range and throws.
   */
  public static String parseSuffix(String url) {
    Matcher m = pattern.matcher(url);
    String ret;
    String array[] = url.split("/");
    int len = array.length;
    ret = array[len - 1];
    // url contains ?
    if (m.find()) {
      ret = ret.split("\\?")[0];
      return ret.split("\\.")[1];
    }
    return ret.split("\\.")[1];
  }

  public String getDescription() {
    return description;
  }

  public String getImage() {
    return image;
  }

  public File getImageFilePath() {
    return new File(CCApplication.getInstance().getCacheDir(), Md5Utils.md5(image) + "." + SectionEntity.parseSuffix(image));
  }

  public String getSubtitle() {
    return subtitle;
  }

  /**
   * Lets callers skip fetching when a file under the same derived name is already in the cache
   * directory.
   */
  public boolean isImageFileExist() {
    return getImageFilePath().exists();
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }
}
