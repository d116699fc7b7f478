package com.lanrario.datawarehouse.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrario.datawarehouse.DwhConfig;

/**
 * The library's own preferences file ("dwh_pref"), opened from DwhConfig's application.
 */
public class SharedPrefUtils {

    private static volatile SharedPrefUtils INSTANCE;
    private final SharedPreferences mPreferences;

    private SharedPrefUtils() {
        mPreferences = DwhConfig.getApplication().getSharedPreferences("dwh_pref", Context.MODE_PRIVATE);
    }

    public static SharedPrefUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (SharedPrefUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SharedPrefUtils();
                }
            }
        }
        return INSTANCE;
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
