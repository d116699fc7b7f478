/*
 * Holds the app configuration that Gson parses from JSON, and turns it into an
 * AppConfigInformation through the static convert method. Gson fills the private fields by their
 * @SerializedName keys, including the nested Gift, PrimeTip, UpdateUrl, GameTips and Language
 * objects. convert then reads each value back through its getter and passes it to the matching
 * setter on a new AppConfigInformation. Nested objects are rebuilt by their own convert methods,
 * while plain lists of strings and integers are handed to the setters as they are. Apart from two
 * setters, nothing writes these fields except deserialization, so convert should run only after
 * parsing has finished.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.AppConfigInformation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A key that is absent from the JSON leaves its field at the Java default: 0 for numbers, false
 * for booleans, and null for strings, lists and nested objects. convert passes those defaults on
 * unchanged, except for the gift and prime-tip lists, which become empty, and the three nested
 * values it dereferences.
 */
public class GetAppConfigResponse {

  /**
   * JSON keys and field names differ in several places: match_max_time feeds matchIntervalTime,
   * match_times_before_dialog feeds maxMatchTimes and waiting_max_time feeds maxMatchTime. Gson
   * matches on the annotation string, so a field can be renamed freely, but editing the string
   * stops that value from being parsed.
   */
  @SerializedName("match_max_time")
  private int matchIntervalTime;
  @SerializedName("match_times_before_dialog")
  private int maxMatchTimes;
  @SerializedName("agora_max_time")
  private int maxAgoraTime;
  @SerializedName("waiting_max_time")
  private int maxMatchTime;
  @SerializedName("add_friend_fee")
  private int addFriendFee;
  /**
   * The plain and VIP filter fees are separate keys, and convert copies them to separate setters;
   * neither is derived from the other.
   */
  @SerializedName("filter_fee")
  private int matchFilterFee;
  @SerializedName("vip_filter_fee")
  private int matchFilterFee_VIP;
  /**
   * Must be present in the JSON, because convert iterates this list without a null check.
   */
  @SerializedName("language_filters")
  List<Language> languages;
  @SerializedName("match_tips")
  private List<String> matchTips;
  @SerializedName("swipe_tips")
  private List<String> swipeTips;
  @SerializedName("match_tips_voice")
  private List<String> voiceTips;
  @SerializedName("readable_message_types")
  private List<Integer> readableMsgTypes;
  @SerializedName("unban_fee")
  private int unbanFee;
  /**
   * Independent of temp_ban_duration_second below: both are parsed and copied as they are, and
   * nothing here converts one into the other.
   */
  @SerializedName("temp_ban_duration")
  private int tempBanDuration;
  @SerializedName("twop_discover_enabled")
  private boolean twopDiscoverEnabled;
  @SerializedName("match_tips_2p")
  private List<String> matchTipsTwoP;
  @SerializedName("match_tips_text_mode")
  private List<String> textModeTips;
  @SerializedName("rewarded_gems_total")
  private int rewardGemsTotal;
  @SerializedName("dark_match_punishment_duration")
  private int darkMatchPunishmentDuration;
  @SerializedName("match_tips_games")
  private GameTips gameMatchTips;
  /**
   * Held as a long, so a value beyond the int range still parses.
   */
  @SerializedName("server_time")
  private long serverTime;
  @SerializedName("unlock_profile_price")
  private int unlockProfilePrice;
  /**
   * Kept as a String even though the key speaks of seconds; it is not parsed here and reaches
   * AppConfigInformation as text.
   */
  @SerializedName("match_valid_seconds")
  private String matchValidSeconds;
  @SerializedName("match_recover_fee")
  private int matchRecoverFee;
  @SerializedName("earlier_deduction_of_gemstone_countries")
  private List<String> earlierGemsCountry;
  @SerializedName("shop_payment_method")
  private String shopType;
  @SerializedName("shop_payment_method_web_link")
  private String webShopLink;
  @SerializedName("enable_multi_subscription")
  private boolean multiSubscription;
  @SerializedName("show_rear_camera")
  private boolean rearCamera;
  @SerializedName("temp_ban_duration_second")
  private long tempBanSecond;
  @SerializedName("daily_reward_url")
  private String dailyRewardUrl;
  // IM TYPE
  @SerializedName("conversation_use_im_type") private String convUserImType;
  @SerializedName("match_msg_use_im") private boolean enableIMMatchMsg;
  @SerializedName("support_translator") private boolean supportTranslator;
  @SerializedName("private_call_fee") private int privateCallFee;

  /**
   * Must be non-null for convert, which reads its two links and stores them as separate fields on
   * AppConfigInformation instead of copying this object.
   */
  @SerializedName("update_url") private UpdateUrl mUpdateUrl;
  @SerializedName("activity_icon") private String activityIcon;
  @SerializedName("activity_url") private String activityUrl;
  /**
   * Both gift lists share the Gift element type and are converted separately, so the same entry
   * may appear in each result.
   */
  @SerializedName("gifts") private List<Gift> gifts;
  @SerializedName("all_gifts") private List<Gift> allGifts;
  @SerializedName("prime_tips") private List<PrimeTip> primeTips;
  @SerializedName("prime_tips_voice") private List<PrimeTip> primeTipsVoice;
  /**
   * Copied as a plain int; no range is checked or enforced here.
   */
  @SerializedName("prime_tips_rate") private int primeTipRate;
  @SerializedName("pc_girl_greeting_msg") private String pcGirlMsg;
  @SerializedName("goddess_url") private String goddessUrl;
  /**
   * convert stores this value through setEditProfileTipRate, so the name on AppConfigInformation
   * differs from the JSON key.
   */
  @SerializedName("profile_tips_rate") private int profile_tips_rate;
  @SerializedName("pc_girl_url") private String pcGirlDashboardUrl;
  @SerializedName("match_process_group") private String matchProcessGroup;
  @SerializedName("idol_icon") private String idolIconUrl;

  /**
   * Reads only through getters and never modifies the argument. It throws NullPointerException if
   * the argument is null, or if update_url, language_filters or match_tips_games was missing,
   * since those three are dereferenced without checks. The gift and prime-tip lists instead fall
   * back to empty lists.
   */
  public static AppConfigInformation convert(GetAppConfigResponse getAppConfigResponse) {
    AppConfigInformation appConfigInformation = new AppConfigInformation();

    appConfigInformation.setAddFriendFee(getAppConfigResponse.getAddFriendFee());
    appConfigInformation.setMaxMatchTimes(getAppConfigResponse.getMaxMatchTimes());
    appConfigInformation.setMatchFilterFee(getAppConfigResponse.getMatchFilterFee());
    appConfigInformation.setMatchFilterFee_VIP(getAppConfigResponse.getMatchFilterFee_VIP());
    appConfigInformation.setMatchTips(getAppConfigResponse.getMatchTips());
    appConfigInformation.setSwipeTips(getAppConfigResponse.getSwipeTips());
    appConfigInformation.setVoiceTips(getAppConfigResponse.getVoiceTips());
    appConfigInformation.setMatchIntervalTime(getAppConfigResponse.getMatchIntervalTime());
    appConfigInformation.setMaxAgoraTime(getAppConfigResponse.getMaxAgoraTime());
    appConfigInformation.setMaxMatchTime(getAppConfigResponse.getMaxMatchTime());
    appConfigInformation.setReadableMsgTypes(getAppConfigResponse.getReadableMsgTypes());
    appConfigInformation.setUnbanFee(getAppConfigResponse.getUnbanFee());
    appConfigInformation.setTempBanDuration(getAppConfigResponse.getTempBanDuration());
    appConfigInformation.setTwopDiscoverEnabled(getAppConfigResponse.isTwopDiscoverEnabled());
    appConfigInformation.setMatchTipsTwoP(getAppConfigResponse.getMatchTipsTwoP());
    appConfigInformation.setRewardGemsTotal(getAppConfigResponse.getRewardGemsTotal());
    appConfigInformation.setDarkMatchPunishmentDuration(getAppConfigResponse.getDarkMatchPunishmentDuration());
    // GameTips.convert has no null guard, so a missing match_tips_games object makes the whole
    // conversion fail at this step.
    appConfigInformation.setGameMatchTips(GameTips.convert(getAppConfigResponse.getGameMatchTips()));
    appConfigInformation.setTextModeTips(getAppConfigResponse.getTextModeTips());
    appConfigInformation.setServerTime(getAppConfigResponse.getServerTime());
    appConfigInformation.setUnlockProfilePrice(getAppConfigResponse.getUnlockProfilePrice());
    appConfigInformation.setMatchValidSeconds(getAppConfigResponse.getMatchValidSeconds());
    appConfigInformation.setMatchRecoverFee(getAppConfigResponse.getMatchRecoverFee());
    appConfigInformation.setEarlierGemsCountry(getAppConfigResponse.getEarlierGemsCountry());
    appConfigInformation.setShopType(getAppConfigResponse.getShopType());
    appConfigInformation.setWebShopLink(getAppConfigResponse.getWebShopLink());
    // getUpdateUrl returns the same parsed object on both calls; only its two strings are kept on
    // the result.
    appConfigInformation.setGooglePlayDetail(getAppConfigResponse.getUpdateUrl().getGooglePlayDetail());
    appConfigInformation.setWebDetail(getAppConfigResponse.getUpdateUrl().getWebDetail());

    appConfigInformation.setConvUserImType(getAppConfigResponse.getConvUserImType());
    appConfigInformation.setEnableIMMatchMsg(getAppConfigResponse.isEnableIMMatchMsg());
    appConfigInformation.setActivityIcon(getAppConfigResponse.getActivityIcon());
    appConfigInformation.setActivityUrl(getAppConfigResponse.getActivityUrl());
    // Routing through Gift.convert means a missing gifts or all_gifts key reaches
    // AppConfigInformation as an empty list, not null.
    appConfigInformation.setGifts(Gift.convert(getAppConfigResponse.getGifts()));
    appConfigInformation.setAllGifts(Gift.convert(getAppConfigResponse.getAllGifts()));
    // The regular and voice prime-tip lists are converted independently, with the same empty-list
    // fallback as gifts.
    appConfigInformation.setPrimeTips(PrimeTip.convert(getAppConfigResponse.getPrimeTips()));
    appConfigInformation.setVoicePrimeTips(PrimeTip.convert(getAppConfigResponse.getPrimeTipsVoice()));
    appConfigInformation.setPrimeTipRate(getAppConfigResponse.getPrimeTipRate());
    appConfigInformation.setEditProfileTipRate(getAppConfigResponse.getProfile_tips_rate());
    appConfigInformation.setMultiSubscription(getAppConfigResponse.isMultiSubscription());
    appConfigInformation.setSupportRearCamera(getAppConfigResponse.isRearCamera());
    appConfigInformation.setTempBanSecond(getAppConfigResponse.getTempBanSecond());
    appConfigInformation.setSupportTranslator(getAppConfigResponse.isSupportTranslator());

    // Builds a new list in JSON order. An empty array gives an empty filter list, but a null
    // element would throw inside Language.convert.
    List<AppConfigInformation.Language> languageList = new ArrayList<>();
    for (Language language : getAppConfigResponse.getLanguages()) {
      languageList.add(Language.convert(language));
    }
    appConfigInformation.setLanguageFilters(languageList);
    appConfigInformation.setPrivateCallFee(getAppConfigResponse.getPrivateCallFee());
    appConfigInformation.setPcGirlMsg(getAppConfigResponse.getPcGirlMsg());
    appConfigInformation.setGoddessUrl(getAppConfigResponse.getGoddessUrl());
    appConfigInformation.setPcGirlDashboardUrl(getAppConfigResponse.getPcGirlDashboardUrl());
    appConfigInformation.setDailyRewardUrl(getAppConfigResponse.getDailyRewardUrl());
    appConfigInformation.setMatchProcessGroup(getAppConfigResponse.getMatchProcessGroup());
    appConfigInformation.setIdolIconUrl(getAppConfigResponse.getIdolIconUrl());

    return appConfigInformation;
  }

  public String getActivityIcon() {
    return activityIcon;
  }

  public String getActivityUrl() {
    return activityUrl;
  }

  public int getAddFriendFee() {
    return addFriendFee;
  }

  public List<Gift> getGifts() {
    return gifts;
  }

  public List<Gift> getAllGifts() {
    return allGifts;
  }

  public String getConvUserImType() {
    return convUserImType;
  }

  public String getDailyRewardUrl() {
    return dailyRewardUrl;
  }

  public int getDarkMatchPunishmentDuration() {
    return darkMatchPunishmentDuration;
  }

  public List<String> getEarlierGemsCountry() {
    return earlierGemsCountry;
  }

  public GameTips getGameMatchTips() {
    return gameMatchTips;
  }

  public String getGoddessUrl() {
    return goddessUrl;
  }

  public String getIdolIconUrl() {
    return idolIconUrl;
  }

  public List<Language> getLanguages() {
    return languages;
  }

  public int getMatchFilterFee() {
    return matchFilterFee;
  }

  public int getMatchFilterFee_VIP() {
    return matchFilterFee_VIP;
  }

  public int getMatchIntervalTime() {
    return matchIntervalTime;
  }

  public String getMatchProcessGroup() {
    return matchProcessGroup;
  }

  public int getMatchRecoverFee() {
    return matchRecoverFee;
  }

  public List<String> getMatchTips() {
    return matchTips;
  }

  public List<String> getMatchTipsTwoP() {
    return matchTipsTwoP;
  }

  public String getMatchValidSeconds() {
    return matchValidSeconds;
  }

  public int getMaxAgoraTime() {
    return maxAgoraTime;
  }

  public int getMaxMatchTime() {
    return maxMatchTime;
  }

  public int getMaxMatchTimes() {
    return maxMatchTimes;
  }

  public String getPcGirlDashboardUrl() {
    return pcGirlDashboardUrl;
  }

  public String getPcGirlMsg() {
    return pcGirlMsg;
  }

  public int getPrimeTipRate() {
    return primeTipRate;
  }

  public List<PrimeTip> getPrimeTips() {
    return primeTips;
  }

  public List<PrimeTip> getPrimeTipsVoice() {
    return primeTipsVoice;
  }

  public int getPrivateCallFee() {
    return privateCallFee;
  }

  public int getProfile_tips_rate() {
    return profile_tips_rate;
  }

  public List<Integer> getReadableMsgTypes() {
    return readableMsgTypes;
  }

  public int getRewardGemsTotal() {
    return rewardGemsTotal;
  }

  public long getServerTime() {
    return serverTime;
  }

  public String getShopType() {
    return shopType;
  }

  public List<String> getSwipeTips() {
    return swipeTips;
  }

  public int getTempBanDuration() {
    return tempBanDuration;
  }

  public long getTempBanSecond() {
    return tempBanSecond;
  }

  public List<String> getTextModeTips() {
    return textModeTips;
  }

  public int getUnbanFee() {
    return unbanFee;
  }

  public int getUnlockProfilePrice() {
    return unlockProfilePrice;
  }

  public UpdateUrl getUpdateUrl() {
    return mUpdateUrl;
  }

  public List<String> getVoiceTips() {
    return voiceTips;
  }

  public String getWebShopLink() {
    return webShopLink;
  }

  public boolean isEnableIMMatchMsg() {
    return enableIMMatchMsg;
  }

  public boolean isMultiSubscription() {
    return multiSubscription;
  }

  public boolean isRearCamera() {
    return rearCamera;
  }

  public boolean isSupportTranslator() {
    return supportTranslator;
  }

  public boolean isTwopDiscoverEnabled() {
    return twopDiscoverEnabled;
  }

  /**
   * These are the only two setters; every other field is written solely by Gson during
   * deserialization.
   */
  public void setDarkMatchPunishmentDuration(int darkMatchPunishmentDuration) {
    this.darkMatchPunishmentDuration = darkMatchPunishmentDuration;
  }

  public void setMatchTipsTwoP(List<String> matchTipsTwoP) {
    this.matchTipsTwoP = matchTipsTwoP;
  }

  /**
   * Quotes string fields in single quotes and prints lists and nested objects through their own
   * toString, so a gift list appears as [Gift{id=3, price=10, credit=5}].
   */
  @Override
  public String toString() {
    return "GetAppConfigResponse{" +
        "matchIntervalTime=" + matchIntervalTime +
        ", maxMatchTimes=" + maxMatchTimes +
        ", maxAgoraTime=" + maxAgoraTime +
        ", maxMatchTime=" + maxMatchTime +
        ", addFriendFee=" + addFriendFee +
        ", matchFilterFee=" + matchFilterFee +
        ", matchFilterFee_VIP=" + matchFilterFee_VIP +
        ", languages=" + languages +
        ", matchTips=" + matchTips +
        ", swipeTips=" + swipeTips +
        ", voiceTips=" + voiceTips +
        ", readableMsgTypes=" + readableMsgTypes +
        ", unbanFee=" + unbanFee +
        ", tempBanDuration=" + tempBanDuration +
        ", twopDiscoverEnabled=" + twopDiscoverEnabled +
        ", matchTipsTwoP=" + matchTipsTwoP +
        ", textModeTips=" + textModeTips +
        ", rewardGemsTotal=" + rewardGemsTotal +
        ", darkMatchPunishmentDuration=" + darkMatchPunishmentDuration +
        ", gameMatchTips=" + gameMatchTips +
        ", serverTime=" + serverTime +
        ", unlockProfilePrice=" + unlockProfilePrice +
        ", matchValidSeconds='" + matchValidSeconds + '\'' +
        ", matchRecoverFee=" + matchRecoverFee +
        ", earlierGemsCountry=" + earlierGemsCountry +
        ", shopType='" + shopType + '\'' +
        ", webShopLink='" + webShopLink + '\'' +
        ", enableIMMatchMsg=" + enableIMMatchMsg +
        ", convUserImType='" + convUserImType + '\'' +
        ", mUpdateUrl=" + mUpdateUrl +
        ", activityIcon='" + activityIcon + '\'' +
        ", activityUrl='" + activityUrl + '\'' +
        ", gifts=" + gifts +
        ", allGifts=" + allGifts +
        ", primeTips=" + primeTips +
        ", primeTipsVoice=" + primeTipsVoice +
        ", primeTipRate=" + primeTipRate +
        ", multiSubscription=" + multiSubscription +
        ", rearCamera=" + rearCamera +
        ", tempBanSecond=" + tempBanSecond +
        ", supportTranslator=" + supportTranslator +
        ", privateCallFee=" + privateCallFee +
        ", pcGirlMsg='" + pcGirlMsg + '\'' +
        ", goddessUrl='" + goddessUrl + '\'' +
        ", profile_tips_rate=" + profile_tips_rate +
        '}';
  }

  /**
   * One gift entry made of three integers; any missing value stays 0.
   */
  static class Gift {
    @SerializedName("id") private int id;
    @SerializedName("price") private int price;
    @SerializedName("credit") private int credit;


    /**
     * Returns a new list in input order, and an empty list rather than null for null or empty
     * input, so callers can iterate without a check. For example, [{id:3, price:10, credit:5}]
     * yields one AppConfigInformation.Gift with id 3, price 10 and credit 5. A null element inside
     * a non-empty list would throw.
     */
    public static List<AppConfigInformation.Gift> convert(List<Gift> gifts) {
      List<AppConfigInformation.Gift> giftsInfo = new ArrayList<>();
      if (gifts == null || gifts.isEmpty()) {
        return giftsInfo;
      }
      for (Gift gift : gifts) {
        AppConfigInformation.Gift giftInfo = new AppConfigInformation.Gift();
        giftInfo.setId(gift.getId());
        giftInfo.setPrice(gift.getPrice());
        giftInfo.setCredit(gift.getCredit());
        giftsInfo.add(giftInfo);
      }
      return giftsInfo;
    }

    public int getCredit() {
      return credit;
    }

    public int getId() {
      return id;
    }

    public int getPrice() {
      return price;
    }

    @Override
    public String toString() {
      return "Gift{" +
          "id=" + id +
          ", price=" + price +
          ", credit=" + credit +
          '}';
    }
  }

  private static class PrimeTip {
    @SerializedName("jump_key") private String jumpKey;
    @SerializedName("title") private String title;

    /**
     * Renames while copying: jump_key becomes the key and title becomes the text of each
     * AppConfigInformation.PrimeTip. It follows the same rules as Gift.convert: input order is
     * kept, and null or empty input gives an empty list.
     */
    public static List<AppConfigInformation.PrimeTip> convert(List<PrimeTip> primeTips) {
      List<AppConfigInformation.PrimeTip> primeTipsInfo = new ArrayList<>();
      if (primeTips == null || primeTips.isEmpty()) {
        return primeTipsInfo;
      }
      for (PrimeTip primeTip : primeTips) {
        AppConfigInformation.PrimeTip primeTipInfo = new AppConfigInformation.PrimeTip();
        primeTipInfo.setKey(primeTip.getJumpKey());
        primeTipInfo.setText(primeTip.getTitle());
        primeTipsInfo.add(primeTipInfo);
      }
      return primeTipsInfo;
    }

    public String getJumpKey() {
      return jumpKey;
    }

    public String getTitle() {
      return title;
    }

    /**
     * Prints title before jumpKey, without quotes, so a null value shows as the word null.
     */
    @Override
    public String toString() {
      return "PrimeTip{" +
          "title=" + title +
          ", jumpKey=" + jumpKey +
          '}';
    }
  }

  /**
   * The two download links read from update_url; the outer convert copies them directly and never
   * converts this object as a whole.
   */
  public static class UpdateUrl {
    @SerializedName("google_play") private String googlePlayDetail;
    @SerializedName("android_web") private String webDetail;

    public String getGooglePlayDetail() {
      return googlePlayDetail;
    }

    public String getWebDetail() {
      return webDetail;
    }
  }

  public static class GameTips {
    @SerializedName("game_draw") private List<String> gameMatchTips;

    /**
     * Carries only the game_draw list, passed as the draw tips of a new
     * AppConfigInformation.GameTips. There is no null guard, so a null argument throws
     * NullPointerException.
     */
    public static AppConfigInformation.GameTips convert(GetAppConfigResponse.GameTips gameTips) {
      AppConfigInformation.GameTips gameTipsInfo = new AppConfigInformation.GameTips();
      gameTipsInfo.setDrawSthTips(gameTips.getGameMatchTips());
      return gameTipsInfo;
    }

    public List<String> getGameMatchTips() {
      return gameMatchTips;
    }
  }

  public static class Language {
    @SerializedName("name") private String name;
    @SerializedName("code") private String code;

    /**
     * Copies code and name one to one; the argument must be non-null.
     */
    public static AppConfigInformation.Language convert(GetAppConfigResponse.Language language) {
      AppConfigInformation.Language languageInfo = new AppConfigInformation.Language();
      languageInfo.setCode(language.getCode());
      languageInfo.setName(language.getName());
      return languageInfo;
    }

    public String getCode() {
      return code;
    }

    public String getName() {
      return name;
    }
  }
}
