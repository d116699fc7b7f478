/*
 * Annotation with no elements and SOURCE retention, unseen at runtime.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserInviteChannelType {
}
