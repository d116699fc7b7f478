package com.evveren.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.OldMatch;

import java.util.Locale;

/**
 * Resource look-ups against the application context, for code that has no Context at hand.
 */
public class ResourceUtils {

    private static Context context() {
        return CCApplication.getInstance();
    }

    /** Id 0 stands for no text (NewStyleBaseConfirmDialog.setTexts hides that view). */
    public static String getString(int resId) {
        return resId == 0 ? "" : context().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    /** The string resource of that name, or the name itself when there is none. */
    public static String getStringByName(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return resId == 0 ? name : context.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    /** Null for id 0 (e.g. a flag that has no drawable). */
    public static Drawable getDrawable(int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(context(), resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static Animation loadAnimation(int resId) {
        return AnimationUtils.loadAnimation(context(), resId);
    }

    /** "F" is female; anything else gets the male icon. */
    public static int getGenderIconRes(String gender) {
        return "F".equals(gender) ? R.drawable.ic_genderfemale : R.drawable.ic_gendermale;
    }

    public static int getGenderIcon(String gender) {
        return getGenderIconRes(gender);
    }

    /** The drawable flag_<nation> (lower case, spaces as _), or 0 when the app has none. */
    public static int getFlagRes(String nation) {
        if (nation == null || nation.isEmpty()) {
            return 0;
        }
        String name = "flag_" + nation.trim().toLowerCase(Locale.ROOT).replace(' ', '_');
        Resources res = context().getResources();
        return res.getIdentifier(name, "drawable", context().getPackageName());
    }

    /** The notice shown when a match ends: who left, by the matched user's name. */
    public static String getMatchLeaveText(boolean meLeft, OldMatch match) {
        if (meLeft) {
            return getString(R.string.match_leave_self);
        }
        String name = match == null || match.getMatchUserResponseList() == null
                || match.getMatchUserResponseList().isEmpty() ? ""
                : match.getMatchUserResponseList().get(0).getFirstName();
        return getString(R.string.match_leave_other, name);
    }

    public static String getLeaveText(boolean isLeaving, OldMatch match) {
        return getMatchLeaveText(isLeaving, match);
    }
}
