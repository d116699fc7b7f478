/*
 * Carries a list of MonkeyFamous entries and a download_share block. getShareMethods flattens that
 * block into one list of ShareMethod items, the primary one first and then the secondary ones, and
 * stamps the block's share_link onto each item. ShareMethod implements Parcelable, writing and
 * reading its five server fields in a fixed order.
 */
package com.evveren.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.evveren.android.data.MonkeyFamous;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IdolModeInfoResponse extends BaseResponse {


    @SerializedName("idols")
    private List<MonkeyFamous> famousList;

    /**
     * Gson fills the private nested shareResponse by its plain field names, primary, secondary and
     * share_link, because those members carry no SerializedName annotations.
     */
    @SerializedName("download_share")
    private shareResponse shareResponse_2;


    public List<MonkeyFamous> getFamousList() {
        return famousList;
    }


    /**
     * Builds a new list on each call and returns it empty when download_share is absent. Example:
     * one primary and two secondary entries give a three-item list in that order, each with the
     * same share link. The items are the objects the response holds, so setting the link changes
     * them in place.
     */
    public List<ShareMethod> getShareMethods() {
        List<ShareMethod> shareMethods = new ArrayList<>();
        if (shareResponse_2 != null) {
            if (shareResponse_2.primary != null) {
                shareMethods.add(shareResponse_2.primary);
            }

            if (shareResponse_2.secondary != null) {
                shareMethods.addAll(shareResponse_2.secondary);
            }

            for (ShareMethod shareMethod : shareMethods) {
                shareMethod.setShareLink(shareResponse_2.share_link);
            }
        }
        return shareMethods;
    }

    private static class shareResponse {
        private ShareMethod primary; // 主应用
        private List<ShareMethod> secondary; // 次应用
        private String share_link;  // 分享链接
    }


    public static class ShareMethod implements Parcelable {
        private String app_name; // 应用名称
        private String app_icon; // 应用图标
        private String app_link; // 应用下载链接
        private String share_content_1;
        private String share_content_2;

        private String shareLink;

        /**
         * Private, so getShareMethods is the only place that assigns the link.
         */
        private void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public String getApp_link() {
            return app_link;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShare_content_1() {
            return share_content_1;
        }

        public String getShare_content_2() {
            return share_content_2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in the Parcel constructor, or the fields come
         * back swapped; shareLink is not among the fields written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.app_name);
            dest.writeString(this.app_icon);
            dest.writeString(this.app_link);
            dest.writeString(this.share_content_1);
            dest.writeString(this.share_content_2);
        }

        public ShareMethod() {

        }

        protected ShareMethod(Parcel in) {
            this.app_name = in.readString();
            this.app_icon = in.readString();
            this.app_link = in.readString();
            this.share_content_1 = in.readString();
            this.share_content_2 = in.readString();
        }

        public static final Creator<ShareMethod> CREATOR = new Creator<ShareMethod>() {
            @Override
            public ShareMethod createFromParcel(Parcel source) {
                return new ShareMethod(source);
            }

            @Override
            public ShareMethod[] newArray(int size) {
                return new ShareMethod[size];
            }
        };
    }

}
