/*
 * In-memory state of the backend stand-in: users and sessions, conversations and messages, matches,
 * likes, calls, orders, reports; and the JSON views the app reads (GetCurrentUserV4Response,
 * GetOldOtherUserV3Response, ConversationResponse). Callers hold the Store's lock.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import static stubs.backend.BackendServer.o;

public class Store {

    /**
     * The app information's version-update blocks and launch notices (AppInfo/getAppInfo): an app
     * whose version is not above a block's min_version is asked to update. Tests set them.
     */
    public String currentVersion = "1.2.0", forcedMinVersion = "0.0.0", recommendMinVersion = "0.0.0";
    public String forcedDescription = "", recommendDescription = "";
    public final List<JsonObject> launchNotices = new ArrayList<>();

    public static class User {
        public final long id;
        public String token;
        public String phone, wechatId, pushToken, imUid, imToken;
        public String firstName, gender, birthday, icon, iconMini, userName, introduction, job, education;
        public String instagramId, snapchatId, translatorLanguage = "en", sexualPreference, femaleCertify = "none";
        public String lastDevice;
        public boolean complete, isVip, vipNoAge, vipNoDistance, instagramSynced, dailyRemind, primeRemind;
        public int money = 100, score, superMessage = 1, unlockLikeProfile, reconnect, matchTimes;
        /** The app's banned type: 0 none, 1 banned, 2 temporary ban (can pay to unban). Tests set it. */
        public int banned;
        /** Unbans bought with a paid unban order (pay_to_unban), spent by Account/payToUnban before gems. */
        public int unbanCredits;
        public long invitedBy, matchDuration, deleteAt, vipEndAt, createdAt = System.currentTimeMillis();
        public double lat, lon;
        public final List<JsonObject> pictures = new ArrayList<>();
        public final Set<Long> blocked = new HashSet<>();
        public final Set<String> reclaimedTasks = new HashSet<>();
        public final Map<String, Boolean> notificationSettings = new LinkedHashMap<>();
        public final List<JsonObject> quickReplies = new ArrayList<>();
        public JsonObject filterOptions = new JsonObject();
        public String matchMode = "online";
        public JsonObject onlineOption = o("gender", "", "preferred_location", "global", "fee", 0,
                "preferred_regions", new ArrayList<String>(), "preferred_tags", new int[0]);
        public JsonObject nearbyOption = o("gender", "L", "age_range", o("min", 18, "max", 99));
        public JsonObject voiceOption = o("gender", "", "preferred_languages", new ArrayList<String>());
        /** Mode ("video"/"voice") -> match_token of the user's last match request in it. */
        public final Map<String, String> matchTokens = new LinkedHashMap<>();
        public JsonObject videoOption = o("gender", "L", "pref_lang", "", "fee", 0,
                "pref_tag", new ArrayList<Integer>(), "mode", "online", "pref_loc", "global");

        User(long id) {
            this.id = id;
        }

        public int age() {
            try {
                // the app sends "yyyy-MM-dd 00:00:00"
                return Period.between(LocalDate.parse(birthday.substring(0, Math.min(10, birthday.length()))), LocalDate.now()).getYears();
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    /** An idol of idol mode; its clip is served at upload/&lt;clip&gt; and its icon beside it (files shipped with the stand-in). */
    public static class Idol {
        public final int id, age;
        public final String name, nation, gender, clip;

        public Idol(int id, String name, String nation, String gender, int age, String clip) {
            this.id = id;
            this.name = name;
            this.nation = nation;
            this.gender = gender;
            this.age = age;
            this.clip = clip;
        }
    }

    public static class Message {
        public final long id;
        public final String convId;
        public final long senderId;
        public final String text;
        public final long time = System.currentTimeMillis();

        Message(long id, String convId, long senderId, String text) {
            this.id = id;
            this.convId = convId;
            this.senderId = senderId;
            this.text = text;
        }
    }

    public static class Conversation {
        public final int id;
        public final String convId;
        public final long creatorId, otherId;
        public String origin;
        public boolean greeting;
        public long paidUserId;
        public final Set<Long> muted = new HashSet<>();
        public final Map<Long, Long> lastDeletedAt = new LinkedHashMap<>();
        public final List<Long> matchPlusRequests = new ArrayList<>();
        public final List<Long> voicePlusRequests = new ArrayList<>();
        public long updatedAt = System.currentTimeMillis();

        Conversation(int id, String convId, long creatorId, long otherId) {
            this.id = id;
            this.convId = convId;
            this.creatorId = creatorId;
            this.otherId = otherId;
        }

        public boolean has(long uid) {
            return creatorId == uid || otherId == uid;
        }

        public long peer(long uid) {
            return creatorId == uid ? otherId : creatorId;
        }
    }

    /** A video/voice call or a match room between two users. */
    public static class Room {
        public final String roomId, mediaKey;
        public final String kind; // "video_call", "voice_call", "voice_match", "video_match"
        public final long from, to;
        public final long createdAt = System.currentTimeMillis();
        public String state = "calling";
        public boolean connected;

        Room(String roomId, String mediaKey, String kind, long from, long to) {
            this.roomId = roomId;
            this.mediaKey = mediaKey;
            this.kind = kind;
            this.from = from;
            this.to = to;
        }
    }

    public static class Order {
        public final String transactionToken;
        public final long userId;
        public final String productId;
        public final int gems;
        public boolean paid, credited;

        Order(String transactionToken, long userId, String productId, int gems) {
            this.transactionToken = transactionToken;
            this.userId = userId;
            this.productId = productId;
            this.gems = gems;
        }
    }

    /** A report, block, client event or similar record: who, what, about whom. */
    public static class Record {
        public final String kind;
        public final long userId;
        public final JsonObject body;
        public final long at = System.currentTimeMillis();

        Record(String kind, long userId, JsonObject body) {
            this.kind = kind;
            this.userId = userId;
            this.body = body;
        }
    }

    private final AtomicLong ids = new AtomicLong(10000);
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, String> smsTokens = new LinkedHashMap<>();
    public final Set<String> uploadKeys = new HashSet<>();
    public final Map<String, Conversation> conversations = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Record> records = new ArrayList<>();
    /** Likes: "from:to" for match-room likes (video/voice) and nearby card likes. */
    public final Set<String> roomLikes = new HashSet<>(), cardLikes = new HashSet<>(), unlockedLikers = new HashSet<>();
    /** Matches: unordered pair "min:max" -> matched at ms. */
    public final Map<String, Long> matches = new LinkedHashMap<>();
    public final List<Long> voiceQueue = new ArrayList<>(), videoQueue = new ArrayList<>();
    /** The team account: uid 1, the id the app reads as its team; every new user has a conversation with it. */
    public final User team = team();

    private User team() {
        User t = new User(1);
        t.firstName = "Team";
        t.imUid = "im1";
        t.imToken = BackendServer.randomToken("imt-");
        users.put(t.id, t);
        return t;
    }

    public final List<Idol> idols = new ArrayList<>();

    long nextId() {
        return ids.incrementAndGet();
    }

    User newUser() {
        User u = new User(nextId());
        u.imUid = "im" + u.id;
        u.imToken = BackendServer.randomToken("imt-");
        users.put(u.id, u);
        openConversation(team.id, u.id, "team");
        return u;
    }

    /** A new session for the user; earlier tokens stop working (result 3). */
    String newSession(User u) {
        u.token = BackendServer.randomToken("tok-");
        return u.token;
    }

    public User userByToken(String token) {
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User userByImToken(String imToken) {
        for (User u : users.values()) {
            if (imToken != null && imToken.equals(u.imToken)) {
                return u;
            }
        }
        return null;
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "no such user " + id);
        }
        return u;
    }

    public List<Message> messagesOf(String convId) {
        List<Message> l = new ArrayList<>();
        for (Message m : messages) {
            if (m.convId.equals(convId)) {
                l.add(m);
            }
        }
        return l;
    }

    static String pair(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    void addMatch(long a, long b) {
        if (!matches.containsKey(pair(a, b))) {
            matches.put(pair(a, b), System.currentTimeMillis());
        }
    }

    Conversation conversationBetween(long a, long b) {
        for (Conversation c : conversations.values()) {
            if (c.has(a) && c.has(b)) {
                return c;
            }
        }
        return null;
    }

    Conversation openConversation(long creator, long other, String origin) {
        Conversation c = conversationBetween(creator, other);
        if (c == null) {
            c = new Conversation(conversations.size() + 1, "conv-" + nextId(), creator, other);
            c.origin = origin;
            conversations.put(c.convId, c);
        }
        return c;
    }

    Conversation conversation(String convId, User u) {
        Conversation c = convId == null ? null : conversations.get(convId);
        if (c == null || !c.has(u.id)) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "no such conversation " + convId);
        }
        return c;
    }

    void debit(User u, int gems) {
        if (u.money < gems) {
            throw new BackendServer.ApiError(BackendServer.FORBIDDEN, "not enough gems");
        }
        u.money -= gems;
    }

    // ------------------------------------------------------------ JSON views

    JsonArray pictureList(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject p : u.pictures) {
            a.add(p);
        }
        return a;
    }

    /** A female user whose verification the review approved: she supplies calls and earns income. */
    static boolean certified(User u) {
        return "female".equals(u.gender) && "yes".equals(u.femaleCertify);
    }

    /**
     * The review of a user's verification (an operator's part, for tests): approves a submitted
     * one. False when there is none in review.
     */
    public synchronized boolean approveFemaleCertify(long uid) {
        User u = users.get(uid);
        if (u == null || !"in_review".equals(u.femaleCertify)) {
            return false;
        }
        u.femaleCertify = "yes";
        return true;
    }

    /**
     * A certified user's income: the credits of the gifts she received, per day ("yyyy-MM-dd" in
     * the zone tzHours from UTC), oldest first. Empty for anyone else.
     */
    Map<String, Integer> income(User u, int tzHours) {
        Map<String, Integer> days = new java.util.TreeMap<>();
        if (!certified(u)) {
            return days;
        }
        for (Record rec : records) {
            if (rec.kind.equals("gift") && rec.body.has("target_uid") && rec.body.get("target_uid").getAsLong() == u.id) {
                for (JsonObject g : AccountApi.GIFTS) {
                    if (g.get("id").getAsLong() == rec.body.get("gift_id").getAsLong()) {
                        String day = java.time.Instant.ofEpochMilli(rec.at).atOffset(java.time.ZoneOffset.ofHours(tzHours)).toLocalDate().toString();
                        days.merge(day, g.get("credit").getAsInt(), Integer::sum);
                    }
                }
            }
        }
        return days;
    }

    /** GetCurrentUserV4Response */
    JsonObject me(User u) {
        JsonObject j = o("id", u.id, "gender", u.gender == null ? "" : u.gender, "banned", u.banned, "praise", 0, "first_name", u.firstName,
                "birthday", u.birthday, "user_name", u.userName, "icon", u.icon, "icon_mini", u.iconMini,
                "city", "", "nation", "", "money", u.money, "instagram_id", u.instagramId,
                "snapchat_id", u.snapchatId, "token", u.token, "match_option", u.videoOption.get("gender").getAsString(),
                "login_channel", u.wechatId != null ? 2 : 1, "tel", u.phone, "age", u.age(),
                "created_timestamp", u.createdAt / 1000, "time_of_dark_match_punishment", 0,
                "introduction", u.introduction, "score", u.score, "delete_at", u.deleteAt,
                "has_icon", u.icon != null, "education", u.education, "job", u.job,
                "female_certify", u.femaleCertify, "im_uid", u.imUid, "im_token", u.imToken,
                "vip_no_distance", u.vipNoDistance, "vip_no_age", u.vipNoAge, "is_vip", u.isVip,
                "sexual_preference", u.sexualPreference, "super_message", u.superMessage,
                "unlock_like_profile", u.unlockLikeProfile, "reconnect", u.reconnect, "is_pc_girl", certified(u),
                "pc_girl_state", certified(u) ? "approved" : "no", "operation", certified(u) ? "FemaleSupply" : null,
                "pc_girl_coins", income(u, 0).values().stream().mapToInt(Integer::intValue).sum(),
                "pay_to_unban", u.unbanCredits, "translator_language", u.translatorLanguage,
                "match_duration", u.matchDuration, "match_times", u.matchTimes);
        j.add("picture_list", pictureList(u));
        return j;
    }

    /** GetOldOtherUserV3Response (no token, no money) */
    JsonObject other(User u) {
        JsonObject j = o("id", u.id, "gender", u.gender == null ? "" : u.gender, "banned", 0, "praise", 0, "first_name", u.firstName,
                "birthday", u.birthday, "user_name", u.userName, "icon", u.icon, "icon_mini", u.iconMini,
                "city", "", "nation", "", "age", u.age(), "region", "", "education", u.education, "job", u.job,
                "introduction", u.introduction, "is_vip", u.isVip, "vip_no_age", u.vipNoAge,
                "vip_no_distance", u.vipNoDistance, "im_uid", u.imUid, "gender_option",
                u.videoOption.get("gender").getAsString(), "translator_language", u.translatorLanguage,
                "is_pc_girl", certified(u), "private_call_fee", 0, "instagram_id", u.instagramId,
                "snapchat_id", u.snapchatId);
        j.add("picture_list", pictureList(u));
        return j;
    }

    /** ConversationResponse as seen by viewer */
    JsonObject conversationView(Conversation c, User viewer) {
        Long deleted = c.lastDeletedAt.get(viewer.id);
        return o("conv_id", c.convId, "id", c.id, "is_writable", 1, "is_creator", c.creatorId == viewer.id ? 1 : 0,
                "muted_notification", c.muted.contains(viewer.id) ? 1 : 0,
                "last_deleted_at", deleted == null ? 0 : deleted,
                "is_match_plus", c.matchPlusRequests.size() >= 2, "is_voice_plus", c.voicePlusRequests.size() >= 2,
                "is_greetings", c.greeting && c.otherId == viewer.id, "match_plus_requests", c.matchPlusRequests,
                "voice_plus_requests", c.voicePlusRequests, "conversation_user", other(user(c.peer(viewer.id))),
                "origin", c.origin, "paid_user_id", c.paidUserId);
    }

    JsonObject createConversationResponse(Conversation c, User viewer) {
        return o("conversation", conversationView(c, viewer), "supportVoice", true);
    }
}
