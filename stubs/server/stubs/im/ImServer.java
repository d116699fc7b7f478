/*
 * Stand-in for the IM websocket server (SERVICES.md section 2): protobuf WireMessage frames over a
 * websocket at ws://127.0.0.1:<port>/im?accessToken=<im_token>&platform=android&version=...
 * Unknown tokens are closed with 4500 "Invalid Access Token". Answers the client's requests by id
 * (conversation and message sync, private messages, commands, clearing unreads), keeps
 * conversations, messages and unread counts per IM user in memory, and pushes messages and
 * commands to recipients as REQUEST frames, queued while they are offline and dropped when acked.
 */
package stubs.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import proto.Body;
import proto.CommandMessage;
import proto.Envelope;
import proto.JsonBody;
import proto.MessageFields;
import proto.Request;
import proto.Response;
import proto.WireMessage;

public class ImServer extends WebSocketServer {

    private static final int PAGE = 20;

    private static final class Conversation {
        String id;
        List<String> users;
        long createdAt;
        long updatedAt;
        String latestMessageId;
        final Map<String, Integer> unread = new HashMap<>();
        final Map<String, Long> lastReadAt = new HashMap<>();
    }

    private final Object lock = new Object();
    private final Random random = new Random();
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<String, String> tokens = new HashMap<>();
    private java.util.function.Function<String, String> tokenResolver = token -> null;
    private final Map<String, WebSocket> online = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    /** Pushes per user, by request id, until the client acks them. */
    private final Map<String, Map<Long, byte[]>> outbox = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private long clock;

    private ImServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public static ImServer start(int port) throws InterruptedException {
        ImServer server = new ImServer(port);
        server.start();
        server.started.await(10, TimeUnit.SECONDS);
        return server;
    }

    /** Endpoint for ChatMessenger.initialize (the evveren.im.url property). */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/im";
    }

    /** Makes token a valid im_token of the IM user uid (the backend issues these at login). */
    public void registerToken(String token, String uid) {
        synchronized (lock) {
            tokens.put(token, uid);
        }
    }

    /** Where tokens not registered here are looked up (e.g. BackendServer::imUidForToken). */
    public void setTokenResolver(java.util.function.Function<String, String> resolver) {
        synchronized (lock) {
            tokenResolver = resolver;
        }
    }

    public boolean isOnline(String uid) {
        synchronized (lock) {
            return online.containsKey(uid);
        }
    }

    /** Stored messages as sent in sync replies ({id, conversation_id, sender_uid, content, ...}). */
    public List<JsonObject> messages() {
        synchronized (lock) {
            return new ArrayList<>(messages);
        }
    }

    /** "VERB path" of every request received, in order. */
    public List<String> requests() {
        synchronized (lock) {
            return new ArrayList<>(requests);
        }
    }

    /** Pushes a ProjectCustomized command (app JSON routed on "type") to uid, as the backend does. */
    public void sendCommand(String uid, String content) {
        synchronized (lock) {
            push(uid, Envelope.newBuilder().setType(Envelope.Type.COMMAND).setTimestamp(now())
                    .setJson(CommandMessage.newBuilder().setTypeValue(2).setContent(content).build()).build());
        }
    }

    /** Closes uid's socket with the given code, e.g. 4500 "Invalid Access Token". */
    public void disconnect(String uid, int code, String reason) {
        synchronized (lock) {
            WebSocket socket = online.get(uid);
            if (socket != null) socket.close(code, reason);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        synchronized (lock) {
            String token = null;
            String query = URI.create(handshake.getResourceDescriptor()).getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("accessToken=")) token = pair.substring("accessToken=".length());
            }
            String uid = token == null ? null : tokens.containsKey(token) ? tokens.get(token) : tokenResolver.apply(token);
            if (uid == null) {
                conn.close(4500, "Invalid Access Token");
                return;
            }
            conn.setAttachment(uid);
            online.put(uid, conn);
            Map<Long, byte[]> queued = outbox.get(uid);
            if (queued != null) {
                for (byte[] frame : queued.values()) conn.send(frame);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (lock) {
            String uid = conn.getAttachment();
            if (uid != null && online.get(uid) == conn) online.remove(uid);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        synchronized (lock) {
            String uid = conn.getAttachment();
            if (uid == null) return;
            byte[] data = new byte[bytes.remaining()];
            bytes.get(data);
            WireMessage frame;
            try {
                frame = WireMessage.parse(data);
            } catch (Exception e) {
                return;
            }
            if (frame.hasResponse()) {
                Map<Long, byte[]> queued = outbox.get(uid);
                if (queued != null) queued.remove(frame.getResponse().getId());
            } else if (frame.hasRequest()) {
                Request request = frame.getRequest();
                requests.add(request.getVerb() + " " + request.getPath());
                Envelope envelope = null;
                try {
                    if (request.hasBody()) envelope = Envelope.parseFrom(request.getBody().getData().toByteArray());
                } catch (Exception e) {
                    envelope = null;
                }
                Object[] reply = handle(uid, request.getVerb(), URI.create(request.getPath()), envelope);
                Envelope body = Envelope.newBuilder().setType(Envelope.Type.DATA)
                        .setBody(JsonBody.newBuilder().setJson(String.valueOf(reply[1])).build())
                        .setTimestamp((Long) reply[2]).build();
                conn.send(WireMessage.newBuilder().setType(WireMessage.Type.RESPONSE)
                        .setResponse(Response.newBuilder().setId(request.getId()).setStatus((Integer) reply[0])
                                .setBody(Body.newBuilder().setData(ByteString.copyFrom(body.toByteArray()))))
                        .build().toByteArray());
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** Returns {status, json, timestamp}. */
    private Object[] handle(String uid, String verb, URI uri, Envelope envelope) {
        String path = uri.getPath();
        Map<String, String> query = new HashMap<>();
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        JsonObject json = envelope == null || envelope.getBody().getJson().isEmpty() ? new JsonObject()
                : new JsonParser().parse(envelope.getBody().getJson()).getAsJsonObject();
        if ("GET".equals(verb) && path.equals("/socket/v1/conversations")) {
            long from = Long.parseLong(query.getOrDefault("from", "0"));
            List<JsonObject> page = new ArrayList<>();
            List<Conversation> mine = new ArrayList<>();
            for (Conversation c : conversations.values()) {
                if (c.users.contains(uid) && c.updatedAt > from) mine.add(c);
            }
            mine.sort(Comparator.comparingLong(c -> c.updatedAt));
            for (Conversation c : mine.subList(0, Math.min(PAGE, mine.size()))) page.add(toJson(c, uid));
            return new Object[]{200, pageJson(page, mine.size() > PAGE), 0L};
        }
        if ("GET".equals(verb) && path.startsWith("/socket/v1/messages/")) {
            String cid = path.substring("/socket/v1/messages/".length());
            long start = Long.parseLong(query.getOrDefault("start", "0"));
            long end = Long.parseLong(query.getOrDefault("end", "-1"));
            Conversation c = conversations.get(cid);
            if (c == null || !c.users.contains(uid)) return new Object[]{404, "{}", 0L};
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : messages) {
                long at = m.get("created_at").getAsLong();
                if (cid.equals(m.get("conversation_id").getAsString()) && at > start && (end == -1 || at < end)) found.add(m);
            }
            found.sort(Comparator.comparingLong((JsonObject m) -> m.get("created_at").getAsLong()).reversed());
            return new Object[]{200, pageJson(found.subList(0, Math.min(PAGE, found.size())), found.size() > PAGE), 0L};
        }
        if ("PUT".equals(verb) && path.startsWith("/socket/v1/messages/private/")) {
            String peer = path.substring("/socket/v1/messages/private/".length());
            Conversation c = privateConversation(uid, peer);
            long at = now();
            JsonObject m = new JsonObject();
            m.addProperty("id", json.has("id") ? json.get("id").getAsString() : String.valueOf(random.nextLong()));
            m.addProperty("conversation_id", c.id);
            m.addProperty("sender_uid", uid);
            m.addProperty("content", string(json, "content"));
            m.addProperty("extras", string(json, "extras"));
            m.addProperty("type", json.has("type") ? json.get("type").getAsInt() : 1);
            m.addProperty("created_at", at);
            messages.add(m);
            c.updatedAt = at;
            c.latestMessageId = m.get("id").getAsString();
            c.unread.merge(peer, 1, Integer::sum);
            push(peer, Envelope.newBuilder().setType(Envelope.Type.PRIVATE_CONVERSATION).setTimestamp(at)
                    .setFields(MessageFields.newBuilder().setType(m.get("type").getAsInt())
                            .setMessageId(m.get("id").getAsString()).setConversationId(c.id)
                            .setRecipientId(uid).setSenderUid(uid).setContent(string(json, "content"))
                            .setExtras(string(json, "extras")).setCreatedAt(at).build()).build());
            return new Object[]{200, m.toString(), at};
        }
        if ("PUT".equals(verb) && path.equals("/socket/v1/messages/command")) {
            JsonArray recipients = json.has("recipient_ids") ? json.getAsJsonArray("recipient_ids") : new JsonArray();
            for (JsonElement recipient : recipients) sendCommand(recipient.getAsString(), string(json, "content"));
            return new Object[]{200, "{}", 0L};
        }
        if ("PUT".equals(verb) && path.startsWith("/socket/v1/conversations/clear/")) {
            Conversation c = conversations.get(path.substring("/socket/v1/conversations/clear/".length()));
            if (c == null || !c.users.contains(uid)) return new Object[]{404, "{}", 0L};
            c.unread.put(uid, 0);
            c.lastReadAt.put(uid, now());
            return new Object[]{200, "{}", 0L};
        }
        return new Object[]{404, "{}", 0L};
    }

    private Conversation privateConversation(String a, String b) {
        List<String> users = Arrays.asList(a, b);
        String id = "p_" + (a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a);
        Conversation c = conversations.get(id);
        if (c == null) {
            c = new Conversation();
            c.id = id;
            c.users = users;
            c.createdAt = c.updatedAt = now();
            conversations.put(id, c);
        }
        return c;
    }

    private void push(String uid, Envelope envelope) {
        long id = random.nextLong();
        byte[] frame = WireMessage.newBuilder().setType(WireMessage.Type.REQUEST)
                .setRequest(Request.newBuilder().setId(id).setVerb("PUT").setPath("/socket/v1/push")
                        .setBody(Body.newBuilder().setData(ByteString.copyFrom(envelope.toByteArray()))))
                .build().toByteArray();
        outbox.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(id, frame);
        WebSocket socket = online.get(uid);
        if (socket != null) socket.send(frame);
    }

    private JsonObject toJson(Conversation c, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("conversation_id", c.id);
        o.addProperty("type", 1);
        JsonArray users = new JsonArray();
        for (String user : c.users) users.add(user);
        o.add("users", users);
        o.addProperty("unread", c.unread.getOrDefault(uid, 0));
        o.addProperty("last_read_at", c.lastReadAt.getOrDefault(uid, 0L));
        if (c.latestMessageId != null) o.addProperty("latest_message_id", c.latestMessageId);
        o.addProperty("created_at", c.createdAt);
        o.addProperty("updated_at", c.updatedAt);
        return o;
    }

    private static String pageJson(List<JsonObject> data, boolean hasNext) {
        JsonObject o = new JsonObject();
        o.addProperty("count", data.size());
        o.addProperty("has_next", hasNext);
        JsonArray array = new JsonArray();
        for (JsonObject item : data) array.add(item);
        o.add("data", array);
        return o.toString();
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    /** Strictly increasing epoch ms, so every message has its own sync mark. */
    private long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** Runs the server on the given port (default 8091); further args are token=uid pairs. */
    public static void main(String[] args) throws InterruptedException {
        ImServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            server.registerToken(pair[0], pair[1]);
        }
        System.out.println("im server on " + server.url());
    }
}
