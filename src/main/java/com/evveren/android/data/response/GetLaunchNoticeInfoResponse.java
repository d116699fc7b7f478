/*
 * Describes one launch notice (an id, image, link, text, version and a start/end pair) read from
 * JSON, and converts a list of such notices into AppLaunchNoticeInformation models. It does not
 * extend BaseResponse.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.AppLaunchNoticeInformation;

import java.util.ArrayList;
import java.util.List;

public class GetLaunchNoticeInfoResponse {
    @SerializedName("id")
    private long id;
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;
    @SerializedName("text")
    private String text;
    @SerializedName("version")
    private String version;
    /**
     * startAt and endAt use camelCase JSON keys rather than snake_case; writing value = is the
     * same as the plain annotation form.
     */
    @SerializedName(value = "startAt")
    private long startAt;
    @SerializedName(value = "endAt")
    private long endAt;

    public long getEndAt() {
        return endAt;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public long getStartAt() {
        return startAt;
    }

    public String getText() {
        return text;
    }

    public String getVersion() {
        return version;
    }


    /**
     * Returns null, not an empty list, when data is null or empty, so callers must check.
     * Otherwise each item maps one to one in order: two notices give a two-element list.
     */
    public static List<AppLaunchNoticeInformation> convert(List<GetLaunchNoticeInfoResponse> data) {
        List<AppLaunchNoticeInformation> convert = null;
        if (data != null && data.size() > 0) {
            convert = new ArrayList<>();
            for (GetLaunchNoticeInfoResponse item : data) {
                AppLaunchNoticeInformation item_new = new AppLaunchNoticeInformation();
                // Reads the id field directly while the other fields go through getters; both
                // yield the same value.
                item_new.setId(item.id);
                item_new.setImage(item.getImage());
                item_new.setLink(item.getLink());
                item_new.setText(item.getText());
                item_new.setStartAt(item.getStartAt());
                item_new.setEndAt(item.getEndAt());
                item_new.setVersion(item.getVersion());
                convert.add(item_new);
            }

        }
        return convert;
    }

}
