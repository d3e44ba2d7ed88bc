/*
 * Replacement for the short-play content server (the real one can't be had here): a JDK HTTP
 * server on this machine answering the SDK request layer's paths from the catalogue that ships
 * beside it (src/main/resources/contentserver/catalogue.json). It pages, filters by language,
 * category, tag and id, sorts by popularity or date, searches titles and tags, keeps like and
 * collect state per user, and issues play-auth tokens whose video URLs it checks.
 *
 * start() starts it once and points the SDK at it through the system property "pssdk.server";
 * when that property is already set, the SDK uses that server and none is started here. Host and
 * port come from the properties "contentserver.host" (default: the loopback address) and
 * "contentserver.port" (default 0: a free port).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class ContentServer {
    public static final String SERVER_PROPERTY = "pssdk.server";
    private static final long TOKEN_SECONDS = 3600;

    private final JSONObject catalogue;
    private final List<JSONObject> dramas = new ArrayList<>();
    private final Map<Long, String> categoryNames = new HashMap<>();
    private final Map<Long, String> tagNames = new HashMap<>();
    private final Map<Long, Set<String>> collects = new HashMap<>();
    private final Map<Long, Set<String>> likes = new HashMap<>();
    /** Token to {vid, expiry in epoch seconds}. */
    private final Map<String, Object[]> tokens = new HashMap<>();
    private final AtomicLong requestIds = new AtomicLong();
    private final byte[] cover;
    private String base;

    private ContentServer() throws IOException, JSONException {
        catalogue = new JSONObject(new String(read("catalogue.json"), StandardCharsets.UTF_8));
        cover = read("cover.png");
        JSONArray list = catalogue.getJSONArray("dramas");
        for (int i = 0; i < list.length(); i++) dramas.add(list.getJSONObject(i));
        JSONArray categories = catalogue.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            categoryNames.put(categories.getJSONObject(i).getLong("id"), categories.getJSONObject(i).getString("name"));
        }
        JSONArray tags = catalogue.getJSONArray("tags");
        for (int i = 0; i < tags.length(); i++) {
            tagNames.put(tags.getJSONObject(i).getLong("id"), tags.getJSONObject(i).getString("name"));
        }
    }

    /** Starts the server unless the SDK already points at one, and returns the SDK's server address. */
    public static synchronized String start() {
        String configured = System.getProperty(SERVER_PROPERTY);
        if (configured != null) return configured;
        try {
            String host = System.getProperty("contentserver.host", InetAddress.getLoopbackAddress().getHostAddress());
            ContentServer content = new ContentServer();
            HttpServer server = HttpServer.create(new InetSocketAddress(host, Integer.getInteger("contentserver.port", 0)), 0);
            server.createContext("/", content::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "content-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            content.base = "http://" + host + ":" + server.getAddress().getPort();
            System.setProperty(SERVER_PROPERTY, content.base);
            return content.base;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("content server did not start", e);
        }
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream("/contentserver/" + name)) {
            if (in == null) throw new IOException("missing " + name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/cover/")) {
                send(exchange, 200, "image/png", cover);
            } else if (path.startsWith("/video/")) {
                send(exchange, videoAllowed(path, exchange.getRequestURI().getQuery()) ? 200 : 403, "video/mp4", new byte[0]);
            } else {
                JSONObject params = new JSONObject(new String(readBody(exchange), StandardCharsets.UTF_8));
                JSONObject answer = answer(path, params);
                if (answer == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    answer.put("req_id", String.valueOf(requestIds.incrementAndGet()));
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", new byte[0]);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject answer(String path, JSONObject params) throws JSONException {
        String user = params.optString("user_id");
        switch (path) {
            case "/ps/ixdatra/list":
                return list(params, user);
            case "/ps/ixdatra/new_list": {
                List<JSONObject> found = inLanguages(params);
                found.sort(Comparator.comparing((JSONObject d) -> d.optString("published")).reversed());
                return page(found, params, user);
            }
            case "/ps/ixdatra/search":
                return search(params, user);
            case "/ps/ixdatra/category":
                return categories(params.optString("lang"));
            case "/ps/ixdatra/detail":
                return detail(params, user);
            case "/ps/ixdatra/like":
                return like(params, user);
            case "/ps/ixdatra/collect":
                return collect(params, user);
            case "/ps/ixdatra/behavior":
                return behavior(params, user);
            case "/ps/play_auth_token/get":
                return playAuthToken(params.optString("vid"));
            default:
                return null;
        }
    }

    private static JSONObject result(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }

    /** Plays available in one of the asked display languages (all when none is asked). */
    private List<JSONObject> inLanguages(JSONObject params) throws JSONException {
        Set<String> languages = strings(params.optJSONArray("display_languages"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject drama : dramas) {
            if (languages.isEmpty() || anyIn(drama.getJSONArray("languages"), languages)) found.add(drama);
        }
        return found;
    }

    private JSONObject list(JSONObject params, String user) throws JSONException {
        Set<String> categoryIds = strings(params.optJSONArray("category_ids"));
        Set<String> ids = strings(params.optJSONArray("ixdatra_ids"));
        Set<String> tagIds = strings(params.optJSONArray("tag_list"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject drama : inLanguages(params)) {
            if (!ids.isEmpty() && !ids.contains(drama.getString("id"))) continue;
            if (!categoryIds.isEmpty() && !anyIn(drama.getJSONArray("categories"), categoryIds)) continue;
            if (!tagIds.isEmpty() && !anyIn(drama.getJSONArray("tags"), tagIds)) continue;
            found.add(drama);
        }
        if (params.optInt("sort_type") == 1) {
            found.sort(Comparator.comparingInt((JSONObject d) -> d.optInt("views") + 100 * users(collects, d.optLong("id")).size()).reversed());
        }
        return page(found, params, user);
    }

    /** Fuzzy: the title or a tag name contains the query; exact: one of them equals it. Case is ignored. */
    private JSONObject search(JSONObject params, String user) throws JSONException {
        String query = params.optString("query").trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) return result(400, "query is empty");
        boolean fuzzy = params.optInt("is_fuzzy", 1) == 1;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject drama : inLanguages(params)) {
            List<String> names = new ArrayList<>();
            names.add(drama.getString("title"));
            JSONArray tags = drama.getJSONArray("tags");
            for (int i = 0; i < tags.length(); i++) names.add(tagNames.get(tags.getLong(i)));
            for (String name : names) {
                String lower = name.toLowerCase(Locale.ROOT);
                if (fuzzy ? lower.contains(query) : lower.equals(query)) {
                    found.add(drama);
                    break;
                }
            }
        }
        return page(found, params, user);
    }

    /** Page from 1; has_more while plays are left after this page. */
    private JSONObject page(List<JSONObject> found, JSONObject params, String user) throws JSONException {
        int page = params.optInt("page");
        int size = params.optInt("page_size");
        if (page <= 0 || size <= 0) return result(400, "page and page_size should be greater than 0");
        JSONArray data = new JSONArray();
        int from = (int) Math.min((long) (page - 1) * size, found.size());
        int to = Math.min(from + size, found.size());
        Set<String> languages = strings(params.optJSONArray("display_languages"));
        for (JSONObject drama : found.subList(from, to)) data.put(playJson(drama, user, languages));
        return result(0, "success").put("has_more", to < found.size()).put("country", catalogue.getString("country"))
                .put("play_url_expire_time", TOKEN_SECONDS).put("data", data);
    }

    /** Categories that have plays in the language ("" for all). */
    private JSONObject categories(String language) throws JSONException {
        Set<String> used = new HashSet<>();
        for (JSONObject drama : dramas) {
            if (language.isEmpty() || anyIn(drama.getJSONArray("languages"), Set.of(language))) used.addAll(strings(drama.getJSONArray("categories")));
        }
        JSONArray list = new JSONArray();
        JSONArray categories = catalogue.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            if (used.contains(categories.getJSONObject(i).getString("id"))) list.put(categories.getJSONObject(i));
        }
        return result(0, "success").put("category_list", list);
    }

    /** Episodes from index (from 1), count of them (all when count is 0 or less). */
    private JSONObject detail(JSONObject params, String user) throws JSONException {
        JSONObject drama = drama(params.optLong("ixdatra_id"));
        if (drama == null) return result(404, "short play not found");
        int index = Math.max(params.optInt("index", 1), 1);
        int count = params.optInt("count");
        int last = count <= 0 ? drama.getInt("total") : Math.min(drama.getInt("total"), index + count - 1);
        JSONArray episodes = new JSONArray();
        for (int i = index; i <= last; i++) episodes.put(episodeJson(drama, i));
        long id = drama.getLong("id");
        JSONObject data = new JSONObject().put("country", catalogue.getString("country"))
                .put("total_collect_info", count(users(collects, id).size()))
                .put("user_collect_info", count(users(collects, id).contains(user) ? 1 : 0))
                .put("episodes", episodes);
        return result(0, "success").put("data", data);
    }

    private JSONObject like(JSONObject params, String user) throws JSONException {
        JSONObject drama = drama(params.optLong("ixdatra_id"));
        long episodeId = params.optLong("episode_id");
        if (drama == null || episodeId / 1000 != drama.getLong("id") || episodeId % 1000 < 1 || episodeId % 1000 > drama.getInt("total")) {
            return result(404, "episode not found");
        }
        return operate(likes, episodeId, params.optInt("operate"), user);
    }

    private JSONObject collect(JSONObject params, String user) throws JSONException {
        JSONObject drama = drama(params.optLong("ixdatra_id"));
        if (drama == null) return result(404, "short play not found");
        return operate(collects, drama.getLong("id"), params.optInt("operate"), user);
    }

    /** operate 1 adds the user, 2 removes them. */
    private static JSONObject operate(Map<Long, Set<String>> state, long key, int operate, String user) throws JSONException {
        if (user.isEmpty()) return result(401, "user id is empty");
        if (operate == 1) {
            state.computeIfAbsent(key, k -> new HashSet<>()).add(user);
        } else if (operate == 2) {
            users(state, key).remove(user);
        } else {
            return result(400, "operate should be 1 or 2");
        }
        return result(0, "success");
    }

    /** Like and collect state of the given vids, grouped by play. */
    private JSONObject behavior(JSONObject params, String user) throws JSONException {
        if (user.isEmpty()) return result(401, "user id is empty");
        Map<Long, JSONArray> byPlay = new java.util.LinkedHashMap<>();
        JSONArray vids = params.optJSONArray("vids");
        for (int i = 0; vids != null && i < vids.length(); i++) {
            long[] episode = parseVid(vids.getString(i));
            if (episode == null) continue;
            long episodeId = episode[0] * 1000 + episode[1];
            byPlay.computeIfAbsent(episode[0], k -> new JSONArray()).put(new JSONObject()
                    .put("vid", vids.getString(i)).put("episode_id", String.valueOf(episodeId))
                    .put("total_like_info", count(users(likes, episodeId).size()))
                    .put("user_like_info", count(users(likes, episodeId).contains(user) ? 1 : 0)));
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<Long, JSONArray> entry : byPlay.entrySet()) {
            Set<String> collected = users(collects, entry.getKey());
            data.put(new JSONObject().put("ixdatra_id", entry.getKey()).put("episodes", entry.getValue())
                    .put("total_collect_info", count(collected.size()))
                    .put("user_collect_info", count(collected.contains(user) ? 1 : 0)));
        }
        return result(0, "success").put("data", data);
    }

    /** A fresh token for the vid; its video URLs are good until the token expires. */
    private JSONObject playAuthToken(String vid) throws JSONException {
        long[] episode = parseVid(vid);
        if (episode == null) return result(404, "video not found");
        String token = UUID.randomUUID().toString();
        long expiry = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        tokens.put(token, new Object[]{vid, expiry});
        JSONArray list = new JSONArray();
        JSONArray resolutions = drama(episode[0]).getJSONArray("resolutions");
        for (int i = 0; i < resolutions.length(); i++) {
            list.put(new JSONObject().put("vid", vid).put("definition", resolutions.getString(i))
                    .put("main_url", base + "/video/" + vid + "/" + resolutions.getString(i) + "?auth=" + token)
                    .put("expire_time", expiry));
        }
        return result(0, "success").put("play_info_list", list);
    }

    private synchronized boolean videoAllowed(String path, String query) {
        String[] parts = path.split("/");
        if (parts.length < 3 || query == null || !query.startsWith("auth=")) return false;
        Object[] token = tokens.get(query.substring(5));
        return token != null && token[0].equals(parts[2]) && (long) token[1] > System.currentTimeMillis() / 1000;
    }

    /** {play id, episode index} of a vid "v<play id>_<index>" that names a catalogue episode, or null. */
    private long[] parseVid(String vid) {
        int split = vid.indexOf('_');
        if (!vid.startsWith("v") || split < 2) return null;
        try {
            long id = Long.parseLong(vid.substring(1, split));
            long index = Long.parseLong(vid.substring(split + 1));
            JSONObject drama = drama(id);
            return drama != null && index >= 1 && index <= drama.optInt("total") ? new long[]{id, index} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JSONObject drama(long id) {
        for (JSONObject drama : dramas) {
            if (drama.optLong("id") == id) return drama;
        }
        return null;
    }

    /** The play in the first of its languages that was asked for (its first language when none was). */
    private JSONObject playJson(JSONObject drama, String user, Set<String> asked) throws JSONException {
        long id = drama.getLong("id");
        JSONArray languages = drama.getJSONArray("languages");
        String language = languages.getString(0);
        for (int i = 0; i < languages.length(); i++) {
            if (asked.contains(languages.getString(i))) {
                language = languages.getString(i);
                break;
            }
        }
        JSONArray episodes = new JSONArray();
        for (int i = 1; i <= drama.getInt("total"); i++) episodes.put(episodeJson(drama, i));
        return new JSONObject().put("ixdatra_id", id).put("title", drama.getString("title"))
                .put("desc", drama.getString("desc")).put("cover_image", base + "/cover/" + id + ".png")
                .put("language", language).put("total", drama.getInt("total"))
                .put("progress_state", drama.getInt("progress_state"))
                .put("total_collect_count", users(collects, id).size())
                .put("is_collected", users(collects, id).contains(user))
                .put("categories", named(drama.getJSONArray("categories"), categoryNames))
                .put("tags", named(drama.getJSONArray("tags"), tagNames))
                .put("episodes", episodes);
    }

    private static JSONObject episodeJson(JSONObject drama, int index) throws JSONException {
        long id = drama.getLong("id");
        return new JSONObject().put("index", index).put("episode_id", id * 1000 + index)
                .put("vid", "v" + id + "_" + index).put("duration", drama.getInt("episode_seconds"));
    }

    private static JSONArray named(JSONArray ids, Map<Long, String> names) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++) list.put(new JSONObject().put("id", ids.getLong(i)).put("name", names.get(ids.getLong(i))));
        return list;
    }

    private static JSONObject count(int count) throws JSONException {
        return new JSONObject().put("count", count);
    }

    private static Set<String> users(Map<Long, Set<String>> state, long key) {
        Set<String> users = state.get(key);
        return users != null ? users : new HashSet<>();
    }

    private static boolean anyIn(JSONArray values, Set<String> wanted) {
        for (int i = 0; i < values.length(); i++) {
            if (wanted.contains(values.optString(i))) return true;
        }
        return false;
    }

    private static Set<String> strings(JSONArray values) {
        Set<String> set = new HashSet<>();
        for (int i = 0; values != null && i < values.length(); i++) set.add(values.optString(i));
        return set;
    }
}
