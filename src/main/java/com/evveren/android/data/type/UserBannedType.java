/*
 * Annotation with an empty body, retained in source only.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserBannedType {

}
