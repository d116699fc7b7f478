/*
 * Stand-in for the data-warehouse event API (SERVICES.md "Data warehouse"): the analytics uploader
 * POSTs {"events":[...]} to <base>/v1/events with an Authorization header. Every accepted event is
 * recorded with its authorization; a missing authorization, or one not allowed once any is allowed,
 * gets 401, a body without an
 * events array 406, other paths 404.
 */
package stubs.dwh;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public class DwhServer {

    /** One recorded event and the authorization it came with. */
    public static final class Recorded {
        public final String authorization;
        public final JsonObject event;

        Recorded(String authorization, JsonObject event) {
            this.authorization = authorization;
            this.event = event;
        }
    }

    private final HttpServer server;
    private final Set<String> authorizations = ConcurrentHashMap.newKeySet();
    private final List<Recorded> events = new CopyOnWriteArrayList<>();
    private final List<Integer> replies = new CopyOnWriteArrayList<>();

    private DwhServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static DwhServer start(int port) throws IOException {
        return new DwhServer(port);
    }

    /** Base URL for the evveren.dwh.url property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** From the first call on, only allowed authorizations (users' tokens) are accepted. */
    public void allow(String authorization) {
        authorizations.add(authorization);
    }

    public List<Recorded> events() {
        return new ArrayList<>(events);
    }

    /** HTTP codes answered so far, in order. */
    public List<Integer> replies() {
        return new ArrayList<>(replies);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/v1/events")) {
            code = 404;
        } else {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            String body = read(in);
            if (auth == null || auth.isEmpty() || (!authorizations.isEmpty() && !authorizations.contains(auth))) {
                code = 401;
            } else {
                JsonElement root = new JsonParser().parse(body);
                JsonElement list = root.isJsonObject() ? root.getAsJsonObject().get("events") : null;
                if (list == null || !list.isJsonArray()) {
                    code = 406;
                } else {
                    for (JsonElement event : (JsonArray) list) {
                        events.add(new Recorded(auth, event.getAsJsonObject()));
                    }
                    code = 200;
                }
            }
        }
        replies.add(code);
        byte[] reply = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the sink on the given port (default 8092); args after the port are accepted authorizations. */
    public static void main(String[] args) throws IOException {
        DwhServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        for (int i = 1; i < args.length; i++) {
            server.allow(args[i]);
        }
        System.out.println("dwh sink on " + server.url());
    }
}
