// Local stand-in for the app's plant server, for runs and tests on this machine: catalogue, filters,
// diseases, accounts, garden and a plain colour-based stand-in for recognition, all answered from the
// small data set in stubs/server/data.json. Image URLs point at this server's own /images/ route.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import stubs.server.StubServers.Reply;
import stubs.server.StubServers.Request;

final class PlantServer {

    private static final Pattern IMAGE = Pattern.compile("([0-9a-f]{6})_(\\d{1,4})x(\\d{1,4})\\.png");

    private record Account(long id, String login, String password) {}

    private final JsonObject data;
    private final String root;
    private final List<JsonObject> plants = new ArrayList<>();
    private final double matchDistance;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> gardens = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1);

    PlantServer(JsonElement data, String root) {
        this.data = data.getAsJsonObject();
        this.root = root;
        this.matchDistance = this.data.get("match_distance").getAsDouble();
        for (JsonElement e : this.data.getAsJsonArray("plants")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("category_name", category(p.get("category_id").getAsInt()).get("name").getAsString());
            JsonArray urls = new JsonArray();
            urls.add(imageUrl(p, 512));
            urls.add(imageUrl(p, 256));
            p.add("image_urls", urls);
            plants.add(p);
        }
    }

    List<JsonObject> plants() {
        return plants;
    }

    Reply handle(Request r) {
        switch (r.method() + " " + r.path()) {
            case "GET category/list": return Reply.ok(map(list("categories"), this::categoryItem));
            case "POST auth/signup": return Reply.ok(signUp(r.body()));
            case "POST auth/login": return Reply.ok(logIn(r.body()));
            case "POST auth/google", "POST auth/facebook":
                return Reply.ok(login(null, "This sign-in method is not available on the local server"));
            case "GET users/profile": {
                Long id = r.authorization() == null ? null : tokens.get(r.authorization());
                return Reply.ok(id == null ? Map.of() : Map.of("id", id));
            }
            case "DELETE users/appleAccount": deleteAccount(r.authorization()); return Reply.ok(Map.of());
            case "GET plants/filterList": {
                JsonObject filters = new JsonObject();
                filters.add("filters_with_choose", data.get("filters_with_choose"));
                filters.add("filters_with_flag", data.get("filters_with_flag"));
                return Reply.ok(filters);
            }
            case "GET plants/search": {
                String name = r.query().getOrDefault("name", "").toLowerCase(Locale.ROOT);
                String category = r.query().get("category_id");
                return Reply.ok(page(plants.stream()
                        .filter(p -> category == null || p.get("category_id").getAsString().equals(category))
                        .filter(p -> names(p).stream().anyMatch(n -> n.toLowerCase(Locale.ROOT).contains(name)))
                        .toList(), r));
            }
            case "POST plants/filter": return Reply.ok(page(plants.stream().filter(p -> matches(p, r.body())).toList(), r));
            case "POST plants/getPlantsDetails": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement id : array(r.body(), "plants_indexes")) {
                    JsonObject p = byId(plants, id.getAsLong());
                    if (p != null) found.add(entity(p));
                }
                return Reply.ok(found);
            }
            case "GET plants/topTrends": return Reply.ok(map(byIds(plants, "top_trends"), this::plantItem));
            case "GET disease/commonProblem": return Reply.ok(map(byIds(list("diseases"), "common_problems"), this::diseaseItem));
            case "GET disease/topTrends": return Reply.ok(map(byIds(list("diseases"), "disease_top_trends"), this::diseaseItem));
            case "GET disease/search": {
                String name = r.query().getOrDefault("name", "").toLowerCase(Locale.ROOT);
                List<JsonObject> found = list("diseases").stream()
                        .filter(d -> d.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)).toList();
                return Reply.ok(map(slice(found, r), d -> {
                    Map<String, Object> item = diseaseItem(d);
                    item.put("diagnosis_type", d.get("diagnosis_type").getAsString());
                    return item;
                }));
            }
            case "POST ai/recognize": return Reply.ok(scan(r.body(), plants));
            case "POST ai/healthcheck": return Reply.ok(scan(r.body(), list("diseases")));
            case "POST garden/save": {
                JsonObject body = r.body().isJsonObject() ? r.body().getAsJsonObject() : new JsonObject();
                JsonElement garden = StubServers.parseJson(string(body, "json_data"));
                if (body.has("user_id") && garden.isJsonObject()) {
                    gardens.put(body.get("user_id").getAsLong(), garden.getAsJsonObject());
                }
                return Reply.ok(Map.of());
            }
            default: return byIdRoutes(r);
        }
    }

    /** Routes with an id in the path; the literal routes above win over these. */
    private Reply byIdRoutes(Request r) {
        String[] s = r.path().split("/");
        boolean get = r.method().equals("GET");
        if (get && s.length == 3 && s[0].equals("plants") && s[1].equals("category") && isNumber(s[2])) {
            int id = Integer.parseInt(s[2]);
            return Reply.ok(page(plants.stream().filter(p -> p.get("category_id").getAsInt() == id).toList(), r));
        }
        if (get && s.length == 2 && s[0].equals("plants") && isNumber(s[1])) {
            JsonObject p = byId(plants, Long.parseLong(s[1]));
            return Reply.ok(p == null ? Map.of() : entity(p));
        }
        if (get && s.length == 2 && s[0].equals("disease") && isNumber(s[1])) {
            JsonObject d = byId(list("diseases"), Long.parseLong(s[1]));
            return Reply.ok(d == null ? Map.of() : diseaseDetails(d));
        }
        if (get && s.length == 3 && s[0].equals("garden") && s[1].equals("load") && isNumber(s[2])) {
            return Reply.ok(gardens.getOrDefault(Long.parseLong(s[2]), new JsonObject()));
        }
        return Reply.json(404, Map.of("error", "no such route: " + r.method() + " " + r.path()));
    }

    /** GET /images/RRGGBB_WxH.png: a solid square (or rectangle) of that colour. */
    static Reply image(Request r) {
        Matcher m = IMAGE.matcher(r.path());
        if (!r.method().equals("GET") || !m.matches()) return Reply.json(404, Map.of("error", "no such image"));
        int w = Math.min(1024, Math.max(1, Integer.parseInt(m.group(2))));
        int h = Math.min(1024, Math.max(1, Integer.parseInt(m.group(3))));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(m.group(1), 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---- accounts

    private synchronized Map<String, Object> signUp(JsonElement body) {
        String login = string(body, "login");
        String password = string(body, "password");
        if (login.isEmpty() || password.isEmpty()) return login(null, "Login and password are required");
        if (accounts.containsKey(login)) return login(null, "An account with this login already exists");
        Account account = new Account(nextUserId.getAndIncrement(), login, password);
        accounts.put(login, account);
        return login(newToken(account), "");
    }

    private Map<String, Object> logIn(JsonElement body) {
        Account account = accounts.get(string(body, "login"));
        if (account == null) return login(null, "No account with this login");
        if (!account.password().equals(string(body, "password"))) return login(null, "Wrong password");
        return login(newToken(account), "");
    }

    private String newToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.id());
        return token;
    }

    private static Map<String, Object> login(String token, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("error", error);
        return m;
    }

    private void deleteAccount(String token) {
        Long id = token == null ? null : tokens.get(token);
        if (id == null) return;
        accounts.values().removeIf(a -> a.id() == id);
        tokens.values().removeIf(id::equals);
        gardens.remove(id);
    }

    // ---- filters

    /** Category ids (if given) must hold; each filter must hold: a choose group by the field of its name, the flag group by every flag set to 1. */
    private boolean matches(JsonObject p, JsonElement body) {
        JsonArray categories = array(body, "category_id");
        if (!categories.isEmpty() && !categories.contains(p.get("category_id"))) return false;
        String flagGroup = data.getAsJsonObject("filters_with_flag").get("name").getAsString();
        for (JsonElement f : array(body, "filters")) {
            String name = string(f, "name");
            JsonArray values = array(f, "values");
            if (name.equals(flagGroup)) {
                for (JsonElement flag : values) {
                    JsonElement v = p.get(flag.getAsString());
                    if (v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber() || v.getAsInt() != 1) return false;
                }
            } else if (!p.has(name) || !values.contains(p.get(name))) {
                return false;
            }
        }
        return true;
    }

    // ---- recognition stand-in

    /** Entries whose colour lies within match_distance of the image's mean RGB, nearest first. */
    private Map<String, Object> scan(JsonElement body, List<JsonObject> entries) {
        int[] mean = meanRgb(string(body, "image"));
        List<Map<String, Object>> found = new ArrayList<>();
        if (mean != null) {
            entries.stream()
                    .filter(e -> distance(mean, e) <= matchDistance)
                    .sorted(Comparator.comparingDouble(e -> distance(mean, e)))
                    .forEach(e -> found.add(Map.of("name", e.get("name").getAsString(),
                            "similar_images", List.of(Map.of("url", imageUrl(e, 512), "url_small", imageUrl(e, 128))))));
        }
        return Map.of("data", found);
    }

    private static int[] meanRgb(String base64) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (img == null) return null;
        int step = Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 256);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < img.getHeight(); y += step) {
            for (int x = 0; x < img.getWidth(); x += step) {
                int rgb = img.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
                n++;
            }
        }
        return new int[] {(int) (r / n), (int) (g / n), (int) (b / n)};
    }

    private static double distance(int[] rgb, JsonObject entry) {
        int c = Integer.parseInt(entry.get("colour").getAsString(), 16);
        return Math.sqrt(Math.pow(rgb[0] - ((c >> 16) & 0xff), 2) + Math.pow(rgb[1] - ((c >> 8) & 0xff), 2)
                + Math.pow(rgb[2] - (c & 0xff), 2));
    }

    // ---- shapes of the answers

    private Map<String, Object> page(List<JsonObject> found, Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", map(slice(found, r), this::plantItem));
        m.put("matches_found", String.valueOf(found.size()));
        return m;
    }

    private static List<JsonObject> slice(List<JsonObject> found, Request r) {
        int offset = Math.max(0, intParam(r, "offset", 0));
        int limit = Math.max(0, intParam(r, "limit", found.size()));
        return found.stream().skip(offset).limit(limit).toList();
    }

    /** PlantEntity: every key of the data entry but the stand-in's own colour and category_id. */
    private static JsonObject entity(JsonObject p) {
        JsonObject e = p.deepCopy();
        e.remove("colour");
        e.remove("category_id");
        return e;
    }

    private Map<String, Object> plantItem(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.get("id").getAsLong());
        m.put("name", p.get("name").getAsString());
        m.put("category_name", p.get("category_name").getAsString());
        m.put("image_url", imageUrl(p, 256));
        m.put("synonym", p.get("synonym"));
        return m;
    }

    private Map<String, Object> categoryItem(JsonObject c) {
        String colour = c.get("colour").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id").getAsInt());
        m.put("name", c.get("name").getAsString());
        m.put("horizontal_image", root + "images/" + colour + "_640x320.png");
        m.put("vertical_image", root + "images/" + colour + "_320x640.png");
        return m;
    }

    private Map<String, Object> diseaseItem(JsonObject d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.get("id").getAsLong());
        m.put("name", d.get("name").getAsString());
        m.put("image_url", imageUrl(d, 512));
        return m;
    }

    private Map<String, Object> diseaseDetails(JsonObject d) {
        Map<String, Object> m = diseaseItem(d);
        for (String key : List.of("diagnosis_type", "caused_by", "overview", "causes", "treatment", "prevention")) {
            m.put(key, d.get(key).getAsString());
        }
        return m;
    }

    private String imageUrl(JsonObject entry, int size) {
        return root + "images/" + entry.get("colour").getAsString() + "_" + size + "x" + size + ".png";
    }

    // ---- small helpers

    static List<String> names(JsonObject p) {
        List<String> names = new ArrayList<>(List.of(p.get("name").getAsString()));
        p.getAsJsonArray("synonym").forEach(s -> names.add(s.getAsString()));
        return names;
    }

    private JsonObject category(int id) {
        return byId(list("categories"), id);
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private List<JsonObject> byIds(List<JsonObject> entries, String idsKey) {
        List<JsonObject> l = new ArrayList<>();
        data.getAsJsonArray(idsKey).forEach(id -> l.add(byId(entries, id.getAsLong())));
        return l;
    }

    private static JsonObject byId(List<JsonObject> entries, long id) {
        return entries.stream().filter(e -> e.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private static <T> List<Map<String, Object>> map(List<T> items, Function<T, Map<String, Object>> f) {
        return items.stream().map(f).toList();
    }

    private static boolean isNumber(String s) {
        return s.matches("\\d{1,18}");
    }

    private static int intParam(Request r, String key, int fallback) {
        String v = r.query().get(key);
        return v != null && v.matches("-?\\d{1,9}") ? Integer.parseInt(v) : fallback;
    }

    static String string(JsonElement obj, String key) {
        if (obj == null || !obj.isJsonObject()) return "";
        JsonElement v = obj.getAsJsonObject().get(key);
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    private static JsonArray array(JsonElement obj, String key) {
        if (obj == null || !obj.isJsonObject()) return new JsonArray();
        JsonElement v = obj.getAsJsonObject().get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }
}
