/*
 * Backend stand-in, matching area: match options and tags, voice and video (online) match queues (a
 * pair found is sent to both users as IM command {"type":"match_msg","data":"<OldMatch JSON>"}), match
 * room start/end/like/dislike/gift/reaction/report, recent matches and call history, nearby cards and likes.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer.Req;

import static stubs.backend.BackendServer.ACCOUNT_ERROR;
import static stubs.backend.BackendServer.ApiError;
import static stubs.backend.BackendServer.FAILED;
import static stubs.backend.BackendServer.o;

final class MatchApi {

    /** How long after answering the request that made a pair its match messages go out. */
    private static final long ANNOUNCE_DELAY_MS = 300;
    private static final ScheduledExecutorService ANNOUNCER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "match-announcer");
        t.setDaemon(true);
        return t;
    });

    private MatchApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("MatchOptions/get", r -> {
            Store.User u = r.user();
            return o("mode", u.matchMode, "nearby", u.nearbyOption, "online", u.onlineOption, "voice", u.voiceOption);
        });
        s.route("MatchOptions/setMode", r -> {
            r.user().matchMode = r.need("mode");
            return null;
        });
        s.route("MatchOptions/Online/set", r -> {
            Store.User u = r.user();
            u.onlineOption = merge(u.onlineOption, r.json("match_options"));
            return null;
        });
        s.route("MatchOptions/Nearby/set", r -> {
            Store.User u = r.user();
            u.nearbyOption = merge(u.nearbyOption, r.json("match_options"));
            return null;
        });
        s.route("MatchOptions/Voice/set", r -> {
            Store.User u = r.user();
            u.voiceOption = merge(u.voiceOption, r.json("match_options").isJsonObject() ? r.json("match_options") : r.body);
            return null;
        });
        s.route("MatchOptions/v2/getMatchOptions", r -> o("match_options", r.user().videoOption));
        s.route("MatchOptions/v2/setMatchOptions", r -> {
            Store.User u = r.user();
            String gender = r.str("gender");
            if (gender != null) {
                if (!Arrays.asList("M", "F", "L").contains(gender)) {
                    throw new ApiError(FAILED, "bad gender option");
                }
                int fee = "L".equals(gender) ? 0 : AccountApi.FILTER_FEE;
                u.videoOption.addProperty("gender", gender);
                u.videoOption.addProperty("fee", u.isVip ? 0 : fee);
            }
            if (r.json("pref_tags_array").isJsonArray()) u.videoOption.add("pref_tag", r.json("pref_tags_array"));
            if (r.str("pref_loc") != null) u.videoOption.addProperty("pref_loc", r.str("pref_loc"));
            return o("match_options", u.videoOption);
        });
        s.route("MatchOptions/getMatchTagList", r -> {
            r.user();
            List<JsonObject> tags = new ArrayList<>();
            int id = 1;
            for (String t : Arrays.asList("Music", "Games", "Travel", "Sports", "Movies")) {
                tags.add(o("id", id, "name", t, "icon", "", "hot", id == 1 ? 1 : 0, "type", 0));
                id++;
            }
            return o("tags", tags, "client_change_version", 1);
        });
        s.route("MatchRequest/Voice/create", r -> {
            Store.User u = r.user();
            if (r.json("match_options").isJsonObject()) {
                u.voiceOption = merge(u.voiceOption, r.json("match_options"));
            }
            st.voiceQueue.remove(u.id);
            u.matchTokens.put("voice", BackendServer.randomToken("mt-"));
            for (Iterator<Long> it = st.voiceQueue.iterator(); it.hasNext(); ) {
                Store.User other = st.users.get(it.next());
                if (other != null && fits(u.voiceOption, other, other.voiceOption) && fits(other.voiceOption, u, u.voiceOption) && !u.blocked.contains(other.id) && !other.blocked.contains(u.id)) {
                    it.remove();
                    pair(s, other, u, "voice_match", "voice");
                    return startMatchResponse(u, "voice");
                }
            }
            st.voiceQueue.add(u.id);
            return startMatchResponse(u, "voice");
        });
        s.route("MatchRequest/Voice/cancel", r -> {
            st.voiceQueue.remove(r.user().id);
            return null;
        });
        s.route("MatchRequest/Online/create", r -> {
            Store.User u = r.user();
            st.records.add(new Store.Record("video_match_request", u.id, r.body));
            if (u.banned != 0) {
                throw new ApiError(ACCOUNT_ERROR, "banned");
            }
            if (r.json("match_options").isJsonObject()) {
                u.onlineOption = merge(u.onlineOption, r.json("match_options"));
            }
            st.videoQueue.remove(u.id);
            u.matchTokens.put("video", BackendServer.randomToken("mt-"));
            for (Iterator<Long> it = st.videoQueue.iterator(); it.hasNext(); ) {
                Store.User other = st.users.get(it.next());
                if (other != null && fits(u.onlineOption, other, other.onlineOption) && fits(other.onlineOption, u, u.onlineOption) && !u.blocked.contains(other.id) && !other.blocked.contains(u.id)) {
                    it.remove();
                    pair(s, other, u, "video_match", "video");
                    return startMatchResponse(u, "video");
                }
            }
            st.videoQueue.add(u.id);
            return startMatchResponse(u, "video");
        });
        s.route("MatchRequest/cancel", r -> {
            st.videoQueue.remove(r.user().id);
            return null;
        });
        s.route("MatchRoom/startOfMatch", r -> {
            Store.User u = r.user();
            Store.Room room = room(st, r, u);
            room.state = "connected";
            room.connected = true;
            u.matchTimes++;
            return o("money", u.money, "cost", o("money_free", 0, "money_monthly", 0, "money", 0),
                    "match_duration", u.matchDuration, "match_times", u.matchTimes);
        });
        s.route("MatchRoom/v2/endOfMatch", r -> endOfMatch(st, r, "end_of_match"));
        s.route("MatchRoom/v2/endOfMatchVoice", r -> endOfMatch(st, r, "end_of_match_voice"));
        s.route("MatchRoom/like", r -> like(st, r, true));
        s.route("MatchRoom/dislike", r -> like(st, r, false));
        s.route("MatchRoom/sendGift", r -> ChatApi.gift(st, r));
        s.route("MatchRoom/sendReaction", r -> {
            Store.User u = r.user();
            room(st, r, u);
            st.records.add(new Store.Record("reaction", u.id, r.body));
            return null;
        });
        s.route("MatchRoom/matchInitiateReport", r -> ChatApi.report(st, r, "match_initiate_report", r.lng("target_uid")));
        s.route("MatchRoom/matchReport", r -> {
            st.records.add(new Store.Record("match_report", r.user().id, r.body));
            return null;
        });
        s.route("Match/report", r -> ChatApi.report(st, r, "match_report", r.lng("target_uid")));
        s.route("Match/unmatch", r -> {
            Store.User u = r.user();
            if (st.matches.remove(Store.pair(u.id, r.lng("target_uid"))) == null) {
                throw new ApiError(FAILED, "not matched");
            }
            return null;
        });
        s.route("Match/Recent/get", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, Long> m : st.matches.entrySet()) {
                String[] ab = m.getKey().split(":");
                long a = Long.parseLong(ab[0]), b = Long.parseLong(ab[1]);
                if (a == u.id || b == u.id) {
                    long other = a == u.id ? b : a;
                    Store.Conversation c = st.conversationBetween(u.id, other);
                    l.add(o("type", "match", "user", st.other(st.user(other)), "matched_at", m.getValue() / 1000,
                            "conversation_id", c == null ? null : c.convId, "recover_paid", false, "recover_target", false));
                }
            }
            int from = ChatApi.cursor(r);
            boolean next = from + ChatApi.PAGE < l.size();
            return o("list", l.subList(Math.min(from, l.size()), Math.min(l.size(), from + ChatApi.PAGE)), "has_next", next,
                    "page_cursor", next ? String.valueOf(from + ChatApi.PAGE) : "");
        });
        s.route("Match/getMatchRoomHistory", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (Store.Room room : st.rooms.values()) {
                if (room.kind.endsWith("_match") && (room.from == u.id || room.to == u.id)) {
                    l.add(o("user", Arrays.asList(st.other(st.user(room.from == u.id ? room.to : room.from)))));
                }
            }
            return o("is_next", false, "list", l);
        });
        s.route("History/Video", r -> history(st, r, "video_call"));
        s.route("History/Voice", r -> history(st, r, "voice_call"));
        s.route("History/Video/report", r -> ChatApi.report(st, r, "history_video_report", r.lng("other_user_id")));
        s.route("History/Voice/report", r -> ChatApi.report(st, r, "history_voice_report", r.lng("other_user_id")));
        s.route("Nearby/CardList", r -> {
            Store.User u = r.user();
            if (r.json("match_options").isJsonObject()) {
                u.nearbyOption = merge(u.nearbyOption, r.json("match_options"));
            }
            String gender = u.nearbyOption.get("gender").getAsString();
            List<JsonObject> l = new ArrayList<>();
            for (Store.User o : st.users.values()) {
                if (o.id != u.id && o.complete && !u.blocked.contains(o.id) && !o.blocked.contains(u.id)
                        && ("L".equals(gender) || gender.equals(o.gender))
                        && !st.cardLikes.contains(u.id + ":" + o.id)) {
                    double d = Math.hypot(u.lat - o.lat, u.lon - o.lon) * 111.0;
                    l.add(o("distance", d, "relationship", st.cardLikes.contains(o.id + ":" + u.id) ? "liked_me" : "none",
                            "location", o("lat", o.lat, "lon", o.lon), "user", st.other(o)));
                }
            }
            return o("refreshed", true, "has_next", false, "list", l);
        });
        s.route("Nearby/Card/like", r -> {
            Store.User u = r.user();
            long target = r.lng("target_id");
            st.user(target);
            st.cardLikes.add(u.id + ":" + target);
            boolean matched = st.cardLikes.contains(target + ":" + u.id);
            if (matched) {
                st.addMatch(u.id, target);
                st.openConversation(u.id, target, "nearby");
            }
            return o("has_matched", matched);
        });
        s.route("Nearby/Card/dislike", r -> {
            Store.User u = r.user();
            st.cardLikes.remove(u.id + ":" + r.lng("target_id"));
            st.records.add(new Store.Record("card_dislike", u.id, r.body));
            return null;
        });
        s.route("Nearby/Card/unlock", r -> {
            Store.User u = r.user();
            long target = r.lng("target_id");
            if (!st.cardLikes.contains(target + ":" + u.id)) {
                throw new ApiError(FAILED, "that user does not like you");
            }
            if (!st.unlockedLikers.contains(u.id + ":" + target)) {
                if (u.unlockLikeProfile > 0) {
                    u.unlockLikeProfile--;
                } else {
                    st.debit(u, AccountApi.UNLOCK_PROFILE_PRICE);
                }
                st.unlockedLikers.add(u.id + ":" + target);
            }
            return o("unlock_like_profile", u.unlockLikeProfile, "money", u.money, "unlocked", true);
        });
        s.route("Nearby/Relationship/likedby", r -> {
            Store.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (String like : st.cardLikes) {
                String[] ab = like.split(":");
                if (Long.parseLong(ab[1]) == u.id) {
                    long from = Long.parseLong(ab[0]);
                    l.add(o("user", st.other(st.user(from)), "is_unlocked", st.unlockedLikers.contains(u.id + ":" + from)));
                }
            }
            return o("total", l.size(), "next_token", "", "list", l);
        });
    }

    static JsonObject merge(JsonObject base, JsonElement update) {
        JsonObject j = base.deepCopy();
        if (update != null && update.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : update.getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("token") && !e.getValue().isJsonNull()) {
                    j.add(e.getKey(), e.getValue());
                }
            }
        }
        return j;
    }

    /**
     * The app's gender choice in option: "" or none for both, "M" or "F" for that gender, "L"
     * (LGBTQ) for users whose own choice in that queue (otherOption) is "L" too.
     */
    private static boolean fits(JsonObject option, Store.User other, JsonObject otherOption) {
        String g = gender(option);
        return "L".equals(g) ? "L".equals(gender(otherOption)) : g.isEmpty() || g.equals(other.gender);
    }

    private static String gender(JsonObject option) {
        JsonElement g = option.get("gender");
        return g == null || g.isJsonNull() ? "" : g.getAsString();
    }

    /** Answers a match request with the token of the user's request in that mode, which its match message echoes. */
    private static JsonObject startMatchResponse(Store.User u, String mode) {
        return o("money", u.money, "match_token", u.matchTokens.get(mode),
                "cost", o("money_free", 0, "money_monthly", 0, "money", 0), "match_msg_use_im", true,
                "conversation_use_im_type", "im", "request_limit", false, "spare_times", 0,
                "match_duration", u.matchDuration, "match_times", u.matchTimes, "invalid_super_match", false);
    }

    /**
     * Opens a match room (kind "voice_match"/"video_match") for a and b and sends each the other as
     * match_msg, with the match_token of that user's own request. The messages go out a moment after
     * the request is answered (ANNOUNCE_DELAY_MS), so that its requester holds its token by then.
     */
    private static void pair(BackendServer s, Store.User a, Store.User b, String kind, String mode) {
        Store st = s.store;
        Store.Room room = new Store.Room("room-" + st.nextId(), BackendServer.randomToken("mk-"), kind, a.id, b.id);
        st.rooms.put(room.roomId, room);
        List<Integer> tags = tags(a.onlineOption);
        tags.retainAll(tags(b.onlineOption));
        for (Store.User to : Arrays.asList(a, b)) {
            Store.User other = to == a ? b : a;
            JsonObject peer = st.other(other);
            peer.addProperty("uid", other.id);
            // mode_option: the location mode ("global", "nearby", ...) the receiver matched in
            peer.add("mode_option", to.onlineOption.get("preferred_location"));
            JsonObject match = o("room_id", room.roomId, "media_key", room.mediaKey, "match_id", room.roomId,
                    "mode", mode, "status", "matched", "users", Arrays.asList(peer),
                    "match_token", to.matchTokens.get(mode), "supports_agora_message", true, "accept_path", "",
                    "tag_matched", "video".equals(mode) ? BackendServer.GSON.toJson(tags) : null);
            ANNOUNCER.schedule(() -> s.imCommand(to, o("type", "match_msg", "data", match.toString())),
                    ANNOUNCE_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** MatchRoom/v2/endOfMatch(Voice): ends the room named by match_event.room_id, adds its duration. */
    private static Object endOfMatch(Store st, Req r, String kind) {
        Store.User u = r.user();
        JsonElement ev = r.json("match_event");
        String roomId = ev.isJsonObject() && ev.getAsJsonObject().has("room_id") ? ev.getAsJsonObject().get("room_id").getAsString() : null;
        Store.Room room = roomId == null ? null : st.rooms.get(roomId);
        if (room != null && (room.from == u.id || room.to == u.id)) {
            room.state = "ended";
            if (ev.getAsJsonObject().has("duration")) {
                u.matchDuration += ev.getAsJsonObject().get("duration").getAsLong();
            }
        }
        st.records.add(new Store.Record(kind, u.id, r.body));
        return o("coins", u.money, "takeScreenshot", 0, "time_of_dark_match_punishment", 0,
                "operation_credits_changed", 0, "operation_credits", 0, "popupIndex", 0,
                "rewardInfo", o("totalScoreReward", 0, "rewards", new ArrayList<>()));
    }

    /** The preferred_tags of an online match option. */
    private static List<Integer> tags(JsonObject option) {
        List<Integer> l = new ArrayList<>();
        JsonElement t = option.get("preferred_tags");
        if (t != null && t.isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray()) {
                l.add(e.getAsInt());
            }
        }
        return l;
    }

    private static Store.Room room(Store st, Req r, Store.User u) {
        Store.Room room = st.rooms.get(r.need("room_id"));
        if (room == null || room.from != u.id && room.to != u.id) {
            throw new ApiError(FAILED, "no such room");
        }
        return room;
    }

    /** A like in a match room; mutual likes make a match (and a conversation). */
    private static Object like(Store st, Req r, boolean like) {
        Store.User u = r.user();
        Store.Room room = room(st, r, u);
        long target = r.lng("target_uid") != 0 ? r.lng("target_uid") : (room.from == u.id ? room.to : room.from);
        if (!like) {
            st.roomLikes.remove(u.id + ":" + target);
            return null;
        }
        st.roomLikes.add(u.id + ":" + target);
        if (st.roomLikes.contains(target + ":" + u.id)) {
            st.addMatch(u.id, target);
        }
        return null;
    }

    private static JsonObject history(Store st, Req r, String kind) {
        Store.User u = r.user();
        List<Store.Room> mine = new ArrayList<>();
        for (Store.Room room : st.rooms.values()) {
            if (room.kind.equals(kind) && (room.from == u.id || room.to == u.id)) {
                mine.add(0, room);
            }
        }
        int from = r.str("cursor") == null || r.str("cursor").isEmpty() ? 0 : Integer.parseInt(r.str("cursor"));
        List<JsonObject> l = new ArrayList<>();
        for (int i = from; i < Math.min(mine.size(), from + ChatApi.PAGE); i++) {
            Store.Room room = mine.get(i);
            l.add(o("created_at", room.createdAt, "status", room.connected ? 1 : 0,
                    "user", st.other(st.user(room.from == u.id ? room.to : room.from))));
        }
        boolean next = from + ChatApi.PAGE < mine.size();
        return o("has_next", next, "cursor", next ? String.valueOf(from + ChatApi.PAGE) : "", "history_list", l);
    }
}
