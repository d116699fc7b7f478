package com.evveren.android.data.request;

/**
 * One entry of SendSmsRequest's target list. No caller builds one, so it has no members yet.
 */
public class TargetNumberRequest {
}
