/*
 * Stores a List of Longs in a greenDAO string column as comma-terminated values, and maps null to
 * null in both directions.
 */
package com.evveren.android.util.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongListConverter implements org.greenrobot.greendao.converter.PropertyConverter<List<Long>, String> {

    @Override
    public List<Long> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // split drops trailing empty pieces, so "1,2," gives [1, 2] and "" gives [""], which the
        // empty check turns into an empty list.
        List<String> oldNotifLists = Arrays.asList(databaseValue.split(","));
        List<Long> longNotifLists = new ArrayList<>();
        for (String notif : oldNotifLists) {
            // An empty piece ends parsing, so "1,,3" yields only [1].
            if (TextUtils.isEmpty(notif)) {
                break;
            }
            // A piece that is not a number throws NumberFormatException.
            longNotifLists.add(Long.valueOf(notif));
        }
        return longNotifLists;
    }

    @Override
    public String convertToDatabaseValue(List<Long> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        StringBuilder listValues = new StringBuilder();
        // Every value gets a trailing comma, so [1, 2] becomes "1,2," and an empty list becomes
        // "".
        if (entityProperty.size() > 0) {
            for (Long number : entityProperty) {
                listValues.append(String.valueOf(number)).append(",");
            }
        }

        return listValues.toString();
    }
}
