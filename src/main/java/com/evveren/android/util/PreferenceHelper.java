package com.evveren.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value settings over one SharedPreferences file. init(Context) must run before
 * getInstance() (the Application does it at start). Writes are applied asynchronously.
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "evveren_preferences";
    private static volatile PreferenceHelper instance;

    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PreferenceHelper.init(Context) was not called");
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0f);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public void setLong(String key, long value) {
        putLong(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
