/*
 * Backend stand-in, social area: friends (= mutual matches), friend invites (one-sided match-room
 * likes), blocks, contacts, invitations by invite code, share links, 2P friend status, spotlight,
 * the goddess wall, notification settings, idol list and game modes.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.ApiError;
import static stubs.backend.BackendServer.FAILED;
import static stubs.backend.BackendServer.o;

final class SocialApi {

    static final List<String> NOTIFICATION_SETTINGS = Arrays.asList("normal_chat_setting", "greetings_setting", "new_matches_setting");

    private SocialApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("BlockList/get", r -> o("list", new ArrayList<>(r.user().blocked)));
        s.route("BlockList/add", r -> {
            Store.User u = r.user();
            u.blocked.add(st.user(r.lng("target_uid")).id);
            return null;
        });
        s.route("Friend/getFriends", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, Long> m : st.matches.entrySet()) {
                long other = peer(m.getKey(), u.id);
                if (other != 0 && !u.blocked.contains(other)) {
                    l.add(o("origin", 1, "user", st.other(st.user(other)), "create_date_ts", m.getValue() / 1000));
                }
            }
            return o("friend_list", l);
        });
        s.route("Friend/getInvites", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (String like : st.roomLikes) {
                String[] ab = like.split(":");
                long from = Long.parseLong(ab[0]);
                if (Long.parseLong(ab[1]) == u.id && !st.matches.containsKey(Store.pair(from, u.id)) && !u.blocked.contains(from)) {
                    l.add(o("from", from, "to", u.id, "user", st.other(st.user(from)), "session", like, "create_date_ts", 0, "origin", 1));
                }
            }
            return o("invite_list", l);
        });
        s.route("Friend/getContactFriendsPhoneNumber", r -> {
            Store.User u = r.user();
            List<String> hashes = new ArrayList<>();
            for (Store.User o : st.users.values()) {
                if (o.id != u.id && o.phone != null) {
                    hashes.add(sha256(o.phone));
                }
            }
            return o("hashed_phone_numbers", hashes);
        });
        s.route("Invite/SuccessInvite/getAll", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (Store.User o : st.users.values()) {
                if (o.invitedBy == u.id) {
                    l.add(st.other(o));
                }
            }
            return o("list", l);
        });
        s.route("Invite/getInvitationReward", r -> {
            Store.User u = r.user();
            int n = 0;
            for (Store.User o : st.users.values()) {
                if (o.invitedBy == u.id) {
                    n++;
                }
            }
            return o("invitations", Arrays.asList(n), "reward", n * 10);
        });
        s.route("Share/getShareLinks", r -> {
            String link = s.baseUrl() + "share/" + r.user().id;
            return o("product_share", link, "product_invite_fb", link + "?c=fb", "product_invite_sms", link + "?c=sms");
        });
        s.route("Share/getAddFriendsLinks", r -> {
            Store.User u = r.user();
            String link = s.baseUrl() + "share/" + u.id + "?group=" + (r.str("group") == null ? "" : r.str("group"));
            return o("group", r.str("group"), "share_link", link, "links", Arrays.asList(o("app_name", "wechat", "app_link", link)));
        });
        s.route("TwoP/getFriendListStatus", r -> twoPStatus(st, r.user()));
        s.route("TwoP/getRecentInvite", r -> twoPStatus(st, r.user()));
        s.route("Spotlight/users", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (Store.User o : st.users.values()) {
                if (o.id != u.id && o.complete && !u.blocked.contains(o.id) && !o.blocked.contains(u.id)) {
                    l.add(st.other(o));
                }
            }
            return o("list", l, "free_super_message", u.superMessage > 0);
        });
        // The goddess wall: the certified female users (Store.certified), all on one page.
        s.route("Conversation/PCGirl/list", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (Store.User o : st.users.values()) {
                if (o.id != u.id && Store.certified(o) && !u.blocked.contains(o.id) && !o.blocked.contains(u.id)) {
                    l.add(st.other(o));
                }
            }
            return o("list", l, "has_next", false, "cursor", "");
        });
        s.route("Spotlight/acceptOrRefuse", r -> {
            st.records.add(new Store.Record("spotlight_test", r.user().id, r.body));
            return null;
        });
        s.route("Notifications/Settings/get", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (String k : NOTIFICATION_SETTINGS) {
                Boolean v = u.notificationSettings.get(k);
                l.add(o("index", k, "title", k.replace('_', ' '), "value", String.valueOf(v == null || v)));
            }
            return o("settings", l);
        });
        s.route("Notifications/Settings/set", r -> {
            Store.User u = r.user();
            String index = r.need("index");
            if (!NOTIFICATION_SETTINGS.contains(index)) {
                throw new ApiError(FAILED, "no such setting " + index);
            }
            u.notificationSettings.put(index, r.bool("value"));
            return null;
        });
        st.idols.add(new Store.Idol(1, "Lina", "China", "female", 22, "idol-1.mp4"));
        st.idols.add(new Store.Idol(2, "Jun", "Japan", "male", 25, "idol-2.mp4"));
        for (Store.Idol idol : st.idols) {
            s.uploads.put(idol.clip, clip(idol.clip));
            s.uploads.put(icon(idol), clip(icon(idol)));
        }
        // the idol button's icon, named in the app config (AccountApi.appInfo: idol_icon)
        s.uploads.put("idol-icon.png", clip("idol-icon.png"));
        s.route("Idol/getAll", r -> {
            r.user();
            List<JsonObject> idols = new ArrayList<>();
            for (Store.Idol idol : st.idols) {
                idols.add(o("id", idol.id, "name", idol.name, "nation", idol.nation, "gender", idol.gender, "age", idol.age,
                        "icon", s.baseUrl() + "upload/" + icon(idol), "video", s.baseUrl() + "upload/" + idol.clip, "nation_code", idol.nation.substring(0, 2).toUpperCase()));
            }
            String share = s.baseUrl() + "share/idol";
            return o("idols", idols,
                    "download_share", o("share_link", share,
                            "primary", o("app_name", "WeChat", "app_icon", "", "app_link", "weixin://",
                                    "share_content_1", "Share your idol video", "share_content_2", "My idol video"),
                            "secondary", Arrays.asList(o("app_name", "QQ", "app_icon", "", "app_link", "mqq://",
                                    "share_content_1", "Share your idol video", "share_content_2", "My idol video"))));
        });
        s.route("Games/index", r -> {
            r.user();
            return o("game_mode_list", Arrays.asList(o("id", 1, "name", "draw", "title", "Draw"), o("id", 2, "name", "truth", "title", "Truth or dare")));
        });
    }

    /** An idol's icon: the picture shipped beside its clip. */
    private static String icon(Store.Idol idol) {
        return idol.clip.replace(".mp4", ".png");
    }

    /** A clip or icon file shipped with the stand-in (on its class path beside this class). */
    private static byte[] clip(String name) {
        try (java.io.InputStream in = SocialApi.class.getResourceAsStream(name)) {
            return okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
        } catch (java.io.IOException | NullPointerException e) {
            throw new IllegalStateException("idol clip " + name + " missing", e);
        }
    }

    private static long peer(String pair, long uid) {
        String[] ab = pair.split(":");
        long a = Long.parseLong(ab[0]), b = Long.parseLong(ab[1]);
        return a == uid ? b : b == uid ? a : 0;
    }

    private static JsonObject twoPStatus(Store st, Store.User u) {
        List<JsonObject> l = new ArrayList<>();
        for (String pair : st.matches.keySet()) {
            long other = peer(pair, u.id);
            if (other != 0) {
                l.add(o("user_id", other, "invite_status", 0, "invite_time", 0, "active_status",
                        st.user(other).token != null ? 1 : 0));
            }
        }
        return o("friendsStatus", l, "recentInvite", new ArrayList<>());
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
