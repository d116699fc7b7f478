/*
 * Memberless annotation; SOURCE retention means reflection cannot see it.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayMessageStatusWithCurrentUser {
}
