package com.lanrario.datawarehouse;

/**
 * Build flags of the data-warehouse library. DEBUG_MODE picks the sandbox host and full logging.
 */
public final class BuildConfig {
  public static final boolean DEBUG_MODE = false;
}
