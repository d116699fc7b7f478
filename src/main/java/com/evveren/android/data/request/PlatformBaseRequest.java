/*
 * Adds a private platform field set to "android" with no setter; without @SerializedName, Gson
 * keys it by the field name.
 */
package com.evveren.android.data.request;

public class PlatformBaseRequest extends BaseRequest {

    private String platform = "android";
}
