/*
 * Backend stand-in, account area: sign-in (SMS token, JVerification "jv-" token, WeChat "wx-" code),
 * registration, session, profile and pictures, uploads, app info/config, push registration id,
 * account deletion, Instagram and female certification.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Req;

import static stubs.backend.BackendServer.ACCOUNT_ERROR;
import static stubs.backend.BackendServer.ApiError;
import static stubs.backend.BackendServer.FAILED;
import static stubs.backend.BackendServer.INVALID_PARAMS;
import static stubs.backend.BackendServer.o;

final class AccountApi {

    /** Gift ids are ones the app draws (its icon map knows ids 3 to 6). */
    static final List<JsonObject> GIFTS = Arrays.asList(o("id", 3, "price", 10, "credit", 10),
            o("id", 4, "price", 50, "credit", 50), o("id", 5, "price", 100, "credit", 100));
    static final int UNLOCK_PROFILE_PRICE = 20, UNBAN_FEE = 50, FILTER_FEE = 10, PRIVATE_CALL_FEE = 0, TEMP_BAN_MINUTES = 30;

    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("Account/loginWithAccountKit", r -> login(s, r, identity(st, r.str("user_access_token"), r.str("access_token_type"))));
        s.route("Account/loginWithWechat", r -> login(s, r, identity(st, r.str("user_access_token"), "weixin")));
        s.route("Account/registerWithAccountKit", r -> registerUser(s, r, identity(st, r.str("user_access_token"), r.str("access_token_type"))));
        s.route("Account/registerWithWechat", r -> registerUser(s, r, identity(st, r.str("user_access_token"), "weixin")));
        s.route("Account/logout", r -> {
            r.user().token = null;
            return null;
        });
        s.route("Account/setPushKitToken", r -> {
            Store.User u = r.user();
            u.pushToken = r.str("push_token");
            return null;
        });
        s.route("Account/IM/login", r -> {
            Store.User u = r.user();
            u.imToken = BackendServer.randomToken("imt-");
            return o("im_token", u.imToken, "im_uid", u.imUid);
        });
        s.route("Account/TranslatorToken/get", r -> o("access_token", "tr-" + r.user().token));
        s.route("Account/getMyInformation", r -> o("user", st.me(r.user())));
        s.route("Account/getEditFormInfo", r -> {
            r.user();
            return o("age_can_edit", 1, "username_next_edit_time", "0");
        });
        s.route("Account/getRemoteConfig", r -> o("tmp_id", r.str("tmp_id") == null ? BackendServer.randomToken("tmp-") : r.str("tmp_id"),
                "config", o("agora_max_connect_time", 15, "launch_pic_control", 0, "match_auto_accept_stage3", 0,
                        "match_auto_skip_stage", 0, "match_max_wait_time", 30, "match_skip_second", 3, "rvc_max_waiting_time", 30)));
        s.route("AppInfo/getAppInfo", r -> o("app_info", appInfo(r.optionalUser())));
        s.route("AppInfo/getAndroidAppFilters", r -> o("filter_list", Arrays.asList(
                o("filter_title", "Natural", "filter_name", "natural", "filter_icon", "", "resource_url", "", "filter_level", 0.5,
                        "smooth_level", 0.5, "cheek_thinning", 0, "eye_enlarging", 0, "face_shape", 0, "face_shape_level", 0, "red_level", 0))));
        s.route("Account/setLBSLocationV2", r -> {
            Store.User u = r.user();
            try {
                u.lat = Double.parseDouble(r.need("lat"));
                u.lon = Double.parseDouble(r.need("lon"));
            } catch (NumberFormatException e) {
                throw new ApiError(FAILED, "bad location");
            }
            return null;
        });
        s.route("Account/payToUnban", r -> {
            Store.User u = r.user();
            if (u.banned == 0) {
                throw new ApiError(FAILED, "not banned");
            }
            if (u.unbanCredits > 0) {
                u.unbanCredits--;
            } else {
                st.debit(u, UNBAN_FEE);
            }
            u.banned = 0;
            s.imBanNotice(u, 12);
            return o("user", st.me(u));
        });
        s.route("AccountDelete/schedule", r -> {
            Store.User u = r.user();
            u.deleteAt = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
            st.records.add(new Store.Record("delete_account", u.id, r.body));
            return o("delete_at", u.deleteAt);
        });
        s.route("AccountDelete/cancel", r -> {
            r.user().deleteAt = 0;
            return null;
        });
        s.route("Profile/FirstName/check", r -> {
            checkFirstName(r.str("first_name"));
            return null;
        });
        s.route("Profile/update", r -> {
            Store.User u = r.user();
            JsonObject invalid = new JsonObject();
            String name = r.str("first_name");
            if (name != null && badName(name)) {
                invalid.add("first_name", BackendServer.GSON.toJsonTree(Arrays.asList("invalid first name")));
            }
            String userName = r.str("user_name");
            if (userName != null && !userName.matches("[A-Za-z0-9_.]{0,30}")) {
                invalid.add("user_name", BackendServer.GSON.toJsonTree(Arrays.asList("invalid user name")));
            }
            if (invalid.size() > 0) {
                throw new ApiError(INVALID_PARAMS, "invalid values", o("invalid_values", invalid));
            }
            if (name != null) u.firstName = name;
            if (r.str("birthday") != null) u.birthday = r.str("birthday");
            if (r.str("icon") != null) u.icon = r.str("icon");
            if (r.str("icon_mini") != null) u.iconMini = r.str("icon_mini");
            if (r.str("job") != null) u.job = r.str("job");
            if (r.str("education") != null) u.education = r.str("education");
            if (r.str("snapchat_id") != null) u.snapchatId = r.str("snapchat_id");
            if (r.str("instagram_id") != null) u.instagramId = r.str("instagram_id");
            if (userName != null) u.userName = userName;
            if (r.str("introduction") != null) u.introduction = r.str("introduction");
            if (r.body.has("vip_no_age")) u.vipNoAge = r.bool("vip_no_age");
            if (r.body.has("vip_no_distance")) u.vipNoDistance = r.bool("vip_no_distance");
            return o("user", st.me(u), "edit_form_info", o("age_can_edit", 1, "username_next_edit_time", "0"));
        });
        s.route("Profile/Pictures/update", r -> {
            Store.User u = r.user();
            u.pictures.clear();
            int i = 0;
            for (JsonElement e : r.json("pictures").isJsonArray() ? r.json("pictures").getAsJsonArray() : new com.google.gson.JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String full = p.has("fullsize") && !p.get("fullsize").isJsonNull() ? p.get("fullsize").getAsString() : null;
                String tok = p.has("pic_token") && !p.get("pic_token").isJsonNull() ? p.get("pic_token").getAsString() : null;
                u.pictures.add(o("fullsize", full, "thumbnail", full, "pic_token", tok == null ? "pic-" + st.nextId() : tok,
                        "user_id", u.id, "pic_group_token", "g" + u.id, "pic_index", String.valueOf(i++)));
            }
            if (!u.pictures.isEmpty()) {
                u.icon = u.pictures.get(0).get("fullsize").getAsString();
                u.iconMini = u.icon;
            }
            return o("user", st.me(u));
        });
        s.route("Upload/getProfilePicturesRequest", r -> {
            Store.User u = r.optionalUser(); // also used while registering, before a session exists
            List<JsonObject> slots = new ArrayList<>();
            JsonElement ext = r.json("extensions");
            if (ext.isJsonArray()) {
                for (JsonElement e : ext.getAsJsonArray()) {
                    slots.add(s.uploadSlot(u, "profile", e.getAsString()));
                }
            }
            return o("images_upload_request", slots);
        });
        s.route("Upload/getFemaleCertifyAppealRequest", r -> {
            Store.User u = r.user();
            List<JsonObject> slots = new ArrayList<>();
            JsonElement ext = r.json("extensions");
            if (ext.isJsonArray()) {
                for (JsonElement e : ext.getAsJsonArray()) {
                    slots.add(s.uploadSlot(u, "female_certify_appeal", e.getAsString()));
                }
            }
            return o("images_upload_request", slots);
        });
        s.route("Upload/getFemaleCertifyRequest", r -> o("upload_request", s.uploadSlot(r.user(), "female_certify", r.str("extension"))));
        s.route("Upload/getMonitoringRequest", r -> o("upload_request", s.uploadSlot(r.user(), "monitoring", r.str("extension"),
                "x-amz-meta-monitoring_type", r.str("monitoring_type"))));
        s.route("Upload/getReportRequest", r -> o("upload_request", s.uploadSlot(r.user(), "report", r.str("extension"),
                "x-amz-meta-reporter_id", r.str("reporter_id"), "x-amz-meta-room_id", r.str("room_id"), "x-amz-meta-reported_id", "")));
        s.route("FemaleCertify/saveCertifyImages", r -> {
            Store.User u = r.user();
            if (!r.json("image_urls").isJsonArray() || r.json("image_urls").getAsJsonArray().size() == 0) {
                throw new ApiError(FAILED, "image_urls required");
            }
            u.femaleCertify = "in_review";
            st.records.add(new Store.Record("female_certify", u.id, r.body));
            return null;
        });
        s.route("FemaleCertify/certifyList", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            int id = 0;
            for (Store.Record rec : st.records) {
                if (rec.kind.equals("female_certify") && rec.userId == u.id) {
                    l.add(o("id", ++id, "check_status", 0));
                }
            }
            return o("list", l);
        });
        s.route("Instagram/getAuthUrl", r -> o("url", s.baseUrl() + "instagram/auth?uid=" + r.user().id));
        s.route("Instagram/sync", r -> {
            Store.User u = r.user();
            r.need("code");
            u.instagramSynced = true;
            return null;
        });
        s.route("Instagram/isSynced", r -> o("is_synced", r.user().instagramSynced));
        s.route("Instagram/disconnect", r -> {
            r.user().instagramSynced = false;
            return null;
        });
        s.route("Instagram/Media/getRecent", r -> {
            r.user();
            Store.User target = r.lng("target_uid") == 0 ? r.user() : st.user(r.lng("target_uid"));
            List<JsonObject> media = new ArrayList<>();
            if (target.instagramSynced) {
                for (JsonObject p : target.pictures) {
                    media.add(o("fullsize", p.get("fullsize"), "thumbnail", p.get("thumbnail")));
                }
            }
            return o("has_next", false, "next_page_token", "", "recent_media", media);
        });
        s.route("Filter/getOptions", r -> {
            Store.User u = r.user();
            JsonObject def = o("ratioLevel", 0.5, "eyeLevel", 0.5, "whiteLevel", 0.5, "slLevel", 0.5, "contrastLevel", 0.5, "xlLevel", 0.5);
            for (Map.Entry<String, JsonElement> e : u.filterOptions.entrySet()) {
                def.add(e.getKey(), e.getValue());
            }
            return o("options", def);
        });
        s.route("Filter/updateOptions", r -> {
            Store.User u = r.user();
            for (Map.Entry<String, String> e : r.query.entrySet()) {
                if (!e.getKey().equals("token")) {
                    try {
                        u.filterOptions.addProperty(e.getKey(), Float.parseFloat(e.getValue()));
                    } catch (NumberFormatException ex) {
                        throw new ApiError(FAILED, "bad value for " + e.getKey());
                    }
                }
            }
            return null;
        });
        // multipart uploads: the file is kept and served back at <base>upload/<key>
        s.route("Account/updateUserIcon", r -> {
            Store.User u = r.user();
            u.icon = storeFile(s, r, u, "icon");
            u.iconMini = u.icon;
            return o("icon", u.icon, "icon_mini", u.iconMini);
        });
        s.route("Account/uploadIconDuringRegistration", r -> {
            String t = r.str("user_access_token"); // before registration: the sign-in token, no session yet
            if (t == null || !st.smsTokens.containsKey(t) && !t.startsWith("jv-") && !t.startsWith("wx-")) {
                throw new ApiError(ACCOUNT_ERROR, "sign-in token rejected");
            }
            String url = storeFile(s, r, null, "register_icon");
            return o("icon", url, "icon_mini", url);
        });
        s.route("Account/requestChange", r -> fileRecord(s, r, "change_request"));
        s.route("Account/requestGetFeatured", r -> fileRecord(s, r, "featured_request"));
        s.route("Monitoring/upload", r -> fileRecord(s, r, "monitoring"));
        s.route("MatchRoom/matchEndUpload", r -> fileRecord(s, r, "match_end"));
        s.route("MatchRoom/matchReportUpload", r -> fileRecord(s, r, "match_report_upload"));
        s.route("Hollaween/screenshotUpload", r -> {
            String url = storeFile(s, r, r.user(), "screenshot");
            return o("url", url, "share_link", url);
        });
        s.route("ClientEvents/add", r -> {
            st.records.add(new Store.Record("client_event", r.user().id, r.body));
            return null;
        });
    }

    static String storeFile(BackendServer s, Req r, Store.User u, String kind) {
        if (r.file == null || r.file.length == 0) {
            throw new ApiError(FAILED, "file part required");
        }
        String key = kind + "/" + (u == null ? "anonymous" : String.valueOf(u.id)) + "/" + BackendServer.randomToken("")
                + (r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg");
        s.uploads.put(key, r.file);
        return s.uploadUrl(key);
    }

    private static Object fileRecord(BackendServer s, Req r, String kind) {
        Store.User u = r.user();
        JsonObject rec = BackendServer.GSON.toJsonTree(r.parts).getAsJsonObject();
        rec.remove("token");
        rec.addProperty("file", storeFile(s, r, u, kind));
        s.store.records.add(new Store.Record(kind, u.id, rec));
        return null;
    }

    /** Maps a sign-in token to the user's identity key ("phone:..", "wechat:.."), or ACCOUNT_ERROR. */
    static String identity(Store st, String token, String type) {
        if (token == null || token.isEmpty()) {
            throw new ApiError(ACCOUNT_ERROR, "user_access_token required");
        }
        if ("monkey_account_kit".equals(type) && st.smsTokens.containsKey(token)) {
            return "phone:" + st.smsTokens.get(token);
        }
        if ("jiguang".equals(type) && token.startsWith("jv-")) {
            String rest = token.substring(3);
            return "phone:" + (rest.isEmpty() ? token : rest);
        }
        if ("weixin".equals(type) && token.startsWith("wx-") && token.length() > 3) {
            return "wechat:" + token.substring(3);
        }
        throw new ApiError(ACCOUNT_ERROR, "sign-in token rejected");
    }

    static Store.User findOrCreate(Store st, String identity, boolean[] created) {
        String value = identity.substring(identity.indexOf(':') + 1);
        for (Store.User u : st.users.values()) {
            if (identity.startsWith("phone:") && value.equals(u.phone) || identity.startsWith("wechat:") && value.equals(u.wechatId)) {
                return u;
            }
        }
        Store.User u = st.newUser();
        if (identity.startsWith("phone:")) {
            u.phone = value;
        } else {
            u.wechatId = value;
        }
        created[0] = true;
        return u;
    }

    private static JsonObject login(BackendServer s, Req req, String identity) {
        boolean[] created = {false};
        Store.User u = findOrCreate(s.store, identity, created);
        if (u.deleteAt != 0 && u.deleteAt * 1000 < System.currentTimeMillis()) {
            throw new ApiError(ACCOUNT_ERROR, "account deleted");
        }
        u.lastDevice = req.str("device_id");
        s.store.newSession(u);
        return loginResponse(s, u);
    }

    private static JsonObject loginResponse(BackendServer s, Store.User u) {
        List<String> incomplete = new ArrayList<>();
        if (u.firstName == null) incomplete.add("first_name");
        if (u.gender == null) incomplete.add("gender");
        if (u.birthday == null) incomplete.add("birthday");
        return o("is_complete", u.complete, "is_new_registration", !u.complete, "incomplete_info", incomplete,
                "user", s.store.me(u), "app_info", appInfo(u), "first_name", u.firstName, "gender", u.gender, "icon", u.icon);
    }

    private static JsonObject registerUser(BackendServer s, Req r, String identity) {
        boolean[] created = {false};
        Store.User u = findOrCreate(s.store, identity, created);
        String name = r.str("first_name"), gender = r.str("gender"), birthday = r.str("birthday");
        JsonObject invalid = new JsonObject();
        if (name == null || badName(name)) {
            invalid.add("first_name", BackendServer.GSON.toJsonTree(Arrays.asList("invalid first name")));
        }
        if (!"M".equals(gender) && !"F".equals(gender)) {
            throw new ApiError(FAILED, "gender must be M or F");
        }
        Store.User probe = new Store.User(0);
        probe.birthday = birthday;
        if (probe.age() < 13) {
            throw new ApiError(FAILED, "birthday missing or too young");
        }
        if (invalid.size() > 0) {
            throw new ApiError(INVALID_PARAMS, "invalid values", o("invalid_values", invalid));
        }
        u.firstName = name;
        u.gender = gender;
        u.birthday = birthday;
        if (r.str("icon") != null) {
            u.icon = r.str("icon");
            u.iconMini = r.str("icon_mini") == null ? u.icon : r.str("icon_mini");
            u.pictures.add(o("fullsize", u.icon, "thumbnail", u.iconMini, "pic_token", "pic-" + s.store.nextId(),
                    "user_id", u.id, "pic_group_token", "g" + u.id, "pic_index", "0"));
        }
        String invite = r.str("invite_code");
        if (!u.complete && invite != null && invite.startsWith("INV")) {
            try {
                long by = Long.parseLong(invite.substring(3));
                u.invitedBy = s.store.users.containsKey(by) && by != u.id ? by : 0;
            } catch (NumberFormatException ignored) {
                // not one of ours: no inviter
            }
        }
        u.complete = true;
        u.lastDevice = r.str("device_id");
        s.store.newSession(u);
        JsonObject resp = loginResponse(s, u);
        resp.addProperty("is_new_registration", true);
        return resp;
    }

    static boolean badName(String name) {
        String n = name.trim();
        return n.isEmpty() || n.length() > 30 || n.toLowerCase().contains("admin");
    }

    private static void checkFirstName(String name) {
        if (name == null || badName(name)) {
            throw new ApiError(INVALID_PARAMS, "invalid first name",
                    o("invalid_values", o("first_name", Arrays.asList("invalid first name"))));
        }
    }

    /** GetAppInfoResponse */
    static JsonObject appInfo(Store.User u) {
        JsonObject config = o("match_max_time", 300, "match_times_before_dialog", 10, "agora_max_time", 15,
                "waiting_max_time", 30, "add_friend_fee", 0, "filter_fee", FILTER_FEE, "vip_filter_fee", 0,
                "language_filters", Arrays.asList(o("name", "English", "code", "en"), o("name", "Chinese", "code", "zh")),
                "match_tips", Arrays.asList("Be nice"), "swipe_tips", Arrays.asList("Swipe to skip"),
                "match_tips_voice", Arrays.asList("Say hi"), "readable_message_types", Arrays.asList(1, 6, 7, 8, 9, 55, 65, 66, 67),
                "unban_fee", UNBAN_FEE, "temp_ban_duration", TEMP_BAN_MINUTES, "twop_discover_enabled", false,
                "server_time", System.currentTimeMillis(), "unlock_profile_price", UNLOCK_PROFILE_PRICE,
                "match_valid_seconds", "10", "match_recover_fee", 10, "shop_payment_method", "native",
                "conversation_use_im_type", "im", "match_msg_use_im", true, "support_translator", true,
                "private_call_fee", PRIVATE_CALL_FEE, "gifts", GIFTS, "all_gifts", GIFTS,
                "prime_tips", new ArrayList<>(), "prime_tips_voice", new ArrayList<>(), "prime_tips_rate", 0,
                "profile_tips_rate", 0, "rewarded_gems_total", 0, "dark_match_punishment_duration", 0,
                "show_rear_camera", true, "enable_multi_subscription", false,
                "match_tips_games", o("game_draw", Arrays.asList("Draw a cat")),
                "update_url", o("google_play", "", "android_web", ""),
                "idol_icon", BackendServer.current().baseUrl() + "upload/idol-icon.png");
        Store st = BackendServer.current().store;
        return o("launch_notice_list", st.launchNotices, "launch_notice_list_version", String.valueOf(st.launchNotices.size()),
                "version", o("current_version", st.currentVersion,
                        "forced_update", o("versions", new ArrayList<>(), "min_version", st.forcedMinVersion, "description", st.forcedDescription, "display", new ArrayList<>()),
                        "recommend_update", o("versions", new ArrayList<>(), "min_version", st.recommendMinVersion, "description", st.recommendDescription, "display", new ArrayList<>())),
                "config", config,
                "user_options", o("is_using_new_discover", true, "user_invite_code", u == null ? "" : "INV" + u.id,
                        "showed_privilege_popup", true, "agora_debug_enabled", false),
                "nearby_options", o("enabled", true),
                "ad_gem_new", o("discovery_free_gems_ad_open", false, "free_gmes_times", 0),
                "increase_gem_reward", o("can_reclaim", false, "reward_gem", 0, "reward_id", 0, "match_gem", 0));
    }
}
