/*
 * Stand-in for the app's backend (ApiEndpointServiceV2 at <evveren.api.url>api/, the V1 base
 * <evveren.api.url>API1_1/ is routed to the same table), its S3-style upload target and the SMS code
 * service (<evveren.sms.url> = <backend>/sms/). In-memory state, 127.0.0.1 only, JDK + Gson.
 *
 * Envelope: {"result":int,"message":String,"data":...}. Result codes: 0 OK, 1 FAILED (bad request,
 * unknown id, endpoint not served), 2 INVALID_PARAMS (data carries invalid_values), 3 TOKEN_INVALID
 * (missing/unknown session token, or replaced by a newer sign-in = logged in elsewhere),
 * 4 FORBIDDEN (not enough gems/credits, blocked), 5 ACCOUNT_ERROR (sign-in token rejected, account
 * deleted, a banned user's video match request). The session token is read from the JSON field
 * "token" (BaseRequest), the multipart part "token", or the query parameter "token".
 *
 * Sign-in tokens (user_access_token of Account/loginWith*, registerWith*):
 *  - access_token_type "monkey_account_kit": a token handed out by sms/checkVerifyCode ("sms-..."), bound to the phone.
 *  - access_token_type "jiguang": any token starting "jv-" (JVerification stand-in); the text after
 *    "jv-" is the phone number ("jv-" alone or unknown text is taken as-is as the identity).
 *  - loginWithWechat / registerWithWechat: any code starting "wx-" (WeChat stand-in); the text after
 *    "wx-" is the WeChat user id (same code, same user).
 * A new identity signs in as a new, incomplete user (is_new_registration, incomplete_info) until
 * registerWith* completes first_name/gender/birthday. Each sign-in hands a new session token; older
 * tokens of that user then answer result 3.
 *
 * SMS service: POST sms/sendVerifyCode {"phone":..} (or {country_prefix,national_number,number}) ->
 * {"result":1,"data":"<operator>"}; POST sms/checkVerifyCode {"phone":..,"code":..} -> {"result":1,"data":"sms-<token>"}
 * or {"result":0,"data":null}. A test reads the code with BackendServer.smsCode(phone).
 *
 * Uploads: Upload/get*Request hands out {url:<base>upload, formData{key,...}}; a multipart POST there
 * stores the file (201 + Location), GET <base>upload/<key> serves it back.
 *
 * Test hooks: setPushSink (JPush stand-in), setImSink (IM stand-in), markOrderPaid, pushLimitTimeOffer, ban, smsCode,
 * imUidForToken, store() (e.g. a user's ban, the app information's update blocks and notices).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int OK = 0, FAILED = 1, INVALID_PARAMS = 2, TOKEN_INVALID = 3, FORBIDDEN = 4, ACCOUNT_ERROR = 5;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile BackendServer current;

    interface Route {
        Object handle(Req r);
    }

    /** Thrown by handlers to answer a non-zero result. */
    static class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: JSON body or multipart parts, query, and the caller's session. */
    class Req {
        final String path;
        final JsonObject body;
        final Map<String, String> parts;
        final Map<String, String> query;
        byte[] file;
        String fileName;
        private Store.User user;

        Req(String path, JsonObject body, Map<String, String> parts, Map<String, String> query) {
            this.path = path;
            this.body = body;
            this.parts = parts;
            this.query = query;
        }

        String str(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return parts.containsKey(k) ? parts.get(k) : query.get(k);
        }

        long lng(String k) {
            String s = str(k);
            try {
                return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean bool(String k) {
            String s = str(k);
            return "true".equals(s) || "1".equals(s);
        }

        String need(String k) {
            String s = str(k);
            if (s == null || s.isEmpty()) {
                throw new ApiError(FAILED, k + " is required");
            }
            return s;
        }

        JsonElement json(String k) {
            JsonElement e = body.get(k);
            return e == null ? JsonNull.INSTANCE : e;
        }

        /** The signed-in caller; result 3 when the session token is missing, unknown or replaced. */
        Store.User user() {
            if (user == null) {
                String t = str("token");
                user = t == null ? null : store.userByToken(t);
                if (user == null) {
                    throw new ApiError(TOKEN_INVALID, "token invalid or logged in on another device");
                }
            }
            return user;
        }

        Store.User optionalUser() {
            return str("token") == null ? null : user();
        }
    }

    final Store store = new Store();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    volatile PushSink pushSink;
    volatile ImSink imSink;
    private final HttpServer http;
    private final String baseUrl;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        AccountApi.register(this);
        ChatApi.register(this);
        MatchApi.register(this);
        MoneyApi.register(this);
        SocialApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a new instance on 127.0.0.1:port (0 = any free port); it becomes the one the static hooks use. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        if (current == this) {
            current = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Value for the evveren.api.url property, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return baseUrl;
    }

    /** Value for the evveren.sms.url property. */
    public String smsUrl() {
        return baseUrl + "sms/";
    }

    public static BackendServer current() {
        return current;
    }

    public Store store() {
        return store;
    }

    public void setPushSink(PushSink sink) {
        this.pushSink = sink;
    }

    public void setImSink(ImSink sink) {
        this.imSink = sink;
    }

    /** The last code sent to this phone by sms/sendVerifyCode (null if none). */
    public static String smsCode(String phone) {
        return current == null ? null : current.smsCodes.get(normalizePhone(phone));
    }

    /** Marks a WeChat order paid (what the payment provider would report); Charge/wechat/query then credits it. */
    public static boolean markOrderPaid(String transactionToken) {
        Store.Order o = current == null ? null : current.store.orders.get(transactionToken);
        if (o == null) {
            return false;
        }
        o.paid = true;
        return true;
    }

    /**
     * Bans a user for the temporary ban's length (AccountApi.TEMP_BAN_MINUTES, the app information's
     * temp_ban_duration), as the operators do: his app hears it over the IM.
     */
    public void ban(long userId) {
        Store.User u = store.user(userId);
        u.banned = 2;
        imBanNotice(u, 10);
    }

    /** The team's IM notice of a ban (conversation message type 10, a temporary ban) or of its end (12). */
    void imBanNotice(Store.User to, int type) {
        imCommand(to, o("type", "conversation", "data", o("uid", 1, "time", System.currentTimeMillis(), "type", type)));
    }

    /** Pushes the limited-time gem offer (JPush type 105) to a user, as the operators' campaign does. */
    public void pushLimitTimeOffer(long userId, int countdownSeconds) {
        MoneyApi.pushOffer(this, store.user(userId), countdownSeconds);
    }

    /** For the IM stand-in: the im_uid of a backend-issued im_token, or null. */
    public static String imUidForToken(String imToken) {
        Store.User u = current == null ? null : current.store.userByImToken(imToken);
        return u == null ? null : u.imUid;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("backend stand-in on " + s.baseUrl() + " (sms: " + s.smsUrl() + ")");
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Pushes a JPush custom message (extra = {type, data, notification}) to the user's registration id. */
    void push(Store.User to, int type, Object data, String title, String content) {
        PushSink sink = pushSink;
        if (sink == null || to.pushToken == null) {
            return;
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("type", String.valueOf(type));
        if (data != null) {
            extra.addProperty("data", GSON.toJson(data));
        }
        extra.addProperty("notification", GSON.toJson(o("title", title, "content", content)));
        sink.deliver(to.pushToken, extra.toString());
    }

    /** Sends an IM command (app JSON, e.g. {"type":"match_msg","data":...}) to the user's IM id. */
    void imCommand(Store.User to, JsonObject content) {
        ImSink sink = imSink;
        if (sink != null && to.imUid != null) {
            sink.command(to.imUid, content.toString());
        }
    }

    static String randomToken(String prefix) {
        return prefix + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    /** Builds a JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return j;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(GSON.toJsonTree(i));
        }
        return a;
    }

    static String normalizePhone(String phone) {
        return phone == null ? null : phone.replaceAll("[^0-9+]", "");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/upload")) {
                serveUpload(ex, path, raw);
            } else if (path.startsWith("/sms/")) {
                reply(ex, 200, serveSms(path.substring(5), parseJson(raw)).toString());
            } else if (path.startsWith("/api/") || path.startsWith("/API1_1/")) {
                String p = path.substring(path.indexOf('/', 1) + 1).trim();
                reply(ex, 200, serveApi(p, ex, raw).toString());
            } else {
                reply(ex, 404, o("result", FAILED, "message", "not found", "data", null).toString());
            }
        } catch (RuntimeException e) {
            reply(ex, 500, o("result", FAILED, "message", String.valueOf(e), "data", null).toString());
        }
    }

    private JsonObject serveApi(String path, HttpExchange ex, byte[] raw) {
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, String> parts = new HashMap<>();
        JsonObject body = new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Req req = new Req(path, body, parts, query);
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type, raw, parts, req);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parts.putAll(parseQuery(new String(raw, StandardCharsets.UTF_8)));
        } else {
            body = parseJson(raw);
            req = new Req(path, body, parts, query);
        }
        Route r = routes.get(path);
        if (r == null && path.endsWith("/sendSuperMessage")) {
            r = routes.get("{path}/sendSuperMessage");
        }
        if (r == null) {
            return o("result", FAILED, "message", "not found: " + path, "data", null);
        }
        try {
            Object data;
            synchronized (store) {
                data = r.handle(req);
            }
            return o("result", OK, "message", "ok", "data", data == null ? new JsonObject() : data);
        } catch (ApiError e) {
            return o("result", e.code, "message", e.getMessage(), "data", e.data);
        }
    }

    private JsonObject serveSms(String op, JsonObject body) {
        String phone = phoneOf(body.get("phone"));
        if (phone == null) {
            phone = phoneOf(body);
        }
        synchronized (store) {
            if (op.equals("sendVerifyCode") && phone != null && !phone.isEmpty()) {
                smsCodes.put(phone, randomDigits(4));
                return o("result", 1, "data", "stub-sms-operator");
            }
            if (op.equals("checkVerifyCode") && phone != null && body.has("code")) {
                String code = smsCodes.get(phone);
                if (code != null && code.equals(body.get("code").getAsString())) {
                    smsCodes.remove(phone);
                    String token = randomToken("sms-");
                    store.smsTokens.put(token, phone);
                    return o("result", 1, "data", token);
                }
            }
        }
        return o("result", 0, "data", null);
    }

    private static String phoneOf(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return normalizePhone(e.getAsString());
        }
        JsonObject p = e.getAsJsonObject();
        if (p.has("number")) {
            return normalizePhone(p.get("number").getAsString());
        }
        if (p.has("national_number")) {
            String prefix = p.has("country_prefix") ? p.get("country_prefix").getAsString() : "";
            return normalizePhone(prefix + p.get("national_number").getAsString());
        }
        return null;
    }

    private void serveUpload(HttpExchange ex, String path, byte[] raw) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] data = uploads.get(path.length() > 8 ? path.substring(8) : "");
            if (data == null) {
                reply(ex, 404, "");
            } else {
                ex.sendResponseHeaders(200, data.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(data);
                }
            }
            return;
        }
        Map<String, String> parts = new HashMap<>();
        Req req = new Req(path, new JsonObject(), parts, new HashMap<String, String>());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            reply(ex, 400, "multipart expected");
            return;
        }
        parseMultipart(type, raw, parts, req);
        String key = parts.get("key");
        if (key == null || req.file == null) {
            reply(ex, 400, "key and file expected");
            return;
        }
        synchronized (store) {
            if (!store.uploadKeys.remove(key)) {
                reply(ex, 403, "unknown upload key");
                return;
            }
            uploads.put(key, req.file);
        }
        ex.getResponseHeaders().add("Location", baseUrl + "upload/" + key);
        reply(ex, 201, "");
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject parseJson(byte[] raw) {
        String s = new String(raw, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = new JsonParser().parse(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(FAILED, "malformed JSON body");
        }
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null || q.isEmpty()) {
            return m;
        }
        try {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    /** Text parts go to parts; the part named "file" (or any part with a filename) to req.file. */
    private static void parseMultipart(String contentType, byte[] raw, Map<String, String> parts, Req req) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(raw, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null || "file".equals(name)) {
                req.file = data;
                req.fileName = fileName;
            } else if (name != null) {
                parts.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[; ]" + param + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An upload slot the app posts to (S3-style POST form); the key is accepted once. */
    JsonObject uploadSlot(Store.User u, String kind, String extension, Object... extraMeta) {
        String key = kind + "/" + (u == null ? "anonymous" : String.valueOf(u.id)) + "/"
                + randomToken("") + "." + (extension == null || extension.isEmpty() ? "jpg" : extension);
        store.uploadKeys.add(key);
        JsonObject form = o("key", key, "acl", "public-read", "Content-Type", "image/" + extension,
                "Policy", "stub-policy", "X-Amz-Algorithm", "AWS4-HMAC-SHA256", "X-Amz-Credential", "stub",
                "X-Amz-Date", "20200101T000000Z", "X-Amz-Signature", "stub", "x-amz-meta-type", kind,
                "x-amz-meta-user_id", u == null ? "" : String.valueOf(u.id));
        for (int i = 0; i + 1 < extraMeta.length; i += 2) {
            form.add((String) extraMeta[i], GSON.toJsonTree(extraMeta[i + 1]));
        }
        return o("url", baseUrl + "upload", "enctype", "multipart/form-data", "method", "POST", "formData", form);
    }

    /** The public URL of an uploaded key. */
    String uploadUrl(String key) {
        return baseUrl + "upload/" + key;
    }
}
