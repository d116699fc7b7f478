/*
 * Serves app settings from a fixed in-memory table of string defaults, reached through one lazily
 * created instance. Each typed getter reads a key from the nested store and then either compares
 * the text with "on" or parses it as a long, scaling seconds to milliseconds where needed. The
 * table is filled once by a static initializer and the shown code never changes it afterwards, so
 * each getter returns the same value for the whole run.
 */
package com.evveren.android.conversation;

import com.evveren.android.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultRemoteConfig {
  private ConfigStore configStore;

  /**
   * Created by the first getInstance call and returned unchanged on every later call.
   */
  private static DefaultRemoteConfig instance;
  private static final Logger LOG = LoggerFactory.getLogger(DefaultRemoteConfig.class);

  private DefaultRemoteConfig() {
    configStore = new ConfigStore();
  }

  public static DefaultRemoteConfig getInstance() {
    if (instance == null) {
      instance = new DefaultRemoteConfig();
    }
    return instance;
  }

  public boolean isAvailable() {
    return true;
  }


  /**
   * translation_video_mode
   *
   * @return true, translation video mode is enabled
   */
  public boolean isTranslationVideoMode() {
    // Only the exact lowercase text "on" enables the mode, so the default "off" gives false.
    return configStore.getString("translation_video_mode").equals("on");
  }

  /**
   * match_skip_second
   *
   * @return the configured value, unit = millis
   */
  public long getMatchSkipMillis() {
    // Stored as seconds, so the default "6" becomes 6 * 1000 = 6000 ms, and a value that reads as
    // 0 gives 0 ms.
    return configStore.getLong("match_skip_second") * 1000;
  }

  /**
   * pc_auto_friend
   */
  public long getPcAutoFriend() {
    // Returned as the raw stored number with no unit conversion; the default is 3.
    return configStore.getLong("pc_auto_friend");
  }

  /**
   * pc_auto_btn
   *
   * @return true, when the value is "on"
   */
  public boolean isPcAutoEnabled() {
    // Same "on" test as the translation flag; the default "off" gives false.
    return configStore.getString("pc_auto_btn").equals("on");
  }

  /**
   * Default config values, kept in memory.
   */
  public static class ConfigStore {
    /**
     * Static, so every ConfigStore instance, including the one made by the outer constructor,
     * reads this one shared map.
     */
    static Map<String, String>  values = new HashMap<>();

    static {
      // All values are kept as text; numeric ones are parsed only when read through getLong.
      values.put("match_process_stage3", "5");
      values.put("match_auto_skip_stage3", "5");
      values.put("agora_max_connect_time", "10");
      values.put("match_skip_second", "6");
      values.put("smile_trigger_seconds", "10");

      values.put("match_stage3_switch_android", "0");

      values.put("match_accept_stage3", "5");
      values.put("match_max_wait_time", "25");
      values.put("moderation_age_reduce", "50");
      values.put("moderation_non_peak", "50");
      values.put("moderation_gender_match", "50");

      values.put("discovery_switch_btn", "disable");
      values.put("unreal_avatar_user_card_restraction", "20");
      values.put("unreal_avatar_online_guide_type_a", "20");
      values.put("unreal_avatar_online_guide_type_b", "20");
      values.put("launch_pic_control", "4");
      values.put("nearby_swipe_daily_limit", "200");

      values.put("match_accept_stage3_nearby", "10");
      //rvc config
      values.put("rvc_max_waiting_time", "7");
      values.put("add_friend_time", "12");
      values.put("request_friend_time", "10");

      // voice chat config
      values.put("voice_accept_stage3", "2");
      values.put("voice_skip_second", "5");
      values.put("voice_stage3_profile", "half");
      values.put("voice_switch_button", "on");
      values.put("voice_max_connect_time", "6");
      values.put("voice_max_waiting_time", "2");

      // translation video
      values.put("translation_video_mode", "off");

      values.put("match_voice_video_waiting_time", "6");

      values.put("pc_auto_btn", "off");
      values.put("pc_auto_friend", "3");

      values.put("match_auto_request_timer_short", "10");
      values.put("match_auto_request_timer_long", "15");
    }

    // missing or non-numeric values read as 0
    long getLong(String key) {
      String s = values.get(key);
      if (StringUtils.isLong(s)) {
        return Long.parseLong(s);
      } else {
        return 0;
      }
    }

    String getString(String key) {
      // Returns null for a key absent from the table, and the callers above call equals on the
      // result.
      return values.get(key);
    }
  }
}
