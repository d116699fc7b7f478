/*
 * Holds one beauty-filter preset: a display title and icon, an optional resource path with
 * optional in-memory bytes, a filter name and six numeric levels for colour, blur, cheek thinning,
 * eye enlarging, face shape and redness. Instances are stored and reloaded by FilterEntryDao,
 * which uses the two full constructors and the accessors, while the built-in "Normal" preset is
 * held in a shared constant. Identity is the title alone: equals and hashCode look only at
 * filterTitle, so two entries with the same title but different levels count as the same filter,
 * which matches the unique title column in the DAO table.
 */
package com.evveren.android.data;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Arrays;

/*
 * 美颜参数实体
 */
public class FilterEntry {

    /**
     * 默认滤镜
     */
    public static final FilterEntry DEFAULT_FILTER_ENTRY =
            new FilterEntry("Normal", "icon_normal", "",
                    0, 0, "nature", 0, 0, 0, 0,
                    0);

    /**
     * Database key; stays null for entries built with the first constructor or the no-arg one
     * until FilterEntryDao.updateKeyAfterInsert writes the new row id back.
     */
    private Long id;
    /**
     * The only field used by equals and hashCode, and stored in a UNIQUE column, so saving a
     * second entry with the same title fails at the database.
     */
    private String filterTitle;
    private String filterIcon;
    /**
     * Local path or URL of the filter resource; hasResource treats null and "" alike, and the
     * default entry uses "" so it reports no resource.
     */
    private String resourcePath;

    private double colorLevel;
    private double blurLevel;
    private String filterName; // 滤镜效果

    private double cheekThinning;  // 瘦脸
    private double eyeEnlarging;   // 大眼
    private double faceShape;
    private double faceShapeLevel;
    private double redLevel;


    /**
     * Has no column in FilterEntryDao, so it is never written or read back; it lives only on this
     * object through setResourceData.
     */
    private byte[] resourceData;


    /**
     * Builds an unsaved entry: id stays null, and the url argument is stored as resourcePath.
     */
    public FilterEntry(String filterTitle, String filterIcon, String url,
                       double colorLevel, double blurLevel,
                       String filterName, double cheekThinning, double eyeEnlarging,
                       double faceShape, double faceShapeLevel,
                       double redLevel) {
        this.filterTitle = filterTitle;
        this.filterIcon = filterIcon;
        this.resourcePath = url;
        this.colorLevel = colorLevel;
        this.blurLevel = blurLevel;
        this.filterName = filterName;

        this.cheekThinning = cheekThinning;
        this.eyeEnlarging = eyeEnlarging;
        this.faceShape = faceShape;
        this.faceShapeLevel = faceShapeLevel;
        this.redLevel = redLevel;

    }

    /**
     * Used by FilterEntryDao.readEntity, which passes the columns in this exact order; reordering
     * parameters here breaks that mapping.
     */
    public FilterEntry(Long id, String filterTitle, String filterIcon,
                       String resourcePath, double colorLevel, double blurLevel,
                       String filterName, double cheekThinning, double eyeEnlarging,
                       double faceShape, double faceShapeLevel, double redLevel) {
        this.id = id;
        this.filterTitle = filterTitle;
        this.filterIcon = filterIcon;
        this.resourcePath = resourcePath;
        this.colorLevel = colorLevel;
        this.blurLevel = blurLevel;
        this.filterName = filterName;
        this.cheekThinning = cheekThinning;
        this.eyeEnlarging = eyeEnlarging;
        this.faceShape = faceShape;
        this.faceShapeLevel = faceShapeLevel;
        this.redLevel = redLevel;
    }

    /**
     * Leaves every field null or 0, for callers that fill the entry through the setters.
     */
    public FilterEntry() {
    }


    /**
     * Compares only filterTitle, with two null titles counting as equal; subclasses never equal a
     * FilterEntry because the classes must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FilterEntry.class != o.getClass()) {
            return false;
        }
        FilterEntry that = (FilterEntry) o;
        return filterTitle != null ? filterTitle.equals(that.filterTitle) :
                that.filterTitle == null;
    }

    public double getBlurLevel() {
        return blurLevel;
    }

    public double getCheekThinning() {
        return cheekThinning;
    }

    public double getColorLevel() {
        return colorLevel;
    }

    public double getEyeEnlarging() {
        return eyeEnlarging;
    }


    public double getFaceShape() {
        return faceShape;
    }

    public double getFaceShapeLevel() {
        return faceShapeLevel;
    }

    public String getFilterIcon() {
        return filterIcon;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public Long getId() {
        return id;
    }

    public double getRedLevel() {
        return redLevel;
    }

    public byte[] getResourceData() {
        return resourceData;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * True for any non-empty path, local or remote; isRemoteResource narrows this to strings
     * URLUtil accepts as URLs.
     */
    public boolean hasResource() {
        return !TextUtils.isEmpty(resourcePath);
    }

    /**
     * Hashes the same single field as equals, so entries stay consistent as HashMap or HashSet
     * keys; a null title hashes to 0.
     */
    @Override
    public int hashCode() {
        return filterTitle != null ? filterTitle.hashCode() : 0;
    }

    /**
     * True for any entry titled "Normal", whatever its levels, since equals compares only the
     * title.
     */
    public boolean isNormal() {
        return this.equals(DEFAULT_FILTER_ENTRY);
    }

    /**
     * Decides whether filterIcon should be fetched as a URL or handled as a local icon name such
     * as "icon_normal".
     */
    public boolean isRemoteIcon() {
        return URLUtil.isValidUrl(filterIcon);
    }

    /**
     * Uses the same URLUtil.isValidUrl check as isRemoteIcon, applied to resourcePath.
     */
    public boolean isRemoteResource() {
        return URLUtil.isValidUrl(resourcePath);
    }

    public void setBlurLevel(double blurLevel) {
        this.blurLevel = blurLevel;
    }

    public void setCheekThinning(double cheekThinning) {
        this.cheekThinning = cheekThinning;
    }

    public void setColorLevel(double colorLevel) {
        this.colorLevel = colorLevel;
    }

    public void setEyeEnlarging(double eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
    }

    public void setFaceShape(double faceShape) {
        this.faceShape = faceShape;
    }

    public void setFaceShapeLevel(double faceShapeLevel) {
        this.faceShapeLevel = faceShapeLevel;
    }

    public void setFilterIcon(String filterIcon) {
        this.filterIcon = filterIcon;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRedLevel(double redLevel) {
        this.redLevel = redLevel;
    }

    /**
     * Stores the array reference as given; later changes to the caller's array show up here.
     */
    public void setResourceData(byte[] resourceData) {
        this.resourceData = resourceData;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /**
     * Prints resourceData element by element through Arrays.toString, so a large resource makes a
     * long string.
     */
    @Override
    public String toString() {
        return "FilterEntry{" +
                "id=" + id +
                ", filterTitle='" + filterTitle + '\'' +
                ", filterIcon='" + filterIcon + '\'' +
                ", resourcePath='" + resourcePath + '\'' +
                ", colorLevel=" + colorLevel +
                ", blurLevel=" + blurLevel +
                ", filterName='" + filterName + '\'' +
                ", cheekThinning=" + cheekThinning +
                ", eyeEnlarging=" + eyeEnlarging +
                ", faceShape=" + faceShape +
                ", faceShapeLevel=" + faceShapeLevel +
                ", redLevel=" + redLevel +
                ", resourceData=" + Arrays.toString(resourceData) +
                '}';
    }
}
