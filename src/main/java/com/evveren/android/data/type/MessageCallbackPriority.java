/*
 * Annotation with no elements, visible only to compile-time tools.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageCallbackPriority {
}
