/*
 * Turns a server filter list into FilterEntry objects, overlaying locally bundled icons and
 * resources for known titles. getFilterEntryList maps each FilterParam through getFilterEntry.
 * That method takes the server title and looks it up in a lazily built static table of eight
 * built-in filters. On a match it uses the local resource path and icon; otherwise it falls back
 * to the server's URL and icon. The tuning levels and name always come from the server data, and
 * every instance shares the static table.
 */
package com.evveren.android.data.response;

import android.text.TextUtils;

import com.evveren.android.data.FilterEntry;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetFilterEntryListResponse {
  /**
   * Keyed by filter title and matched with exact case. It is filled on first use and never
   * cleared.
   */
  private static final Map<String, FilterEntry> LOCAL_FILTER_ENTRY_MAP = new HashMap<>();

  @SerializedName("filter_list")
  private List<FilterParam> filterParams;

  /**
   * Example: a server entry titled Wreath gets the resource filters/wreath.mp3 and the icon
   * icon_wreath from the table. A title such as wreath or Sunset keeps its server values, because
   * the lookup is an exact-case HashMap get.
   */
  private FilterEntry getFilterEntry(FilterParam filterParam) {
    FilterEntry filterEntry = new FilterEntry();

    filterEntry.setFilterTitle(filterParam.filterTitle);

    FilterEntry localFilterEntry = getLocalFilterEntryList().get(filterEntry.getFilterTitle());
    if (localFilterEntry != null) {
      filterEntry.setResourcePath(localFilterEntry.getResourcePath());
      filterEntry.setFilterIcon(localFilterEntry.getFilterIcon());
    } else {
      filterEntry.setResourcePath(filterParam.resourceUrl);
      filterEntry.setFilterIcon(filterParam.filterIcon);
    }

    // A null or empty filter name falls back to nature; any other name is lowercased, so Tokyo
    // becomes tokyo.
    if (TextUtils.isEmpty(filterParam.filterName)) {
      filterEntry.setFilterName("nature");
    } else {
      filterEntry.setFilterName(filterParam.filterName.toLowerCase());
    }
    filterEntry.setBlurLevel(filterParam.smoothLevel);
    filterEntry.setColorLevel(filterParam.filterLevel);
    filterEntry.setCheekThinning(filterParam.cheekThinning);
    filterEntry.setEyeEnlarging(filterParam.eyeEnlarging);
    filterEntry.setFaceShape(filterParam.faceShape);
    filterEntry.setFaceShapeLevel(filterParam.faceShapeLevel);
    filterEntry.setRedLevel(filterParam.redLevel);

    return filterEntry;
  }

  /**
   * Builds the table only while the map is empty. The eight titles are distinct, so each one keeps
   * its own entry.
   */
  private static Map<String, FilterEntry> getLocalFilterEntryList() {
    if (LOCAL_FILTER_ENTRY_MAP.isEmpty()) {
      List<FilterEntry> filterEntryList = new ArrayList<>();
      // getFilterEntry reads only the title, icon and resource path of these entries; their other
      // constructor arguments never reach the results.
      filterEntryList.add(new FilterEntry(
          "Normal", "icon_normal", "", 0, 0, "",
          0, 0, 0, 0, 0)
      );
      filterEntryList.add(new FilterEntry(
          "Wreath", "icon_wreath", "filters/wreath.mp3", 0, 0, "",
          0, 0, 0, 0, 0)
      );
      filterEntryList.add(new FilterEntry(
          "Kitty Cat", "icon_kittycat", "filters/kittycat.mp3", 0, 0, "",
          0, 0, 0, 0, 0)
      );
      filterEntryList.add(new FilterEntry(
          "Anadem", "icon_anadem", "filters/anadem.mp3", 0, 0, "",
          0, 0, 0, 0, 0)
      );
      filterEntryList.add(new FilterEntry(
          "Tokyo", "icon_tokyo", "", 0.5, 3, "tokyo",
          0.5, 0.5, 0, 0, 0)
      );
      filterEntryList.add(new FilterEntry(
          "Electric", "icon_electric", "", 0, 0, "electric",
          0, 0, 0, 0, 0)
      );
      filterEntryList.add(new FilterEntry(
          "Warm", "icon_warm", "", 0.5, 2, "warm",
          0.5, 0.5, 0, 0, 0)
      );
      filterEntryList.add(new FilterEntry(
          "Slowlived", "icon_slowlived", "", 0.5, 1, "slowlived",
          0.5, 0.5, 0, 0, 0)
      );

      for (FilterEntry filterEntry : filterEntryList) {
        LOCAL_FILTER_ENTRY_MAP.put(filterEntry.getFilterTitle(), filterEntry);
      }
    }
    return LOCAL_FILTER_ENTRY_MAP;
  }

  /**
   * Keeps server order and returns one entry per param. filter_list must be present; an empty list
   * gives an empty result.
   */
  public List<FilterEntry> getFilterEntryList() {
    List<FilterEntry> filterEntryList = new ArrayList<>();
    for (FilterParam filterParam : filterParams) {
      filterEntryList.add(getFilterEntry(filterParam));
    }
    return filterEntryList;
  }

  @Override
  public String toString() {
    return "GetFilterEntryListResponse{"
        + "filterParams=" + filterParams + '}';
  }

  /**
   * Raw JSON shape of one filter. It is private, so only this response reads it.
   */
  private static final class FilterParam {
    @SerializedName("filter_title")
    String filterTitle;

    //效果图标
    @SerializedName("filter_icon")
    String filterIcon;

    //资源路径
    @SerializedName("resource_url")
    String resourceUrl;

    //滤镜强度
    @SerializedName("filter_level")
    double filterLevel;

    //磨皮
    @SerializedName("smooth_level")
    double smoothLevel;

    //滤镜名称
    @SerializedName("filter_name")
    String filterName;

    //瘦脸
    @SerializedName("cheek_thinning")
    double cheekThinning;

    //大眼
    @SerializedName("eye_enlarging")
    double eyeEnlarging;

    //脸型
    @SerializedName("face_shape")
    double faceShape;

    @SerializedName("face_shape_level")
    double faceShapeLevel;

    //红润度
    @SerializedName("red_level")
    double redLevel;

    @Override
    public String toString() {
      return "FilterParam{"
          + "filterTitle='" + filterTitle + '\''
          + ", filterIcon='" + filterIcon + '\''
          + ", resourceUrl='" + resourceUrl + '\''
          + ", filterLevel=" + filterLevel
          + ", smoothLevel=" + smoothLevel
          + ", filterName='" + filterName + '\''
          + ", cheekThinning=" + cheekThinning
          + ", eyeEnlarging=" + eyeEnlarging
          + ", faceShape=" + faceShape
          + ", faceShapeLevel=" + faceShapeLevel
          + ", redLevel=" + redLevel
          + '}';
    }
  }
}
