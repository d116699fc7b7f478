/*
 * Gson-mapped reply holding a single options object of six float levels. Nothing here reads or
 * checks the values: a missing options key makes getOptions return null, and a missing level reads
 * as 0.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetFilterOptionsResponse extends BaseResponse {

  @SerializedName("options")
  Options options;

  public Options getOptions() {
    return options;
  }

  public void setOptions(Options options) {
    this.options = options;
  }

  /**
   * The label reads DataBean rather than the class name, so searches in printed output must use
   * that text.
   */
  @Override
  public String toString() {
    return "DataBean{" + "options=" + options + '}';
  }

  /**
   * Each annotation value equals its field name, so the JSON keys stay the same even if a field is
   * renamed. The label printed by toString is OptionsBean.
   */
  public static class Options {
    @SerializedName("ratioLevel")
    float ratioLevel;

    @SerializedName("eyeLevel")
    float eyeLevel;

    @SerializedName("whiteLevel")
    float whiteLevel;

    @SerializedName("slLevel")
    float slLevel;

    @SerializedName("contrastLevel")
    float contrastLevel;

    @SerializedName("xlLevel")
    float xlLevel;

    public float getContrastLevel() {
      return contrastLevel;
    }

    public float getEyeLevel() {
      return eyeLevel;
    }

    public float getRatioLevel() {
      return ratioLevel;
    }

    public float getSlLevel() {
      return slLevel;
    }

    public float getWhiteLevel() {
      return whiteLevel;
    }

    public float getXlLevel() {
      return xlLevel;
    }

    public void setContrastLevel(float contrastLevel) {
      this.contrastLevel = contrastLevel;
    }

    public void setEyeLevel(float eyeLevel) {
      this.eyeLevel = eyeLevel;
    }

    public void setRatioLevel(float ratioLevel) {
      this.ratioLevel = ratioLevel;
    }

    public void setSlLevel(float slLevel) {
      this.slLevel = slLevel;
    }

    public void setWhiteLevel(float whiteLevel) {
      this.whiteLevel = whiteLevel;
    }

    public void setXlLevel(float xlLevel) {
      this.xlLevel = xlLevel;
    }

    @Override
    public String toString() {
      return "OptionsBean{"
          + "ratioLevel=" + ratioLevel
          + ", eyeLevel=" + eyeLevel
          + ", whiteLevel=" + whiteLevel
          + ", slLevel=" + slLevel
          + ", contrastLevel=" + contrastLevel
          + ", xlLevel=" + xlLevel
          + '}';
    }
  }
}
