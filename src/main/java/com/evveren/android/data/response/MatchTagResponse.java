/*
 * Decodes a tag list and its change version, and turns each raw MatchTagParam into a MatchTag
 * whose name gets a leading hash sign.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.MatchTag;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatchTagResponse {

    @SerializedName("tags")
    List<MatchTagParam> matchTagParams;

    /**
     * Version number of the tag list exactly as the server sent it; 0 when the key is missing.
     */
    @SerializedName("client_change_version")
    long tagChangeVersion;

    private MatchTag getLocalMatchTagInfo() {
        return new MatchTag(false, -1, "None", "icon_tag_default");
    }

    /**
     * The param must not be null. hot becomes true only when the raw value is exactly 1, and the
     * name gets a leading #. For example, a param with hot 1, id 5 and name "travel" gives a hot
     * tag with tid 5 named "#travel". A null name gives "#null".
     */
    public MatchTag getMatchTagInfo(MatchTagParam tagParam) {
        MatchTag matchTag = new MatchTag();
        matchTag.setHot(tagParam.hot == 1);
        matchTag.setIcon(tagParam.icon);
        matchTag.setTid(tagParam.id);
        matchTag.setName("#" + tagParam.name);
        matchTag.setType(tagParam.type);
        return matchTag;
    }

    /**
     * Returns an empty list, not null, when tags is absent; otherwise it holds one MatchTag per
     * param, in server order.
     */
    public List<MatchTag> getMatchTagList() {
        List<MatchTag> list = new ArrayList<>();
        if (matchTagParams == null) {
            return list;
        }
        for (MatchTagParam param : matchTagParams) {
            list.add(getMatchTagInfo(param));
        }
        return list;
    }

    public List<MatchTagParam> getMatchTagParams() {
        return matchTagParams;
    }

    public long getTagChangeVersion() {
        return tagChangeVersion;
    }

    @Override
    public String toString() {
        return "GetMatchTagResponse{" +
                "matchTagParams=" + matchTagParams +
                '}';
    }

    public static final class MatchTagParam {

        @SerializedName("hot")
        int hot; // 1 代表 hot

        @SerializedName("id")
        int id; //  tag id

        @SerializedName("icon")
        String icon;

        @SerializedName("name")
        String name; // tag 名字

        @SerializedName("type")
        int type;

        @Override
        public String toString() {
            return "MatchTagInfo{" +
                    "hot=" + hot +
                    ", id=" + id +
                    ", icon=" + icon +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
