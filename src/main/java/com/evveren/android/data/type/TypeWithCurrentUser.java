/*
 * Memberless annotation discarded at compile time by SOURCE retention.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TypeWithCurrentUser {
}
