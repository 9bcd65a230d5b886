// Local stand-in for the app's chat server, for runs and tests on this machine: registers chat users,
// keeps dialogs per id and answers with a plain reply composed from the last user message and the
// plant data set (no real assistant). Purchase notices are answered with {}.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import stubs.server.StubServers.Reply;
import stubs.server.StubServers.Request;

final class ChatServer {

    private final PlantServer plants;
    /** Registered chat user id -> bundle id sent at registration ("" if none). */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> dialogs = new ConcurrentHashMap<>();
    private final AtomicLong nextDialogId = new AtomicLong(1);

    ChatServer(PlantServer plants) {
        this.plants = plants;
    }

    Reply handle(Request r) {
        String route = r.method() + " " + r.path();
        if (route.equals("POST user/register")) {
            String userId = PlantServer.string(r.body(), "user_id");
            if (!userId.isEmpty()) users.put(userId, PlantServer.string(r.body(), "bundle_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sub_expire", "");
            m.put("sub_active", false);
            m.put("have_lifetime_sub", false);
            return Reply.ok(m);
        }
        if (!authorized(r.authorization())) return Reply.json(401, Map.of("error", "unauthorized"));
        switch (route) {
            case "POST dialogs": {
                long id = nextDialogId.getAndIncrement();
                return Reply.ok(answer(id, r.body()));
            }
            case "POST android/newSubscription", "POST android/newProduct", "POST android/restore", "POST android/cancel":
                return Reply.ok(Map.of());
            default:
                if (r.method().equals("POST") && r.path().matches("dialogs/\\d{1,18}")) {
                    long id = Long.parseLong(r.path().substring("dialogs/".length()));
                    if (dialogs.containsKey(id)) return Reply.ok(answer(id, r.body()));
                    return Reply.json(404, Map.of("error", "no dialog " + id));
                }
                return Reply.json(404, Map.of("error", "no such route: " + route));
        }
    }

    /** "Bearer <userId>:<packageName>" for a registered user id, with the package it registered with (if it gave one). */
    private boolean authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) return false;
        String value = header.substring("Bearer ".length());
        int colon = value.lastIndexOf(':');
        if (colon <= 0 || colon == value.length() - 1) return false;
        String bundle = users.get(value.substring(0, colon));
        return bundle != null && (bundle.isEmpty() || bundle.equals(value.substring(colon + 1)));
    }

    /** The history sent, plus the assistant's reply; stored as the dialog under this id. */
    private Map<String, Object> answer(long id, JsonElement body) {
        List<JsonObject> messages = new ArrayList<>();
        String question = "";
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject message = message(PlantServer.string(e, "role"), PlantServer.string(e, "content"));
                messages.add(message);
                if (PlantServer.string(e, "role").equals("user")) question = PlantServer.string(e, "content");
            }
        }
        messages.add(message("assistant", reply(question)));
        dialogs.put(id, messages);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("messages", messages);
        return m;
    }

    /** Care facts for a plant of the data set named in the question, else a reply that takes up its words. */
    private String reply(String question) {
        String q = question.toLowerCase(Locale.ROOT);
        if (q.isBlank()) return "Please ask me a question about your plants.";
        List<String> known = new ArrayList<>();
        for (JsonObject p : plants.plants()) {
            String name = p.get("name").getAsString();
            known.add(name);
            for (String n : PlantServer.names(p)) {
                if (q.contains(n.toLowerCase(Locale.ROOT))) {
                    return name + " - watering: " + p.get("water_info").getAsString()
                            + " Light: " + p.get("sunlight_info").getAsString();
                }
            }
        }
        return "You asked: \"" + question.trim().replaceAll("\\s+", " ") + "\". I can tell you how to water and light "
                + String.join(", ", known) + ". Name one of them in your question.";
    }

    private static JsonObject message(String role, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("role", role);
        m.addProperty("content", content);
        return m;
    }
}
