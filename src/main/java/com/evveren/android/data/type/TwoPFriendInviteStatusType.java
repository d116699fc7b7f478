/*
 * Annotation with no members, limited to source by its retention.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TwoPFriendInviteStatusType {

}
