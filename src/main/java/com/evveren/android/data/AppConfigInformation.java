/*
 * Holds the app-wide settings that arrive as one JSON text inside an AppInformation record.
 * convert parses that text into this class through JsonUtil. getAppInformation serializes the
 * current state back into a new record under the key "APP_CONFIG", so changes made through the
 * setters reach a record only when it is called again. Most members are plain accessors. The logic
 * sits in the flags derived from convUserImType and matchProcessGroup, in the lookups over
 * languageFilters and allGifts, and in the nested Gift type, which resolves icon and animation
 * names from static tables keyed by id or name.
 */
package com.evveren.android.data;

import android.text.TextUtils;

import com.evveren.android.R;
import com.evveren.android.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfigInformation {
    /**
     * Mode code that is read only through the string comparisons in the four enable* methods. A
     * null value, or one outside "0" to "3", makes all four of them return false.
     */
    private String convUserImType;
    private boolean enableIMMatchMsg;
    private boolean twopDiscoverEnabled;
    /**
     * setRewardGemsTotal takes an int, which is widened to this long.
     */
    private long rewardGemsTotal;
    private int maxMatchTimes;
    private int addFriendFee;
    private int privateCallFee;
    private int matchFilterFee;
    private int matchFilterFee_VIP;
    private int unbanFee;
    private int tempBanDuration;
    private int darkMatchPunishmentDuration;
    private String webShopLink;
    private String googlePlayDetail;
    private int maxAgoraTime;
    private int maxMatchTime;
    private long serverTime;
    private String webDetail;
    private int unlockProfilePrice;
    private String matchProcessGroup;
    private String matchValidSeconds;
    private List<Integer> readableMsgTypes;
    private int matchRecoverFee;
    private int matchIntervalTime;
    /**
     * gifts and allGifts are separate lists, and getGiftItem searches only allGifts, so a gift
     * held only in gifts is not found by id.
     */
    private List<Gift> gifts;
    private List<Gift> allGifts;
    private List<String> earlierGemsCountry;
    private String shopType;
    private String activityIcon;
    private String activityUrl;
    private List<String> swipeTips;
    private List<String> voiceTips;
    private List<String> textModeTips;
    private GameTips gameMatchTips;
    private List<String> matchTips;
    private List<String> matchTipsTwoP;
    private List<PrimeTip> PrimeTips;
    private List<PrimeTip> voicePrimeTips;
    private int primeTipRate;
    private int editProfileTipRate;
    /**
     * Both getLanguageFilter and getIndexOfLanguageFilter iterate this list with no null check, so
     * it must be set before either of them is called.
     */
    private List<Language> languageFilters;
    private boolean multiSubscription;
    private boolean supportRearCamera;
    private long tempBanSecond;
    private boolean supportTranslator;
    private String pcGirlMsg;
    private String goddessUrl;
    private String pcGirlDashboardUrl;
    private String dailyRewardUrl;
    private String idolIconUrl;

    /**
     * Only the record's value text is parsed and its key is not checked. appInformation itself is
     * dereferenced and must be non-null.
     */
    public static AppConfigInformation convert(AppInformation appInformation) {
        return JsonUtil.fromJson(appInformation.getValue(), AppConfigInformation.class);
    }

    /**
     * Copies the immutable singleton list into an ArrayList so callers can add or remove filters.
     * Each call returns a new list, but every such list holds the same shared Language.DEFAULT
     * instance.
     */
    public static List<Language> getDefaultLanguageFilterList() {
        return new ArrayList<>(Collections.singletonList(Language.DEFAULT));
    }

    /**
     * Each comparison puts the literal first, so a null convUserImType gives false instead of
     * throwing.
     */
    public boolean enableIMOnlySend() {
        return "3".equals(convUserImType);
    }

    public boolean enableFirebaseOnlySend() {
        return "0".equals(convUserImType);
    }

    /**
     * Codes "1" and "2" both count here, but only "2" also turns on enableIMReceive. For example,
     * "1" gives enableBothSend true and enableIMReceive false.
     */
    public boolean enableBothSend() {
        return "2".equals(convUserImType) || "1".equals(convUserImType);
    }

    /**
     * True for "3" (through enableIMOnlySend) and for "2". False for "0", "1", null or any other
     * value.
     */
    public boolean enableIMReceive() {
        return enableIMOnlySend() || "2".equals(convUserImType);
    }

    public boolean isEnableIMMatchMsg() {
        return enableIMMatchMsg;
    }

    public int getMaxMatchTimes() {
        return maxMatchTimes;
    }

    public int getMatchIntervalTime() {
        return matchIntervalTime;
    }

    /**
     * Converts seconds to milliseconds in int arithmetic, so 5 gives 5000. Values above 2147483
     * seconds overflow the int result.
     */
    public int getMatchIntervalTimeInMills() {
        return matchIntervalTime * 1000;
    }

    /**
     * Serializes the whole object, nested gifts, tips and language filters included. Each call
     * builds a fresh record, and nothing here stores it.
     */
    public AppInformation getAppInformation() {
        return new AppInformation("APP_CONFIG", JsonUtil.toJson(this));
    }

    public List<PrimeTip> getPrimeTips() {
        return PrimeTips;
    }

    public List<PrimeTip> getVoicePrimeTips() {
        return voicePrimeTips;
    }

    public String getMatchValidSeconds() {
        return matchValidSeconds;
    }

    public void setMatchIntervalTime(int matchIntervalTime) {
        this.matchIntervalTime = matchIntervalTime;
    }

    public int getMatchFilterFee_VIP() {
        return matchFilterFee_VIP;
    }

    public void setMatchFilterFee_VIP(int matchFilterFee_VIP) {
        this.matchFilterFee_VIP = matchFilterFee_VIP;
    }

    public boolean isOmegleProcess() {
        // A null or empty group and the group "a" both give true. Any other value, such as "b",
        // gives false.
        if (TextUtils.isEmpty(matchProcessGroup)) {
            return true;
        } else if ("a".equals(matchProcessGroup)) {
            return true;
        } else {
            return false;
        }
    }

    public int getMaxAgoraTime() {
        return maxAgoraTime;
    }

    public int getMaxMatchTime() {
        return maxMatchTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getWebDetail() {
        return webDetail;
    }

    public int getMatchRecoverFee() {
        return matchRecoverFee;
    }

    public boolean isNativeShop() {
        // shopType must be non-null here because equals is called on it; a null value throws
        // NullPointerException instead of returning false.
        return shopType.equals("native");
    }

    public String getShopType() {
        return shopType;
    }

    public String getWebShopLink() {
        return webShopLink;
    }

    public int getAddFriendFee() {
        return addFriendFee;
    }

    public boolean isTwopDiscoverEnabled() {
        return twopDiscoverEnabled;
    }

    public int getMatchFilterFee() {
        return matchFilterFee;
    }

    public int getTempBanDuration() {
        return tempBanDuration;
    }

    public int getDarkMatchPunishmentDuration() {
        return darkMatchPunishmentDuration;
    }

    public int getUnbanFee() {
        return unbanFee;
    }

    public List<Integer> getReadableMessageTypes() {
        return readableMsgTypes;
    }

    public String getGooglePlayDetail() {
        return googlePlayDetail;
    }

    public List<String> getEarlierGemsCountry() {
        return earlierGemsCountry;
    }

    public long getRewardGemsTotal() {
        return rewardGemsTotal;
    }

    public int getUnlockProfilePrice() {
        return unlockProfilePrice;
    }

    public List<Language> getLanguageFilters() {
        return languageFilters;
    }

    /**
     * Linear search for the first filter whose code equals languageCode exactly. Each filter needs
     * a non-null code, since equals is called on it. A miss, including a null languageCode,
     * returns the shared Language.DEFAULT.
     */
    public Language getLanguageFilter(String languageCode) {
        for (Language filter : languageFilters) {
            if (filter.code.equals(languageCode)) {
                return filter;
            }
        }
        return Language.DEFAULT;
    }

    /**
     * Returns 0 on a miss, the same value as a match at the first position, so the first entry
     * doubles as the fallback. For example, filters [DEFAULT, en] give 1 for "en" and 0 for both
     * "" and "fr".
     */
    public int getIndexOfLanguageFilter(String languageCode) {
        for (int i = 0; i < languageFilters.size(); i++) {
            if (languageFilters.get(i).code.equals(languageCode)) {
                return i;
            }
        }
        return 0;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public List<String> getMatchTips() {
        return matchTips;
    }

    public List<String> getMatchTipsTwoP() {
        return matchTipsTwoP;
    }

    public GameTips getGameMatchTips() {
        return gameMatchTips;
    }

    public List<String> getSwipeTips() {
        return swipeTips;
    }

    public List<String> getTextModeTips() {
        return textModeTips;
    }

    public List<String> getVoiceTips() {
        return voiceTips;
    }

    public int getPrimeTipRate() {
        return primeTipRate;
    }

    public boolean isMultiSubscription() {
        return multiSubscription;
    }

    public boolean isSupportRearCamera() {
        return supportRearCamera;
    }

    public long getTempBanSecond() {
        return tempBanSecond;
    }

    public boolean isSupportTranslator() {
        return supportTranslator;
    }

    public List<Gift> getAllGifts() {
        return allGifts;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public String getPcGirlMsg() {
        return pcGirlMsg;
    }

    public String getGoddessUrl() {
        return goddessUrl;
    }

    public String getPcGirlDashboardUrl() {
        return pcGirlDashboardUrl;
    }

    public String getDailyRewardUrl() {
        return dailyRewardUrl;
    }

    public int getEditProfileTipRate() {
        return editProfileTipRate;
    }

    public String getIdolIconUrl() {
        return idolIconUrl;
    }

    public void setPcGirlMsg(String pcGirlMsg) {
        this.pcGirlMsg = pcGirlMsg;
    }

    public void setGoddessUrl(String goddessUrl) {
        this.goddessUrl = goddessUrl;
    }

    public void setPcGirlDashboardUrl(String pcGirlDashboardUrl) {
        this.pcGirlDashboardUrl = pcGirlDashboardUrl;
    }

    public void setDailyRewardUrl(String dailyRewardUrl) {
        this.dailyRewardUrl = dailyRewardUrl;
    }

    public void setConvUserImType(String convUserImType) {
        this.convUserImType = convUserImType;
    }

    public void setEnableIMMatchMsg(boolean enableIMMatchMsg) {
        this.enableIMMatchMsg = enableIMMatchMsg;
    }

    public void setTwopDiscoverEnabled(boolean twopDiscoverEnabled) {
        this.twopDiscoverEnabled = twopDiscoverEnabled;
    }

    public void setRewardGemsTotal(int rewardGemsTotal) {
        this.rewardGemsTotal = rewardGemsTotal;
    }

    public void setMaxMatchTimes(int maxMatchTimes) {
        this.maxMatchTimes = maxMatchTimes;
    }

    public void setAddFriendFee(int addFriendFee) {
        this.addFriendFee = addFriendFee;
    }

    public void setMatchFilterFee(int matchFilterFee) {
        this.matchFilterFee = matchFilterFee;
    }

    public void setUnbanFee(int unbanFee) {
        this.unbanFee = unbanFee;
    }

    public void setTempBanDuration(int tempBanDuration) {
        this.tempBanDuration = tempBanDuration;
    }

    public void setDarkMatchPunishmentDuration(int darkMatchPunishmentDuration) {
        this.darkMatchPunishmentDuration = darkMatchPunishmentDuration;
    }

    public void setWebShopLink(String webShopLink) {
        this.webShopLink = webShopLink;
    }

    public void setGooglePlayDetail(String googlePlayDetail) {
        this.googlePlayDetail = googlePlayDetail;
    }

    public void setMaxAgoraTime(int maxAgoraTime) {
        this.maxAgoraTime = maxAgoraTime;
    }

    public void setMaxMatchTime(int maxMatchTime) {
        this.maxMatchTime = maxMatchTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setWebDetail(String webDetail) {
        this.webDetail = webDetail;
    }

    public void setMatchRecoverFee(int matchRecoverFee) {
        this.matchRecoverFee = matchRecoverFee;
    }

    public void setEarlierGemsCountry(List<String> earlierGemsCountry) {
        this.earlierGemsCountry = earlierGemsCountry;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setUnlockProfilePrice(int unlockProfilePrice) {
        this.unlockProfilePrice = unlockProfilePrice;
    }

    public void setMatchProcessGroup(String matchProcessGroup) {
        this.matchProcessGroup = matchProcessGroup;
    }

    public void setMatchValidSeconds(String matchValidSeconds) {
        this.matchValidSeconds = matchValidSeconds;
    }

    public void setReadableMsgTypes(List<Integer> readableMsgTypes) {
        this.readableMsgTypes = readableMsgTypes;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setMatchTips(List<String> matchTips) {
        this.matchTips = matchTips;
    }

    public void setMatchTipsTwoP(List<String> matchTipsTwoP) {
        this.matchTipsTwoP = matchTipsTwoP;
    }

    public void setGameMatchTips(GameTips gameMatchTips) {
        this.gameMatchTips = gameMatchTips;
    }

    public void setSwipeTips(List<String> swipeTips) {
        this.swipeTips = swipeTips;
    }

    public void setTextModeTips(List<String> textModeTips) {
        this.textModeTips = textModeTips;
    }

    public void setVoiceTips(List<String> voiceTips) {
        this.voiceTips = voiceTips;
    }

    public void setPrimeTipRate(int primeTipRate) {
        this.primeTipRate = primeTipRate;
    }

    public void setMultiSubscription(boolean multiSubscription) {
        this.multiSubscription = multiSubscription;
    }

    public void setSupportRearCamera(boolean supportRearCamera) {
        this.supportRearCamera = supportRearCamera;
    }

    public void setTempBanSecond(long tempBanSecond) {
        this.tempBanSecond = tempBanSecond;
    }

    public void setSupportTranslator(boolean supportTranslator) {
        this.supportTranslator = supportTranslator;
    }

    public void setPrimeTips(List<PrimeTip> primeTips) {
        PrimeTips = primeTips;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public void setVoicePrimeTips(List<PrimeTip> voicePrimeTips) {
        this.voicePrimeTips = voicePrimeTips;
    }

    public void setEditProfileTipRate(int editProfileTipRate) {
        this.editProfileTipRate = editProfileTipRate;
    }

    public String getConvUserImType() {
        return convUserImType;
    }

    public void setAllGifts(List<Gift> gifts) {
        this.allGifts = gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    /**
     * Returns the first entry in allGifts with a matching id, so among duplicate ids the earliest
     * one wins. A null or empty list, or no match, gives null, and callers have to handle that.
     */
    public Gift getGiftItem(int giftId) {
        if (allGifts != null && !allGifts.isEmpty()) {
            for (Gift item : allGifts) {
                if (giftId == item.id) {
                    return item;
                }
            }
        }
        return null;
    }

    public void setIdolIconUrl(String idolIconUrl) {
        this.idolIconUrl = idolIconUrl;
    }

    public void setLanguageFilters(List<Language> languageFilters) {
        this.languageFilters = languageFilters;
    }

    @Override
    public String toString() {
        return "AppConfigInformation{" +
                "matchIntervalTime=" + matchIntervalTime +
                ", maxMatchTime=" + maxMatchTime +
                ", maxMatchTimes=" + maxMatchTimes +
                ", maxAgoraTime=" + maxAgoraTime +
                ", addFriendFee=" + addFriendFee +
                ", matchFilterFee=" + matchFilterFee +
                ", matchFilterFee_VIP=" + matchFilterFee_VIP +
                ", readableMsgTypes=" + readableMsgTypes +
                ", unbanFee=" + unbanFee +
                ", tempBanDuration=" + tempBanDuration +
                ", twopDiscoverEnabled=" + twopDiscoverEnabled +
                ", rewardGemsTotal=" + rewardGemsTotal +
                ", darkMatchPunishmentDuration=" + darkMatchPunishmentDuration +
                ", serverTime=" + serverTime +
                ", unlockProfilePrice=" + unlockProfilePrice +
                ", matchValidSeconds='" + matchValidSeconds + '\'' +
                ", matchRecoverFee=" + matchRecoverFee +
                ", earlierGemsCountry=" + earlierGemsCountry +
                ", shopType='" + shopType + '\'' +
                ", webShopLink='" + webShopLink + '\'' +
                ", googlePlayDetail='" + googlePlayDetail + '\'' +
                ", webDetail='" + webDetail + '\'' +
                ", enableIMMatchMsg=" + enableIMMatchMsg +
                ", convUserImType='" + convUserImType + '\'' +
                ", activityIcon='" + activityIcon + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", gifts=" + gifts +
                ", allGifts=" + allGifts +
                ", PrimeTips=" + PrimeTips +
                ", voicePrimeTips=" + voicePrimeTips +
                ", primeTipRate=" + primeTipRate +
                ", editProfileTipRate=" + editProfileTipRate +
                ", multiSubscription=" + multiSubscription +
                ", supportRearCamera=" + supportRearCamera +
                ", tempBanSecond=" + tempBanSecond +
                ", supportTranslator=" + supportTranslator +
                ", privateCallFee=" + privateCallFee +
                ", pcGirlMsg='" + pcGirlMsg + '\'' +
                ", goddessUrl='" + goddessUrl + '\'' +
                '}';
    }

    /**
     * Gift entry whose icon and animation file are looked up in two static tables shared by every
     * instance. Its clone is built on the copy constructor rather than Object.clone.
     */
    public static class Gift implements Cloneable{
        private int id;
        private int price;
        private int credit;
        private String name;
        private String lottiePath;

        /**
         * Keys mix String names and Integer ids in one map. An int id autoboxes to Integer, so id
         * 3 finds the Integer key 3 but never the String key "3".
         */
        static Map<Object, String> lottieMap = new HashMap<>();
        static Map<Object, Integer> iconMap = new HashMap<>();

        static {
            lottieMap.put("joy", "LaughCry.json");
            lottieMap.put("clap", "claphands.json");
            lottieMap.put("heart", "heart.json");

            // Only one file is listed for "fist"; resolveLottiePath supplies "fist-receive.json"
            // when showReceiveGiftAnim is false.
            lottieMap.put("fist", "fist-send.json");

            lottieMap.put(3, "heart.json");
            lottieMap.put(4, "heart.json");
            lottieMap.put(5, "heart.json");
            lottieMap.put(6, "heart.json");

            // Drawable resource ids
            iconMap.put("joy", R.drawable.ic_gift_joy);
            iconMap.put("clap", R.drawable.ic_gift_clap);
            iconMap.put("heart", R.drawable.ic_gift_heart);

            iconMap.put("fist", R.drawable.ic_gift_fist);

            // Ids 3 to 6 each have their own drawable, while in lottieMap those four ids all share
            // heart.json.
            iconMap.put(3, R.drawable.ic_gift_3);
            iconMap.put(4, R.drawable.ic_gift_4);
            iconMap.put(5, R.drawable.ic_gift_5);
            iconMap.put(6, R.drawable.ic_gift_6);
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * A positive id is looked up by id only, and the name is never tried. A key with no entry
         * in iconMap gives 0. With an id of 0 or less and no name, this gives 0.
         */
        public int getIconRes() {
            Integer res = null;
            if (getId() > 0) {
                res = iconMap.get(getId());
            } else if (!TextUtils.isEmpty(getName())) {
                res = iconMap.get(getName());
            }
            return res != null ? res : 0;
        }

        public int getPrice() {
            return price;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Gift() {
        }

        public Gift(String name) {
            this.name = name;
        }

        /**
         * Built from the price alone, so price 20 gives "gift_20" and two gifts with the same
         * price get the same name.
         */
        public String getAnalyticsName() {
            return "gift_" + getPrice();
        }

        @Override
        public String toString() {
            return "Gift{" +
                    "id=" + id +
                    ", price=" + price +
                    ", credit=" + credit +
                    ", name='" + name + '\'' +
                    ", lottiePath='" + lottiePath + '\'' +
                    '}';
        }

        public String getLottiePath() {
            // An explicitly set path wins. Otherwise a positive id is looked up, and the name is
            // tried only when the id is 0 or less. A missing table entry gives null here, so id 7
            // with no path returns null, while a gift with neither a positive id nor a name gives
            // an empty string.
            if (!TextUtils.isEmpty(lottiePath)) {
                return lottiePath;
            } else if(getId() > 0) {
                return lottieMap.get(getId());
            } else if (!TextUtils.isEmpty(getName())) {
                return lottieMap.get(getName());
            }
            return "";
        }

        public void setLottiePath(String lottiePath) {
            this.lottiePath = lottiePath;
        }

        @Override
        public Gift clone() {
            // Builds the copy through the copy constructor instead of calling super.clone.
            return new Gift(this);
        }

        /**
         * lottiePath is copied through getLottiePath, so the copy stores the resolved value. For
         * example, a gift with id 4 and no path yields a copy whose lottiePath is "heart.json".
         */
        public Gift(Gift gift) {
            this.id = gift.getId();
            this.price = gift.getPrice();
            this.name = gift.getName();
            this.lottiePath = gift.getLottiePath();
            this.credit = gift.getCredit();
        }

        /**
         * Fixes the path into the field. For a gift named "fist" with showReceiveGiftAnim false,
         * this stores "fist-receive.json"; in every other case it stores what getLottiePath
         * resolves. Order matters because getLottiePath returns a stored path first: calling with
         * false and then with true keeps "fist-receive.json".
         */
        public void resolveLottiePath(boolean showReceiveGiftAnim) {
            if ("fist".equals(getName())) {
                if (!showReceiveGiftAnim) {
                    setLottiePath("fist-receive.json");
                    return;
                }
            }
            setLottiePath(getLottiePath());
        }
    }

    /**
     * Wraps the single tip list that is read through getGameMatchTips.
     */
    public static class GameTips {
        private List<String> drawSthTips;

        public List<String> getDrawSthTips() {
            return drawSthTips;
        }

        public void setDrawSthTips(List<String> drawSthTips) {
            this.drawSthTips = drawSthTips;
        }

        @Override public String toString() {
            return "GameTips{" +
                "drawSthTips=" + drawSthTips +
                '}';
        }
    }

    public static class Language {
        /**
         * Shared fallback returned by getLanguageFilter and placed in
         * getDefaultLanguageFilterList. Its empty code makes isAllLanguages true.
         */
        public static final Language DEFAULT = new Language("All languages", "");
        private String name;
        private String code;

        public Language() {
        }

        public Language(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public boolean isAllLanguages() {
            // Null and empty codes both count as all languages, so getLanguageFilter's fallback
            // always reports true here.
            return TextUtils.isEmpty(code);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "Laugnage{" +
                    "name='" + name + '\'' +
                    ", code='" + code + '\'' +
                    '}';
        }
    }

    /**
     * Pairs a tip text with a key. Both PrimeTips and voicePrimeTips of the outer class hold
     * these.
     */
    public static class PrimeTip {
        private String text;
        private String key;

        public PrimeTip() {

        }

        public PrimeTip(String text, String key) {
            this.text = text;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public String getText() {
            return text;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override public String toString() {
            return "PrimeTip{" +
                "text='" + text + '\'' +
                ", key='" + key + '\'' +
                '}';
        }
    }
}
