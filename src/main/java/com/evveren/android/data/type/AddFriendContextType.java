/*
 * Annotation with no members, kept in source only and dropped by the compiler.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AddFriendContextType {
}
