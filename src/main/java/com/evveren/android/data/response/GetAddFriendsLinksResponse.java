package com.evveren.android.data.response;

/**
 * Reply of Share/getAddFriendsLinks. Callers only hand the whole object on; none reads a field.
 */
public class GetAddFriendsLinksResponse extends BaseResponse {
}
