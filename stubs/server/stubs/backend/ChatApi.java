/*
 * Backend stand-in, chat area: conversation lists and lookups, match-plus, super messages, message
 * send (stored; push type 1 to the peer), mute, gifts, reports, cross-app commands (to the IM hook),
 * quick replies, 1:1 video/voice calls (push type 10 / 103 to the callee).
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer.Req;

import static stubs.backend.BackendServer.ApiError;
import static stubs.backend.BackendServer.FAILED;
import static stubs.backend.BackendServer.FORBIDDEN;
import static stubs.backend.BackendServer.o;

final class ChatApi {

    static final int PAGE = 20;

    /** Where a page starts: the page_cursor the last page answered, or the top. */
    static int cursor(Req r) {
        String c = r.str("page_cursor");
        return c == null || c.isEmpty() ? 0 : Integer.parseInt(c);
    }

    private ChatApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("Conversation/List/all", r -> list(st, r, null));
        s.route("Conversation/List/normal", r -> list(st, r, false));
        s.route("Conversation/List/greetings", r -> list(st, r, true));
        s.route("Conversation/get", r -> {
            Store.User u = r.user();
            return st.createConversationResponse(st.conversation(r.str("conv_id"), u), u);
        });
        s.route("Conversation/createFromMatch", r -> {
            Store.User u = r.user();
            long other = r.lng("matched_id");
            if (!st.matches.containsKey(Store.pair(u.id, other))) {
                throw new ApiError(FAILED, "not matched with " + other);
            }
            return st.createConversationResponse(st.openConversation(u.id, other, "match"), u);
        });
        s.route("Conversation/MatchPlus/request", r -> matchPlus(st, r, false));
        s.route("Conversation/MatchPlus/accept", r -> acceptPlus(s, r, false));
        s.route("Conversation/MatchPlus/acceptVoice", r -> acceptPlus(s, r, true));
        s.route("Conversation/MatchPlus/requestVoice", r -> matchPlus(st, r, true));
        s.route("{path}/sendSuperMessage", r -> {
            Store.User u = r.user();
            Store.User other = st.user(r.lng("other_user_id"));
            if (other.blocked.contains(u.id)) {
                throw new ApiError(FORBIDDEN, "blocked");
            }
            if (r.lng("is_free") == 0) {
                if (u.superMessage <= 0) {
                    throw new ApiError(FORBIDDEN, "no super messages left");
                }
                u.superMessage--;
            }
            Store.Conversation c = st.conversationBetween(u.id, other.id);
            if (c == null) {
                c = st.openConversation(u.id, other.id, r.path.substring(0, r.path.lastIndexOf('/')));
                c.greeting = true;
                c.paidUserId = u.id;
            }
            JsonObject resp = st.createConversationResponse(c, u);
            resp.addProperty("super_message", u.superMessage);
            return resp;
        });
        s.route("Conversation/Message/send", r -> {
            Store.User u = r.user();
            Store.Conversation c = st.conversation(r.str("conv_id"), u);
            String text = r.need("message");
            Store.User peer = st.user(c.peer(u.id));
            if (peer.blocked.contains(u.id)) {
                throw new ApiError(FORBIDDEN, "blocked");
            }
            st.messages.add(new Store.Message(st.nextId(), c.convId, u.id, text));
            c.updatedAt = System.currentTimeMillis();
            if (c.greeting && c.otherId == u.id) {
                c.greeting = false; // a reply turns a greeting into a normal conversation
            }
            if (!c.muted.contains(peer.id)) {
                s.push(peer, 1, o("fromuser_id", u.id), u.firstName, text);
            }
            return null;
        });
        s.route("Conversation/Notification/mute", r -> mute(st, r, st.conversation(r.str("conv_id"), r.user()), true));
        s.route("Conversation/Notification/unmute", r -> mute(st, r, st.conversation(r.str("conv_id"), r.user()), false));
        s.route("Conversation/muteNotification", r -> {
            Store.User u = r.user();
            for (Store.Conversation c : st.conversations.values()) {
                if (c.id == r.lng("conversation_id") && c.has(u.id)) {
                    return mute(st, r, c, r.lng("mute") == 1);
                }
            }
            throw new ApiError(FAILED, "no such conversation");
        });
        s.route("Conversation/sendGift", r -> gift(st, r));
        s.route("Conversation/report", r -> report(st, r, "conversation_report", r.lng("target_uid")));
        s.route("Conversation/sendCommand", r -> {
            Store.User u = r.user();
            String recipient = r.need("recipient_id");
            JsonElement content = r.json("content");
            st.records.add(new Store.Record("command", u.id, r.body));
            for (Store.User to : st.users.values()) {
                if (recipient.equals(to.imUid) || recipient.equals(String.valueOf(to.id))) {
                    s.imCommand(to, content.isJsonObject() ? content.getAsJsonObject() : o("content", content));
                    return null;
                }
            }
            throw new ApiError(FAILED, "no such recipient");
        });
        s.route("QuickReply/texts", r -> o("list", quickReplies(r.user())));
        s.route("QuickReply/sortText", r -> {
            Store.User u = r.user();
            JsonElement arr = r.json("sort_arr");
            if (!arr.isJsonArray()) {
                throw new ApiError(FAILED, "sort_arr required");
            }
            u.quickReplies.clear();
            int sort = 0;
            for (JsonElement e : arr.getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                u.quickReplies.add(o("id", q.has("id") ? q.get("id").getAsInt() : (int) st.nextId(),
                        "content", q.has("content") ? q.get("content").getAsString() : "", "sort", sort++,
                        "is_system", q.has("is_system") ? q.get("is_system").getAsInt() : 0,
                        "system_id", q.has("system_id") ? q.get("system_id").getAsInt() : 0));
            }
            return o("list", quickReplies(u));
        });
        s.route("Conversation/VideoChat/start", r -> startCall(s, r, "video_call", 10));
        s.route("Conversation/VoiceChat/start", r -> startCall(s, r, "voice_call", 103));
        s.route("Conversation/VideoChat/cancel", r -> endCall(s, r, "video_call", false));
        s.route("Conversation/VoiceChat/cancel", r -> endCall(s, r, "voice_call", false));
        s.route("Conversation/VideoChat/end", r -> endCall(s, r, "video_call", true));
        s.route("Conversation/VoiceChat/end", r -> endCall(s, r, "voice_call", true));
    }

    private static JsonObject list(Store st, Req r, Boolean greetings) {
        Store.User u = r.user();
        List<Store.Conversation> mine = new ArrayList<>();
        for (Store.Conversation c : st.conversations.values()) {
            boolean greeting = c.greeting && c.otherId == u.id;
            if (c.has(u.id) && !u.blocked.contains(c.peer(u.id)) && (greetings == null || greetings == greeting)) {
                mine.add(c);
            }
        }
        mine.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        int from = cursor(r);
        List<JsonObject> page = new ArrayList<>();
        for (int i = from; i < Math.min(mine.size(), from + PAGE); i++) {
            page.add(st.conversationView(mine.get(i), u));
        }
        boolean next = from + PAGE < mine.size();
        return o("conversation_list", page, "has_next", next, "page_cursor", next ? String.valueOf(from + PAGE) : "");
    }

    private static JsonObject matchPlus(Store st, Req r, boolean voice) {
        Store.User u = r.user();
        Store.Conversation c = st.conversation(r.str("conv_id"), u);
        List<Long> l = voice ? c.voicePlusRequests : c.matchPlusRequests;
        if (!l.contains(u.id)) {
            l.add(u.id);
        }
        c.updatedAt = System.currentTimeMillis();
        return st.createConversationResponse(c, u);
    }

    /** Accepts the peer's request and tells the requester over IM (conversation message type 40, a voice request's 44: user_id, conv_id). */
    private static JsonObject acceptPlus(BackendServer s, Req r, boolean voice) {
        JsonObject resp = matchPlus(s.store, r, voice);
        Store.User u = r.user();
        Store.Conversation c = s.store.conversation(r.str("conv_id"), u);
        long now = System.currentTimeMillis();
        s.imCommand(s.store.user(c.peer(u.id)), o("type", "conversation", "data", o("uid", u.id, "time", now, "type", voice ? 44 : 40,
                "conv_id", c.convId, "parameter", o("user_id", u.id, "conv_id", c.convId).toString())));
        return resp;
    }

    private static Object mute(Store st, Req r, Store.Conversation c, boolean mute) {
        long uid = r.user().id;
        if (mute) {
            c.muted.add(uid);
        } else {
            c.muted.remove(uid);
        }
        return null;
    }

    /** SendMatchRoomGift: debits the gift's price, credits its credit to the receiver's score. */
    static JsonObject gift(Store st, Req r) {
        Store.User u = r.user();
        Store.User to = st.user(r.lng("target_uid"));
        for (JsonObject g : AccountApi.GIFTS) {
            if (g.get("id").getAsLong() == r.lng("gift_id")) {
                st.debit(u, g.get("price").getAsInt());
                to.score += g.get("credit").getAsInt();
                st.records.add(new Store.Record("gift", u.id, r.body));
                return o("money", u.money, "supportGift", true, "support_gift_v2", true);
            }
        }
        throw new ApiError(FAILED, "no such gift");
    }

    static Object report(Store st, Req r, String kind, long target) {
        Store.User u = r.user();
        st.user(target);
        st.records.add(new Store.Record(kind, u.id, r.body));
        return null;
    }

    private static List<JsonObject> quickReplies(Store.User u) {
        if (u.quickReplies.isEmpty()) {
            int id = 1;
            for (String t : Arrays.asList("Hi!", "Where are you from?", "Nice to meet you")) {
                u.quickReplies.add(o("id", id, "content", t, "sort", id - 1, "is_system", 1, "system_id", id));
                id++;
            }
        }
        return u.quickReplies;
    }

    private static JsonObject startCall(BackendServer s, Req r, String kind, int pushType) {
        Store st = s.store;
        Store.User u = r.user();
        Store.User to = st.user(r.lng("target_uid"));
        if (to.blocked.contains(u.id)) {
            throw new ApiError(FORBIDDEN, "blocked");
        }
        Store.Room room = new Store.Room("room-" + st.nextId(), BackendServer.randomToken("mk-"), kind, u.id, to.id);
        st.rooms.put(room.roomId, room);
        String acceptPath = "Conversation/" + (kind.equals("video_call") ? "VideoChat" : "VoiceChat") + "/accept";
        s.push(to, pushType, o("room_id", room.roomId, "media_key", room.mediaKey, "accept_path", acceptPath,
                "user", o("uid", u.id)), u.firstName, kind.equals("video_call") ? "Incoming video call" : "Incoming voice call");
        return o("room_id", room.roomId, "media_key", room.mediaKey, "accept_path", acceptPath);
    }

    /** Cancel (caller hangs up before answer) or end (either side); the latest open call between the two. */
    private static Object endCall(BackendServer s, Req r, String kind, boolean end) {
        Store st = s.store;
        Store.User u = r.user();
        long target = r.lng("target_uid");
        Store.Room found = null;
        for (Store.Room room : st.rooms.values()) {
            if (room.kind.equals(kind) && !room.state.equals("ended")
                    && (room.from == u.id && room.to == target || room.to == u.id && room.from == target)) {
                found = room;
            }
        }
        if (found == null) {
            throw new ApiError(FAILED, "no open call with " + target);
        }
        found.state = "ended";
        found.connected = end && r.bool("call_connected");
        return null;
    }
}
