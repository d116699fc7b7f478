/*
 * Wraps a page of recent media from the server and turns it into MediaItem objects for the photo
 * selector; has_next and next_page_token tell whether another page exists and which token requests
 * it.
 */
package com.evveren.android.data.response;

import android.net.Uri;

import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.model.MediaType;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRecentInsMediaResponse extends BaseResponse {

    @SerializedName("has_next") private boolean hasNext;
    @SerializedName("next_page_token") private String nextPageToken;

    @SerializedName("recent_media") List<RecentMediaResponse> mRecentMediaResponses;

    /**
     * Creates one new MediaItem per entry, in server order. Each item is marked JPEG whatever its
     * URL points to, and both the thumbnail and the full-size strings are parsed with Uri.parse.
     * recent_media must be present because its size is read directly; an empty array gives an
     * empty result.
     */
    public List<MediaItem> getMediaList() {
        List<MediaItem> mediaItemList = new ArrayList<>();
        if (getRecentMediaResponses().size() > 0) {
            for (RecentMediaResponse mediaResponse : getRecentMediaResponses()) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.setMimeType(MediaType.JPEG.toString());
                mediaItem.setThumbnailUri(Uri.parse(mediaResponse.getThumbnail()));
                mediaItem.setFullsizeUri(Uri.parse(mediaResponse.getFullsize()));
                mediaItemList.add(mediaItem);
            }
        }
        return mediaItemList;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<RecentMediaResponse> getRecentMediaResponses() {
        return mRecentMediaResponses;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public static class RecentMediaResponse {
        @SerializedName("fullsize") private String fullsize;
        @SerializedName("thumbnail") private String thumbnail;

        public String getFullsize() {
            return fullsize;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
