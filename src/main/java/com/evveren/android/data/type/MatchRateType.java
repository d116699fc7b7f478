/*
 * Memberless annotation whose SOURCE retention keeps it out of bytecode.
 */
package com.evveren.android.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchRateType {
}
