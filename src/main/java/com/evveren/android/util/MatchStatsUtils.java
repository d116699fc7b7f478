/*
 * Turns match, user, session and option objects into short string labels and value buckets for
 * statistics. Its other helpers convert string maps into a JSONObject or a Bundle, or turn a
 * Bundle into a map with at most ten entries. Every method is static and stands alone: none keeps
 * state or calls another, though the two level methods use AverageUtils. The labels are fixed
 * literals, and any input that matches no case gets the default label.
 */
package com.evveren.android.util;

import android.os.Bundle;

import com.evveren.android.StoreChannel;
import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.MatchSession;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.VoiceOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchStatsUtils {
    /**
     * A fake match always gives "momento". A one-person room gives the first user's age, for
     * example "23". Otherwise the left and right ages are joined with a comma, for example
     * "21,25".
     */
    public static String getAgeSummary(OldMatch oldMatch) {
        if (oldMatch.isFakeMatch()) {
            return "momento";
        }

        final MatchRoom matchRoom = oldMatch.getMatchRoom();
        if (matchRoom.isMatchOnePRoom()) {
            return String.valueOf(matchRoom.getFirstMatchUserWrapper().getAge());
        } else {
            final String leftAge = String.valueOf(matchRoom.getLeftMatchUserWrapper().getAge());
            final String rightAge = String.valueOf(matchRoom.getRightMatchUserWrapper().getAge());

            return leftAge + "," + rightAge;
        }
    }

    /**
     * A one-person room reads the country from the first user's match-user object. A two-person
     * room reads each side's common-param country instead and joins them as "left,right".
     */
    public static String getCountrySummary(OldMatch oldMatch) {
        if (oldMatch.isFakeMatch()) {
            return "momento";
        }

        final MatchRoom matchRoom = oldMatch.getMatchRoom();
        if (matchRoom.isMatchOnePRoom()) {
            return matchRoom.getFirstMatchUserWrapper().getOldMatchUser().getCountry();
        } else {
            final String leftCountry = matchRoom.getLeftMatchUserWrapper().getCommonParamCountry();
            final String rightCountry = matchRoom.getRightMatchUserWrapper().getCommonParamCountry();

            return leftCountry + "," + rightCountry;
        }
    }

    /**
     * A one-person room returns the first user's gender as it is. Two users with equal genders
     * give the two values joined, so "F" and "F" give "FF". Mixed genders always give "fm".
     */
    public static String getGenderSummary(OldMatch oldMatch) {
        if (oldMatch.isFakeMatch()) {
            return "momento";
        }

        final MatchRoom matchRoom = oldMatch.getMatchRoom();
        if (matchRoom.isMatchOnePRoom()) {
            return matchRoom.getFirstMatchUserWrapper().getOldMatchUser().getGender();
        } else {
            final String leftGender = matchRoom.getLeftMatchUserWrapper().getCommonParamGender();
            final String rightGender = matchRoom.getRightMatchUserWrapper().getCommonParamGender();

            if (leftGender.equals(rightGender)) {
                return matchRoom.getLeftMatchUserWrapper().getCommonParamGender()
                        + matchRoom.getRightMatchUserWrapper().getCommonParamGender();
            } else {
                return "fm";
            }
        }
    }

    /**
     * Reads the gender option of the first user only. "F", "M" and "L" map to their labels, and
     * any other value, null included, gives "Guys & Girls".
     */
    public static String getGenderOptionLabel(OldMatch oldMatch) {
        final String genderOption = oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser()
                .getGenderOption();
        if ("F".equals(genderOption)) {
            return "Girls";
        } else if ("M".equals(genderOption)) {
            return "Guys";
        } else if ("L".equals(genderOption)) {
            return "LGBTQ";
        } else {
            return "Guys & Girls";
        }
    }

    /**
     * Either flag is enough to choose "agora"; "juphoon" is returned only when both are false.
     */
    public static String getVideoEngine(OldMatch oldMatch) {
        boolean supportAgoraVideo = oldMatch.isSupportAgoraVideo();
        final boolean specialVoice = oldMatch.isSpecialVoice();

        if (supportAgoraVideo || specialVoice) {
            return "agora";
        } else {
            return "juphoon";
        }
    }

    /**
     * Uses the same letter-to-label mapping as getGenderOptionLabel, but reads the gender from an
     * online option.
     */
    public static String getOnlineGenderLabel(OnlineOption option) {
        final String gender = option.getGender();
        if ("F".equals(gender)) {
            return "Girls";
        } else if ("M".equals(gender)) {
            return "Guys";
        } else if ("L".equals(gender)) {
            return "LGBTQ";
        } else {
            return "Guys & Girls";
        }
    }

    /**
     * getGender must not return null, because a switch on a null String throws
     * NullPointerException; any other value than "F" or "M" gives "unknown".
     */
    public static String getUserGenderTag(OldUser oldUser) {
        switch (oldUser.getGender()) {
            case "F":
                return "female";

            case "M":
                return "male";

            default:
                return "unknown";
        }
    }

    /**
     * If put throws, the loop stops and the object is returned with the entries added so far; the
     * error is dropped.
     */
    public static JSONObject toJsonObject(Map<String, String> stats) {
        final JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : stats.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException error) {
            // ignore
        }

        return json;
    }

    /**
     * Same mapping as the online and match gender labels, read from a voice option.
     */
    public static String getVoiceGenderLabel(VoiceOption option) {
        final String gender = option.getGender();
        if ("F".equals(gender)) {
            return "Girls";
        } else if ("M".equals(gender)) {
            return "Guys";
        } else if ("L".equals(gender)) {
            return "LGBTQ";
        } else {
            return "Guys & Girls";
        }
    }

    /**
     * The average is rounded up to the next power of two, with everything above 64 reported as
     * "100". The comparisons are strict: an average of 20 gives "32", exactly 16 gives "16", and 1
     * or less gives "1".
     */
    public static String getSampleLevel(List<Integer> samples) {
        final float avg = AverageUtils.average(samples);
        if (avg > 64) {
            return "100";
        } else if (avg > 32) {
            return "64";
        } else if (avg > 16) {
            return "32";
        } else if (avg > 8) {
            return "16";
        } else if (avg > 4) {
            return "8";
        } else if (avg > 2) {
            return "4";
        } else if (avg > 1) {
            return "2";
        } else {
            return "1";
        }
    }

    /**
     * Same mapping as getUserGenderTag, for a match user; a null gender makes the switch throw.
     */
    public static String getMatchUserGenderTag(OldMatchUser matchUser) {
        switch (matchUser.getGender()) {
            case "F":
                return "female";

            case "M":
                return "male";

            default:
                return "unknown";
        }
    }

    /**
     * Same mapping again, for a relation user.
     */
    public static String getRelationUserGenderTag(RelationUser relationUser) {
        switch (relationUser.getGender()) {
            case "F":
                return "female";

            case "M":
                return "male";

            default:
                return "unknown";
        }
    }

    /**
     * A null channel is reported as "make_up" instead of calling getTag.
     */
    public static String getTagOrDefault(StoreChannel channel) {
        if (channel != null) {
            return channel.getTag();
        } else {
            return "make_up";
        }
    }

    /**
     * Banned type 1 gives "ban_ever" and 2 gives "ban_temp"; every other value, 0 and negatives
     * included, gives "normal".
     */
    public static String getBanStatus(OldUser oldUser) {
        switch (oldUser.getBannedType()) {
            case 1:
                return "ban_ever";

            case 2:
                return "ban_temp";

            default:
                return "normal";
        }
    }

    /**
     * Copies every entry with putString, so the bundle has the same keys and string values as the
     * map.
     */
    public static Bundle toBundle(Map<String, String> stats) {
        final Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : stats.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }

        return bundle;
    }

    /**
     * Same scheme as getSampleLevel over a wider range: the average is rounded up to the next
     * power-of-two multiple of 100 between 100 and 12800, and anything above 12800 gives "12800+".
     * An average of 450 gives "800", and any average from 0 to 100 gives "100". Only a negative
     * average gives "0".
     */
    public static String getCountLevel(List<Integer> samples) {
        final float avg = AverageUtils.average(samples);

        if (avg > 12800) {
            return "12800+";
        } else if (avg > 6400) {
            return "12800";
        } else if (avg > 3200) {
            return "6400";
        } else if (avg > 1600) {
            return "3200";
        } else if (avg > 800) {
            return "1600";
        } else if (avg > 400) {
            return "800";
        } else if (avg > 200) {
            return "400";
        } else if (avg > 100) {
            return "200";
        } else if (avg >= 0) {
            return "100";
        } else {
            return "0";
        }
    }

    /**
     * Each counter is turned into text with String.valueOf. The time ranges are encoded in the key
     * names, for example between_10_30_count, with a matching set of pair keys. request_type is
     * stored as returned, and a HashMap accepts a null value.
     */
    public static Map<String, String> buildSessionStats(final MatchSession session) {
        final Map<String, String> stats = new HashMap<>();
        stats.put("start_time", String.valueOf(session.getStartTime()));

        stats.put("request_count", String.valueOf(session.getRequestCount()));

        stats.put("receive_count", String.valueOf(session.getReceiveCount()));

        stats.put("connect_count", String.valueOf(session.getConnectCount()));

        stats.put("success_count", String.valueOf(session.getSuccessCount()));

        stats.put("success_female_count", String.valueOf(session.getSuccessFemaleCount()));

        stats.put("success_male_count", String.valueOf(session.getSuccessMaleCount()));

        stats.put("success_video_count", String.valueOf(session.getSuccessVideoCount()));

        stats.put("success_tag_count", String.valueOf(session.getSuccessTagCount()));

        stats.put("total_time_duration", String.valueOf(session.getTotalTimeDuration()));

        stats.put("between_0_10_count", String.valueOf(session.getBetweenZeroToTenCount()));

        stats.put("between_10_30_count", String.valueOf(session.getBetweenTenToThirtyCount()));

        stats.put("between_30_60_count", String.valueOf(session.getBetweenThirtyToSixtyCount()));

        stats.put("between_60_180_count", String.valueOf(session.getBetweenSixtyToHundrendEightyCount()));

        stats.put("beyond_180_count", String.valueOf(session.getBeyondHundrendEightyCount()));

        stats.put("receive_pair", String.valueOf(session.getReceivePairCount()));

        stats.put("connect_pair", String.valueOf(session.getConnectPairCount()));

        stats.put("success_pair", String.valueOf(session.getSuccessPairCount()));

        stats.put("between_0_10_pair", String.valueOf(session.getBetweenZeroToTenPairCount()));

        stats.put("between_10_30_pair", String.valueOf(session.getBetweenTenToThirtyPairCount()));

        stats.put("between_30_60_pair", String.valueOf(session.getBetweenThirtyToSixtyPairCount()));

        stats.put("between_60_180_pair", String.valueOf(session.getBetweenSixtyToHundrendEightyPairCount()));

        stats.put("beyond_180_pair", String.valueOf(session.getBeyondHundrendEightyPairCount()));

        stats.put("total_time_duration_pair", String.valueOf(session.getTotalPairTimeDuration()));

        stats.put("request_type", session.getRequestType());

        return stats;
    }

    /**
     * "nearby_online" and "nearby_offline" are renamed; "voice", "goddess" and "spotlight" pass
     * through; any other value, null included, gives "live_normal".
     */
    public static String getSceneName(String originType) {
        if ("nearby_online".equals(originType)) {
            return "live_nearby";
        } else if ("nearby_offline".equals(originType)) {
            return "nearby";
        } else if ("voice".equals(originType)) {
            return "voice";
        } else if ("goddess".equals(originType)) {
            return "goddess";
        } else if ("spotlight".equals(originType)) {
            return "spotlight";
        } else {
            return "live_normal";
        }
    }

    /**
     * Each distinct key adds one entry until ten are stored; later keys are skipped, so which ten
     * are kept depends on the order of the bundle's key set. getString gives null for values that
     * are not strings.
     */
    public static Map<String, Object> bundleToMap(Bundle stats) {
        final Map<String, Object> objectMap = new HashMap<>();
        for (String key : stats.keySet()) {
            if (objectMap.size() < 10) {
                objectMap.put(key, stats.getString(key));
            }
        }
        return objectMap;
    }

    /**
     * Any count other than 0 or 1, negatives included, gives "multiple".
     */
    public static String getCountLabel(int count) {
        switch (count) {
            case 0:
                return "none";

            case 1:
                return "one";
            
            default:
                return "multiple";

        }
    }

    /**
     * The thresholds are strict, so 45 gives "B", exactly 60 also gives "B", and anything at 10 or
     * below, zero and negatives included, gives "D".
     */
    public static String getDurationGrade(long duration) {
        if (duration > 180) {
            return "S";
        } else if (duration > 60) {
            return "A";
        } else if (duration > 30) {
            return "B";
        } else if (duration > 10) {
            return "C";
        } else {
            return "D";
        }
    }

    /**
     * The duration is rounded up to the next power of two up to 128, and anything above 128 gives
     * "128+". For example 20 gives "32", and 1 or less gives "1".
     */
    public static String getDurationBucket(long duration) {
        if (duration > 128) {
            return "128+";
        } else if (duration > 64) {
            return "128";
        } else if (duration > 32){
            return "64";
        } else if (duration > 16){
            return "32";
        } else if (duration > 8) {
            return "16";
        } else if (duration > 4) {
            return "8";
        } else if (duration > 2) {
            return "4";
        } else if (duration > 1) {
            return "2";
        } else {
            return "1";
        }
    }
}
