/*
 * Holds a nearby-match filter (a gender code plus optional minimum and maximum age) and moves it
 * to and from a NewMatchOption whose option text is JSON. convert parses that text with JsonUtil,
 * and getNewMatchOption serializes this object back under the "NEARBY_OPTION" tag.
 */
package com.evveren.android.data;

import com.evveren.android.util.JsonUtil;

import java.util.Objects;

public class NearbyOption {
    private String gender;
    private Integer minAge;
    private Integer maxAge;

    /**
     * Parses only option.getOption(); the tag of the given NewMatchOption is not checked here.
     */
    public static NearbyOption convert(NewMatchOption option) {
        return JsonUtil.convert(option.getOption(), NearbyOption.class);
    }

    public boolean isGirlGender() {
        return "F".equals(gender);
    }

    /**
     * True only for "F" or "M"; a null gender or any other code gives false.
     */
    public boolean isSpendGemsGender() {
        return "F".equals(gender) || "M".equals(gender);
    }

    /**
     * Compares all three fields with Objects.equals, so two options with null ages can be equal;
     * hashCode uses the same three fields, so equal options hash alike.
     */
    @Override
    public boolean equals(Object v) {
        if (this == v) return true;
        if (!(v instanceof NearbyOption)) return false;
        return !(!Objects.equals(gender, ((NearbyOption) v).gender)
            || !Objects.equals(minAge, ((NearbyOption) v).minAge)
            || !Objects.equals(maxAge, ((NearbyOption) v).maxAge));
    }

    @Override
    public int hashCode() {
        return Objects.hash(gender, minAge, maxAge);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public NewMatchOption getNewMatchOption() {
        return new NewMatchOption("NEARBY_OPTION", JsonUtil.toJson(this));
    }

    @Override
    public String toString() {
        return "NearbyOption{" +
            "gender='" + gender + '\'' +
            ", minAge=" + minAge +
            ", maxAge=" + maxAge +
            '}';
    }
}
