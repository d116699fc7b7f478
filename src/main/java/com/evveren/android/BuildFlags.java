/*
 * Holds build switches; logging is tied to the debug switch, so both are off together.
 */
package com.evveren.android;

public final class BuildFlags {

    public static final Boolean DEBUG_ENABLED = false;
    public static final Boolean LOG_ENABLED = DEBUG_ENABLED;
}
