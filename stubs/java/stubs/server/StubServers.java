// Local stand-in for the app's plant server and chat server, for runs and tests on this machine.
// Starts both on one loopback HttpServer: the plant API under /api/, the chat API under /chat/api/,
// placeholder images under /images/. Every request received is kept in an in-memory log.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StubServers {

    /** One request as received: method, path with query, Authorization and Content-Type headers, body text. */
    public record Received(String method, String path, String authorization, String contentType, String body) {}

    /** A request as the routes see it: path relative to the base URL, decoded query, body parsed as JSON. */
    record Request(String method, String path, Map<String, String> query, String authorization, JsonElement body) {}

    /** A response: status, content type and bytes. */
    record Reply(int status, String contentType, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok(Object value) {
            return json(200, value);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final String root;

    private StubServers(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        PlantServer plants = new PlantServer(loadData(), root);
        ChatServer chat = new ChatServer(plants);
        server.createContext("/api/", ex -> handle(ex, "/api/", plants::handle));
        server.createContext("/chat/api/", ex -> handle(ex, "/chat/api/", chat::handle));
        server.createContext("/images/", ex -> handle(ex, "/images/", PlantServer::image));
        server.setExecutor(executor);
        server.start();
    }

    /** Starts both servers on 127.0.0.1; port 0 takes a free port. */
    public static StubServers start(int port) throws IOException {
        return new StubServers(port);
    }

    /** Base URL of the plant API, e.g. "http://127.0.0.1:8080/api/". */
    public String plantBaseUrl() {
        return root + "api/";
    }

    /** Base URL of the chat API, e.g. "http://127.0.0.1:8080/chat/api/". */
    public String chatBaseUrl() {
        return root + "chat/api/";
    }

    /** Every request received so far, oldest first (a snapshot). */
    public List<Received> received() {
        return List.copyOf(received);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServers servers = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("plant API: " + servers.plantBaseUrl());
        System.out.println("chat API:  " + servers.chatBaseUrl());
    }

    private static JsonElement loadData() throws IOException {
        try (InputStream in = StubServers.class.getResourceAsStream("/stubs/server/data.json")) {
            if (in == null) throw new IOException("stubs/server/data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex, String prefix, Function<Request, Reply> route) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String rawPath = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new Received(method, rawPath + (rawQuery == null ? "" : "?" + rawQuery), auth,
                    ex.getRequestHeaders().getFirst("Content-Type"), text));
            String path = rawPath.substring(Math.min(prefix.length(), rawPath.length()));
            Reply reply;
            try {
                reply = route.apply(new Request(method, path, parseQuery(rawQuery), auth, parseJson(text)));
            } catch (RuntimeException e) {
                reply = Reply.json(500, Map.of("error", String.valueOf(e)));
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType());
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            ex.getResponseBody().write(reply.body());
        }
    }

    static JsonElement parseJson(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e == null ? JsonNull.INSTANCE : e;
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
