package com.evveren.android.data.response;

/**
 * Base Response for the all other responses
 */
public class BaseResponse {
}
