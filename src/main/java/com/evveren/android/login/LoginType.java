/*
 * Maps each login method to a persisted string value and a separate name used in analytics events;
 * fromValue turns a stored value back into a constant.
 */
package com.evveren.android.login;

public enum LoginType {
    inHouse("monkey_account_kit", "phone"),
    weixin("weixin", "weixin"),
    jiguang("jiguang", "direct_phone"),
    unknown("unknown", "unknown");

    private final String value;
    private final String analyticsName;

    LoginType(String val, String name) {
        value = val;
        analyticsName = name;
    }

    /**
     * Matches on the stored value only, never on the analytics name, so "phone" is rejected while
     * "monkey_account_kit" gives inHouse; null or any unmatched string throws
     * IllegalArgumentException instead of falling back to unknown.
     */
    public static LoginType fromValue(String value) {
        if (value != null) {
            for (LoginType type : LoginType.values()) {
                if (type.value.equals(value)) return type;
            }
        }

        throw new IllegalArgumentException("Invalid LoginType: " + value);
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

    public String toValue() {
        return value;
    }
}
