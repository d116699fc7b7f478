/*
 * Holds fixed values grouped into nested final classes that only serve as namespaces: a log tag, a
 * count cap, a preference key, ban type codes, keys for common event properties, HTTP status
 * numbers and a timing value. All are static final primitives or string literals, so they are
 * compile-time constants and the compiler copies them into each class that reads them.
 */
package com.lanrario.datawarehouse.common;

public final class Constant {
  public static final String LOG_TAG = "DWH";

  public static final class Common {
    /**
     * A plain int cap of 20. Because it is a compile-time constant, changing it takes effect only
     * in classes recompiled against the new value.
     */
    public static final int MAX_EVENT_COUNT = 20;
  }

  public static final class SharedPreferenceKey {
    public static final String CURRENT_DWH_AUTHORIZATION = "CURRENT_DWH_AUTHORIZATION";
  }

  /**
   * DwhUser.getBanStatus maps 1 to "forever_ban" and 2 to "temp_ban". Every other value, including
   * UNBAN and unknown codes, maps to "normal".
   */
  public static final class BannedType {
    public static final int UNBAN = 0;
    public static final int PERMANENT_BAN = 1;
    public static final int TEMPORARY_BAN = 2;
  }

  /**
   * Each value is the literal key string. Renaming a constant leaves the key unchanged, but
   * editing a string changes the key written wherever it is used.
   */
  public static final class EventCommonPropertyKey {
    public static final String COUNTRY = "country";
    public static final String REGION = "region";
    public static final String CITY = "city";
    public static final String TIME_ZONE = "time_zone";
    public static final String OS = "os";
    public static final String OS_VERSION = "os_version";
    public static final String DEVICE = "device";
    public static final String DEVICE_LANG = "device_lang";
    public static final String DEVICE_ID = "device_id";
    public static final String GAID = "gaid";
    public static final String ANDROID_ID = "android_id";
    public static final String APP_VERSION = "app_version";
    public static final String VERSION_CODE = "version_code";
    public static final String RVC_BAN_STATUS = "rvc_ban_status";
    public static final String EVVEREN_SOURCE = "evveren_source";
    public static final String GENDER = "gender";
    public static final String AGE = "age";
    public static final String SDK_VERSION = "sdk_version";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ACCOUNT_CREATE_TS = "account_create_ts";
  }

  /**
   * Standard HTTP status numbers under local names: 200 OK, 401 Unauthorized, 404 Not Found, 406
   * Not Acceptable and 410 Gone.
   */
  public static final class HttpResponseCode {
    public static final int SUCCESS = 200;
    public static final int UNAUTHORIZED = 401;
    public static final int INVALID_URL = 404;
    public static final int INVALID_PARAM = 406;
    public static final int API_DEPRECATED = 410;
  }

  public static final class ActionTime {
    public static final int CHECK_EVENT_TIME = 5000;
  }
}
