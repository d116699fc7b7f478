/*
 * Annotation holding no elements, discarded after compilation by SOURCE retention.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InviteContactType {
}
