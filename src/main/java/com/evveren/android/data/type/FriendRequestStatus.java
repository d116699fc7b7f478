/*
 * Annotation without members; SOURCE retention limits it to compile time.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FriendRequestStatus {
}
