/*
 * Annotation without members that the compiler drops from output.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OldConversationMessageType {
}
