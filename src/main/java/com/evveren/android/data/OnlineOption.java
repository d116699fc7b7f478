/*
 * Holds an online match filter and converts it to and from a NewMatchOption as JSON through
 * JsonUtil. The filter holds a gender code, a location keyword, a fee, the chosen tags and three
 * region lists. convert parses the option string of a NewMatchOption into a new instance, and
 * getNewMatchOption serializes this one back under the type "ONLINE_OPTION". The gender codes "M",
 * "F" and "L" drive the icon, label and predicate methods, and any other value, including null,
 * falls through to their default branches.
 */
package com.evveren.android.data;

import com.evveren.android.R;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResourceUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class OnlineOption implements Serializable {
    private String gender;
    private String location;
    private int fee;
    /**
     * Tag list read by getTagsArray, which turns it into an int array of tag ids.
     */
    private List<MatchOptionTag> matchTagList;
    /**
     * The region data sits in three separate lists, and equals and hashCode compare each list as a
     * whole, so element order counts.
     */
    private List<String> regionList;
    private List<String> regionNameList;
    private List<Integer> regionFlagList;

    public OnlineOption() {
    }

    /**
     * Shallow copy: the new option refers to the same list objects as the source, so changing a
     * list through either instance shows in both; a null source leaves every field null or zero.
     */
    public OnlineOption(OnlineOption option) {
        if (option != null) {
            this.gender = option.getGender();
            this.location = option.getLocation();
            this.fee = option.getFee();
            this.regionNameList = option.getRegionNameList();
            this.regionFlagList = option.getRegionFlagList();
            this.matchTagList = option.getMatchTagList();
            this.regionList = option.getRegionList();
        }
    }

    /**
     * The argument must be non-null because getOption is called on it directly.
     */
    public static OnlineOption convert(NewMatchOption option) {
        return JsonUtil.fromJson(option.getOption(), OnlineOption.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so an instance of a subclass is
        // never equal to a plain OnlineOption.
        if (o == null || OnlineOption.class != o.getClass()) return false;
        OnlineOption that = (OnlineOption) o;
        return fee == that.fee &&
                Objects.equals(gender, that.gender) &&
                Objects.equals(location, that.location) &&
                Objects.equals(matchTagList, that.matchTagList) &&
                Objects.equals(regionList, that.regionList) &&
                Objects.equals(regionNameList, that.regionNameList) &&
                Objects.equals(regionFlagList, that.regionFlagList);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, which keeps the two consistent when
        // options are used as map keys or set members.
        return Objects.hash(gender, location, fee, matchTagList, regionList, regionNameList, regionFlagList);
    }

    public int getFee() {
        return fee;
    }

    public String getGender() {
        return gender;
    }

    /**
     * "M" and "F" get their own drawables; "L", null and any other code get the random-match
     * drawable.
     */
    public int getGenderIcon() {
        if ("M".equals(gender)) {
            return R.drawable.main_icon_favorite_design;
        }
        if ("F".equals(gender)) {
            return R.drawable.main_icon_mistress;
        }
        return R.drawable.find_random_match;
    }

    public String getGenderString() {
        if ("M".equals(gender)) {
            return ResourceUtils.getString(R.string.male);
        }
        if ("F".equals(gender)) {
            return ResourceUtils.getString(R.string.female);
        }
        // "L" is not matched here, so it shows the same "all" label as null or an unknown code.
        return ResourceUtils.getString(R.string.all);
    }

    public String getLocation() {
        return location;
    }

    public List<MatchOptionTag> getMatchTagList() {
        return matchTagList;
    }

    public NewMatchOption getNewMatchOption() {
        // Pairs the type "ONLINE_OPTION" with the JSON of this instance, the reverse of convert.
        return new NewMatchOption("ONLINE_OPTION", JsonUtil.toJson(this));
    }

    public List<Integer> getRegionFlagList() {
        return regionFlagList;
    }

    public List<String> getRegionList() {
        return regionList;
    }

    public List<String> getRegionNameList() {
        return regionNameList;
    }

    /**
     * Returns null rather than an empty array when there are no tags; for example, tags with tids
     * 3 and 7 give the array [3, 7] in list order.
     */
    public int[] getTagsArray() {
        if (matchTagList == null || matchTagList.isEmpty()) {
            return null;
        }

        int[] result = new int[matchTagList.size()];
        for (int i = 0; i < matchTagList.size(); i++) {
            result[i] = matchTagList.get(i).getTid();
        }

        return result;
    }

    public boolean isGirlGender() {
        return "F".equals(gender);
    }

    public boolean isGuyGender() {
        return "M".equals(gender);
    }

    public boolean isLgbtqGender() {
        return "L".equals(gender);
    }

    /**
     * location must be non-null, since equals is called on it; only the exact lowercase value
     * "local" matches.
     */
    public boolean isLocalOption() {
        return getLocation().equals("local");
    }

    public boolean isSpendGemsGender() {
        // True only for the three exact codes "F", "M" and "L"; null or any other value gives
        // false.
        return "F".equals(gender) || "M".equals(gender) || "L".equals(gender);
    }

    public boolean isWorldWide() {
        // Like isLocalOption, this needs a non-null location and matches only the exact value
        // "world".
        return getLocation().equals("world");
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMatchTagList(List<MatchOptionTag> matchTagList) {
        this.matchTagList = matchTagList;
    }

    public void setRegionFlagList(List<Integer> regionFlagList) {
        this.regionFlagList = regionFlagList;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }

    public void setRegionNameList(List<String> regionNameList) {
        this.regionNameList = regionNameList;
    }

    @Override
    public String toString() {
        return "OnlineOption{" +
                "gender='" + gender + '\'' +
                ", location='" + location + '\'' +
                ", fee=" + fee +
                ", matchTagList=" + matchTagList +
                ", regionList=" + regionList +
                ", regionNameList=" + regionNameList +
                ", regionFlagList=" + regionFlagList +
                '}';
    }
}
