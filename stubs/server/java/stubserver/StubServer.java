// Stand-in server: replaces the app's backend and the deep-link service here (README, "Stand-in server").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which cannot be reached here: the media portal API
 * (/api/apps/thefour/*.php), the contest host (/listing.php, /vote.php, /challengers.php, also the
 * sign-up upload) and the Branch deep-link service (/v1/url, /v1/install, /v1/open). Content comes
 * from a seed file; messages, votes, uploads and links are kept in memory while it runs. Vote tokens
 * are checked with the app's secret, given as the system property thefour.secret.
 */
public class StubServer {

    private static final String API = "/api/apps/thefour/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject seed;
    private final Path media;
    private final Path uploadDir;
    private final String secret = System.getProperty("thefour.secret", "<APP_MOBILE_SECRET>");
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> uploads = new ArrayList<>();
    /** "fb|type|target" to {chosen id, rank}. */
    private final Map<String, long[]> votes = new HashMap<>();
    private final Map<String, JsonObject> links = new HashMap<>();
    private HttpServer http;

    public StubServer(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        media = seedFile.toAbsolutePath().normalize().getParent().resolve("media");
        uploadDir = Files.createTempDirectory("stubserver-uploads");
        for (JsonElement m : seed.getAsJsonArray("messages")) messages.add(m.getAsJsonObject());
        for (JsonElement u : seed.getAsJsonArray("uploads")) uploads.add(u.getAsJsonObject());
    }

    /** Usage: StubServer [port, default 8089] [seed file, default stubs/server/seed.json] */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + " (run the app with -Dthefour.server=http://127.0.0.1:" + port + ")");
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) q.putAll(params(new String(body, StandardCharsets.UTF_8)));
            Path file = path.startsWith("/media/") ? media.resolve(path.substring(7)).normalize()
                    : path.startsWith("/uploads/") ? uploadDir.resolve(path.substring(9)).normalize() : null;
            if (file != null) {
                boolean ok = (file.startsWith(media) || file.startsWith(uploadDir)) && Files.isRegularFile(file);
                String name = file.toString();
                send(ex, ok ? 200 : 404, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "video/mp4",
                        ok ? Files.readAllBytes(file) : new byte[0]);
                return;
            }
            JsonElement answer;
            synchronized (this) {
                answer = answer(path, q, body, type);
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    GSON.toJson(answer == null ? new JsonObject() : absolute(answer, base)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement answer(String path, Map<String, String> q, byte[] body, String type) {
        switch (path) {
            case API + "homepage.php": return homepage();
            case API + "participants.php": return participants(q.get("id"), q.get("fb_user_id"));
            case API + "articles.php": return page(summaries(articles(num(q, "category_id", 0), q.get("tag"))), q);
            case API + "article.php": return articles(0, null).stream().filter(a -> str(a, "id").equals(q.get("id"))).findFirst().orElse(null);
            case API + "jurors.php": return jurors();
            case API + "message.php": return "send".equals(q.get("action")) ? sendMessage(q) : page(messages(q.get("entity_type"), num(q, "entity_id", 0)), q);
            case API + "vote.php": return vote(q);
            case API + "version.php": return version(q);
            case "/listing.php": return listing(q);
            case "/vote.php": return voteUpload(q);
            case "/challengers.php": return upload(multipart(body, type));
            case "/v1/url": return createLink(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "/v1/install": case "/v1/open": return openSession(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), path.endsWith("install"));
            default: return path.startsWith("/v1/") ? new JsonObject() : null;
        }
    }

    private JsonObject homepage() {
        JsonObject home = seed.getAsJsonObject("live").deepCopy();
        home.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        home.add("stiri", page(summaries(articles(549, null)), 1, 5));
        home.add("foto", page(summaries(articles(553, null)), 1, 4));
        home.add("video", page(summaries(articles(550, null)), 1, 4));
        home.add("featured_uploads", listing(new HashMap<>()).get("challengers"));
        return home;
    }

    private JsonObject participants(String id, String fb) {
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis() / 1000);
        data.add("refresh_interval", seed.get("refresh_interval"));
        JsonArray duels = new JsonArray();
        for (JsonElement d : seed.getAsJsonArray("duels")) {
            JsonObject duel = d.getAsJsonObject().deepCopy();
            long[] vote = votes.get(fb + "|" + str(duel, "vote_type") + "|" + duelTarget(duel));
            duel.addProperty("vote", vote == null ? 0 : vote[0]);
            duels.add(duel);
        }
        data.add("duels", duels);
        JsonArray list = new JsonArray();
        for (JsonObject p : list("participants")) {
            if (id == null || id.equals(str(p, "id"))) list.add(participant(p, fb));
        }
        data.add("participants", list);
        return data;
    }

    private JsonObject participant(JsonObject seeded, String fb) {
        JsonObject p = seeded.deepCopy();
        String type = str(p, "vote_type");
        long[] vote = votes.get(fb + "|" + type + "|p" + str(p, "id"));
        long rank = vote == null ? 0 : vote[1];
        p.addProperty("vote", "redeem".equals(type) ? 0 : rank);
        p.addProperty("redeem_vote", "redeem".equals(type) ? rank : 0);
        p.add("articles", GSON.toJsonTree(summaries(articles(549, str(p, "name")))));
        p.add("messages", page(messages("participant", p.get("id").getAsLong()), 1, 3));
        return p;
    }

    private JsonArray jurors() {
        JsonArray jurors = new JsonArray();
        for (JsonObject seeded : list("jurors")) {
            JsonObject juror = seeded.deepCopy();
            JsonArray team = new JsonArray();
            for (JsonElement id : seeded.getAsJsonArray("team")) {
                list("participants").stream().filter(p -> str(p, "id").equals(id.getAsString())).forEach(p -> team.add(participant(p, null)));
            }
            juror.add("team", team);
            juror.add("articles", GSON.toJsonTree(summaries(articles(549, str(juror, "name")))));
            juror.add("messages", page(messages("juror", juror.get("id").getAsLong()), 1, 3));
            jurors.add(juror);
        }
        return jurors;
    }

    /** Newest first; category 0 takes every category, a null tag every article. */
    private List<JsonObject> articles(long category, String tag) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : list("articles")) {
            if ((category == 0 || a.get("category_id").getAsLong() == category)
                    && (tag == null || a.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))) found.add(a);
        }
        found.sort(Comparator.comparing((JsonObject a) -> str(a, "updated")).reversed());
        return found;
    }

    private static List<JsonObject> summaries(List<JsonObject> articles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "image", "updated", "url", "images"}) {
                if (a.has(key)) item.add(key, a.get(key));
            }
            out.add(item);
        }
        return out;
    }

    private List<JsonObject> messages(String entityType, long entityId) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (str(m, "entity_type").equals(entityType) && m.get("entity_id").getAsLong() == entityId) found.add(m);
        }
        return found;
    }

    private JsonObject sendMessage(Map<String, String> q) {
        String text = q.getOrDefault("text", "").trim();
        boolean valid = q.get("fb_user_id") != null && q.get("fb_user_name") != null && !text.isEmpty()
                && List.of("general", "participant", "juror").contains(q.get("entity_type"));
        if (valid) {
            JsonObject m = new JsonObject();
            m.addProperty("id", messages.size() + 1);
            m.addProperty("entity_type", q.get("entity_type"));
            m.addProperty("entity_id", num(q, "entity_id", 0));
            m.addProperty("fb_user_id", q.get("fb_user_id"));
            m.addProperty("fb_user_name", q.get("fb_user_name"));
            m.addProperty("text", text);
            m.addProperty("created", now());
            messages.add(m);
        }
        return error(valid ? 0 : 1);
    }

    /** 0 counted, 6 already voted, 1 bad token or missing user, 2 no such participant. */
    private JsonObject vote(Map<String, String> q) {
        String fb = q.get("fb_user_id");
        String type = q.get("vote_type");
        String id = q.get("entity_id");
        if (fb == null || type == null || !tokenValid(q.get("token"), "participant" + id + fb)) return error(1);
        JsonObject participant = list("participants").stream().filter(p -> str(p, "id").equals(id)).findFirst().orElse(null);
        if (participant == null || num(q, "rank", 0) < 1) return error(2);
        String target = "p" + id;
        for (JsonObject duel : list("duels")) {
            if (str(duel, "vote_type").equals(type) && (str(duel, "challenger_id").equals(id) || str(duel, "four_id").equals(id))) target = duelTarget(duel);
        }
        return error(votes.putIfAbsent(fb + "|" + type + "|" + target, new long[]{Long.parseLong(id), num(q, "rank", 0)}) == null ? 0 : 6);
    }

    private JsonObject version(Map<String, String> q) {
        JsonObject answer = new JsonObject();
        JsonElement latest = seed.getAsJsonObject("latest_version_code").get(q.getOrDefault("platform", "android"));
        answer.addProperty("is_latest", latest == null || num(q, "version_code", 0) >= latest.getAsLong() ? 1 : 0);
        answer.add("download", seed.get("store_link"));
        return answer;
    }

    /** One upload by id, or the uploads of everybody but fb_id, newest first, each with fb_id's vote. */
    private JsonObject listing(Map<String, String> q) {
        String fb = q.get("fb_id");
        List<JsonObject> found = new ArrayList<>();
        for (int i = uploads.size() - 1; i >= 0; i--) {
            JsonObject u = uploads.get(i);
            if (q.get("id") != null ? str(u, "id").equals(q.get("id")) : !str(u, "fb_id").equals(fb)) found.add(u);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : q.get("id") != null ? page(found, 1, 1) : page(found, q)) {
            JsonObject u = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "thumbnail_url", "video_url"}) item.add(key, u.get(key));
            item.addProperty("avatar_url", "https://graph.facebook.com/" + str(u, "fb_id") + "/picture?width=500&height=500");
            long[] vote = votes.get(fb + "|upload|" + str(u, "id"));
            item.addProperty("vote", vote == null ? 0 : vote[1]);
            item.addProperty("voted", vote == null ? 0 : 1);
            out.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("challengers", out);
        return answer;
    }

    private JsonObject voteUpload(Map<String, String> q) {
        String fb = q.get("fb_id");
        String id = q.get("challenger_id");
        long rank = num(q, "vote", 0);
        int error = fb == null || !tokenValid(q.get("token"), "challenger" + id + fb) || rank < 1 || rank > 4
                || uploads.stream().noneMatch(u -> str(u, "id").equals(id)) ? 2
                : votes.putIfAbsent(fb + "|upload|" + id, new long[]{Long.parseLong(id), rank}) == null ? 0 : 1;
        JsonObject answer = error(error);
        answer.addProperty("is_success", error == 0);
        return answer;
    }

    private JsonObject upload(Map<String, byte[]> parts) {
        if (parts.get("fb_id") == null || parts.get("fb_name") == null || parts.get("file:video") == null) return error(1);
        int id = uploads.stream().mapToInt(u -> u.get("id").getAsInt()).max().orElse(100) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("name", text(parts.get("fb_name")));
        u.addProperty("fb_id", text(parts.get("fb_id")));
        u.addProperty("email", parts.get("fb_email") == null ? null : text(parts.get("fb_email")));
        u.addProperty("video_url", save(id + ".mp4", parts.get("file:video")));
        u.addProperty("thumbnail_url", parts.get("file:thumbnail") == null ? "/media/thumbnail.png" : save(id + ".jpg", parts.get("file:thumbnail")));
        u.addProperty("created", now());
        uploads.add(u);
        Map<String, String> q = new HashMap<>();
        q.put("id", String.valueOf(id));
        JsonObject answer = error(0);
        answer.add("upload", listing(q).getAsJsonArray("challengers").get(0));
        return answer;
    }

    private JsonObject createLink(JsonObject request) {
        // Link codes are numbered in order of creation and kept only in memory, and the answer is
        // a bare path on this server that handle later widens to a full URL on the caller's host;
        // Branch itself checks the request's branch key and answers with a link on its own link
        // domain, while this stub reads no key at all.
        String code = "link" + (links.size() + 1);
        links.put(code, request);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "/l/" + code);
        return answer;
    }

    /** The session's data holds the parameters of the link the request names (as a URL or an identifier), if any. */
    private JsonObject openSession(JsonObject request, boolean install) {
        JsonObject link = null;
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            String value = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
            String code = value.contains("/l/") ? value.substring(value.indexOf("/l/") + 3).split("[?#]")[0] : value;
            link = links.getOrDefault(code, link);
        }
        JsonObject data = new JsonObject();
        if (link != null) {
            JsonElement params = link.get("data");
            if (params != null) {
                JsonObject p = params.isJsonObject() ? params.getAsJsonObject() : new JsonParser().parse(params.getAsString()).getAsJsonObject();
                p.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            }
            for (String key : new String[]{"channel", "feature"}) {
                if (link.has(key)) data.add("~" + key, link.get(key));
            }
        }
        data.addProperty("+clicked_branch_link", link != null);
        data.addProperty("+is_first_session", install);
        JsonObject answer = new JsonObject();
        answer.addProperty("session_id", String.valueOf(System.nanoTime()));
        // The identity and device ids are fixed strings, so every session, from any caller,
        // reports the same identity and device, whereas Branch assigns its own ids per identity
        // and device.
        answer.addProperty("identity_id", "stub-identity");
        answer.addProperty("device_fingerprint_id", "stub-device");
        answer.addProperty("link", "/l/session");
        answer.addProperty("data", data.toString());
        return answer;
    }

    private boolean tokenValid(String token, String signed) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((signed + secret).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equals(token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String save(String name, byte[] content) {
        try {
            Files.write(uploadDir.resolve(name), content);
            return "/uploads/" + name;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Page p (from 1) of per_page or perPage items; past the end it is empty. */
    private JsonArray page(List<JsonObject> items, Map<String, String> q) {
        return page(items, (int) num(q, "page", 1), (int) num(q, q.containsKey("perPage") ? "perPage" : "per_page", 10));
    }

    private static JsonArray page(List<JsonObject> items, int page, int perPage) {
        int from = Math.max(0, (page - 1) * perPage);
        return GSON.toJsonTree(items.subList(Math.min(from, items.size()), Math.min(from + perPage, items.size()))).getAsJsonArray();
    }

    private static String duelTarget(JsonObject duel) {
        return "duel" + str(duel, "challenger_id") + "-" + str(duel, "four_id");
    }

    /** Server paths (/media/, /uploads/, /l/) become full URLs on the host the client asked. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(absolute(x, base)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey(), absolute(x.getValue(), base)));
            return out;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : "";
        return s.matches("/(media|uploads|l)/.*") ? new JsonPrimitive(base + s) : e;
    }

    /** Form-data parts by name; a file (a part with a filename) under "file:" and its name, kept apart from fields. */
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!b.find()) return parts;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + b.group(1);
        for (String part : all.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            String head = split < 0 ? "" : part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (name.find() && part.endsWith("\r\n")) {
                parts.put((head.contains("filename=") ? "file:" : "") + name.group(1), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static long num(Map<String, String> q, String key, long fallback) {
        try {
            return Long.parseLong(q.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject error(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", code);
        return answer;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
