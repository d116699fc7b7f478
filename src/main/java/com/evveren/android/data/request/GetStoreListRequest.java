package com.evveren.android.data.request;

/**
 * Carries only what BaseRequest carries; no caller sets anything more.
 */
public class GetStoreListRequest extends BaseRequest {
}
