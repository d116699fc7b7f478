/*
 * Gson-mapped page of Facebook photo albums, with a next-page token and a has_next flag for
 * paging. getAlbums turns each album into an Album summary for the photo selector. getMediaHashMap
 * turns the same albums into MediaItem lists keyed by album title, so the title links a summary to
 * its photos. Both methods build new collections on each call, and both expect the albums list and
 * each album's photo list to be non-null.
 */
package com.evveren.android.data.response;

import android.net.Uri;

import com.evveren.android.mvp.photoselector.model.MediaType;
import com.evveren.android.mvp.photoselector.entity.Album;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetFacebookAlbumsResponse extends BaseResponse {

  @SerializedName("next_page_token")
  private String nextPageToken;

  @SerializedName("has_next")
  private boolean hasNext;

  @SerializedName("albums")
  private List<FacebookAlumResponse> mAlumResponseList;

  /**
   * Count is the album's photo total, and the cover is the first photo's thumbnail. An album with
   * zero photos gets count 0 and no cover URI; an empty albums list yields an empty result.
   */
  public List<Album> getAlbums() {
    List<Album> items = new ArrayList<>();
    if (getAlumResponseList().size() > 0) {
      for (GetFacebookAlbumsResponse.FacebookAlumResponse response : getAlumResponseList()) {
        Album item = new Album();
        item.setCount(response.getPhotoResponses().size());
        if (response.getPhotoResponses().size() > 0) {
          item.setCoverUri(Uri.parse(response.getPhotoResponses().get(0).getThumbnail()));
        }
        item.setName(response.getTitle());
        items.add(item);
      }
    }
    return items;
  }

  public List<FacebookAlumResponse> getAlumResponseList() {
    return mAlumResponseList;
  }

  /**
   * Albums with no photos are left out of the map, so a summary from getAlbums may have no
   * matching entry. Two albums with the same title share one key, and the later album's photos
   * replace the earlier ones.
   */
  public HashMap<String, List<MediaItem>> getMediaHashMap() {
    HashMap<String, List<MediaItem>> result = new HashMap<>();
    if (getAlumResponseList().size() > 0) {
      for (GetFacebookAlbumsResponse.FacebookAlumResponse response : getAlumResponseList()) {
        String alumTitle = response.getTitle();
        if (response.getPhotoResponses().size() > 0) {
          List<MediaItem> mediaItems = new ArrayList<>();
          for (GetFacebookAlbumsResponse.FacebookAlumResponse.FacebookPhotoResponse res : response.getPhotoResponses()){
            MediaItem item = new MediaItem();
            // Every photo is labelled JPEG, whatever its URL holds.
            item.setMimeType(MediaType.JPEG.toString());
            item.setThumbnailUri(Uri.parse(res.getThumbnail()));
            item.setFullsizeUri(Uri.parse(res.getFullsize()));
            mediaItems.add(item);
          }
          result.put(alumTitle,mediaItems);
        }
      }
    }
    return result;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public boolean isHasNext() {
    return hasNext;
  }

  @Override
  public String toString() {
    return "GetFacebookAlbumsResponse{"
        + "nextPageToken='" + nextPageToken + '\''
        + ", hasNext=" + hasNext
        + ", mAlumResponseList=" + mAlumResponseList + '}';
  }

  /**
   * One album entry: its title, numeric id and photos in JSON order.
   */
  public static class FacebookAlumResponse {

    @SerializedName("title")
    private String title;

    @SerializedName("id")
    private long id;

    @SerializedName("photos")
    private List<FacebookPhotoResponse> mPhotoResponses;

    public long getId() {
      return id;
    }

    public List<FacebookPhotoResponse> getPhotoResponses() {
      return mPhotoResponses;
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      return "FacebookAlumResponse{"
          + "title='" + title + '\''
          + ", id=" + id
          + ", mPhotoResponses=" + mPhotoResponses + '}';
    }

    /**
     * Both URL strings are parsed into Uri objects by the outer methods.
     */
    public static class FacebookPhotoResponse {

      @SerializedName("thumbnail")
      private String thumbnail;

      @SerializedName("fullsize")
      private String fullsize;

      public String getFullsize() {
        return fullsize;
      }

      public String getThumbnail() {
        return thumbnail;
      }

      @Override
      public String toString() {
        return "FacebookPhotoResponse{"
            + "thumbnail='" + thumbnail + '\''
            + ", fullsize='" + fullsize + '\'' + '}';
      }
    }
  }
}
