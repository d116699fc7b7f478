/*
 * Base for user data: subclasses supply the raw profile fields, and this class derives display
 * values from them, such as age, a preferred name, a country flag drawable and gender-based colors
 * and icons. Each derived method calls the abstract getters again, so its result follows whatever
 * the subclass returns at that moment.
 */
package com.evveren.android.data;

import android.content.Context;
import android.text.TextUtils;

import com.evveren.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class AbstractUser {

    public abstract long getUid();

    public abstract String getBirthday();

    public abstract String getName();

    public abstract String getFirstName();

    public abstract String getGender();

    public abstract String getCountry();

    public static int getDefaultAvatar() {
        // Math.random() is below 1, so the cast gives index 0 or 1; both entries hold the same
        // drawable.
        return defaultAvatar[(int) (Math.random() * 2)];
    }

    private static int[] defaultAvatar = new int[]{
            R.drawable.ic_other_default_avatar,
            R.drawable.ic_other_default_avatar
    };

    public int getAge() {
        String birthday = getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar selectedCal = Calendar.getInstance();
            Calendar currentCal = Calendar.getInstance();
            // Keeps only the text before the first space, so a trailing time part is dropped
            // before the string is parsed as yyyy-MM-dd.
            birthday = birthday.trim().split(" ")[0];
            selectedCal.setTime(dateFormat.parse(birthday));

            // Subtracts a year when this year's birthday is still ahead: birth month 6 day 20
            // against current month 6 day 10 turns a 30-year difference into 29.
            int age = currentCal.get(Calendar.YEAR) - selectedCal.get(Calendar.YEAR);
            if (currentCal.get(Calendar.MONTH) < selectedCal.get(Calendar.MONTH)
                    || (currentCal.get(Calendar.MONTH) == selectedCal.get(Calendar.MONTH)
                    && currentCal.get(Calendar.DAY_OF_MONTH) < selectedCal.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return age;
        } catch (ParseException e) {
            return 0;
        }
    }

    public boolean isChaChaTeam() {
        return getUid() == 1;
    }

    public String getAvailableName() {
        if (!TextUtils.isEmpty(getFirstName())) {
            return getFirstName();
        } else if (!TextUtils.isEmpty(getName())) {
            return getName();
        }
        return "";
    }

    public int getCountryFlag(Context context) {
        if (TextUtils.isEmpty(getCountry())) {
            return 0;
        }
        // Lowercases the name and turns spaces and apostrophes into underscores, so Ivory Coast
        // becomes ivory_coast; getIdentifier returns 0 when no drawable has that name.
        String country = getCountry().toLowerCase(Locale.ROOT)
                .replace(" ", "_")
                .replace("'", "_");
        int resId = context.getResources()
                .getIdentifier(country, "drawable", context.getPackageName());
        return resId;
    }

    public int getGenderColorSelected() {
        if ("F".equals(getGender())) {
            return R.color.pink;
        }
        return R.color.blue;
    }

    public int getGenderColorUnselected() {
        if ("F".equals(getGender())) {
            return R.drawable.light_pink;
        }
        return R.drawable.light_blue;
    }

    public int getGenderIconSelected() {
        if ("F".equals(getGender())) {
            return R.drawable.ic_female;
        }
        return R.drawable.ic_male;
    }

    public int getGenderIconSelector() {
        // Only this method tests for M, so a gender that is neither M nor F gets the female
        // selector but the male colors and icon.
        if ("M".equals(getGender())) {
            return R.drawable.ic_male_selected;
        }
        return R.drawable.ic_female_selected;
    }

    public boolean isFemale() {
        return getGender().equals("F");
    }

    public boolean isMale() {
        return getGender().equals("M");
    }
}
