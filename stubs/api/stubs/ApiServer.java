package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server, not the real service: a JDK HttpServer with Gson that keeps
 * everything in memory, starting from the plain JSON in stubs/data/db.json. It serves every call
 * of the app's Retrofit services and Countly's requests on localhost, on the port that the app's
 * settings (res/values/strings.xml) name. Tests and the start run it in-process.
 */
public class ApiServer {
    public static final int PORT = 8089;
    private static ApiServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    public JsonObject settings;
    /** Table name to rows by id: users, accounts, feeds, articles, musics, albums, menus, uploads, videos. */
    public final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    /** Token to user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** "user>account" for each follow. */
    public final Set<String> follows = new HashSet<>();
    /** "uploads/id>user" to 1 for a like, -1 for a dislike. */
    public final Map<String, Integer> votes = new HashMap<>();
    /** Stored files by path ("files/3-cover.jpg", "raw/4"). */
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<String> reports = new ArrayList<>();
    /** The events of Countly's requests, as sent. */
    public final List<JsonObject> events = new ArrayList<>();
    private int nextId;

    /** Starts the server once, or resets the running one to the data file. */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer();
        }
        running.reset();
        return running;
    }

    /** Stops the server, so that calls fail as they do without a network. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, new byte[0]);
            }
        });
        server.start();
    }

    public synchronized void reset() throws IOException {
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/db.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        settings = db.remove("settings").getAsJsonObject();
        tables.clear();
        for (String table : db.keySet()) {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonElement row : db.getAsJsonArray(table)) {
                rows.put(row.getAsJsonObject().get("id").getAsString(), row.getAsJsonObject());
            }
            tables.put(table, rows);
        }
        sessions.clear();
        follows.clear();
        votes.clear();
        files.clear();
        reports.clear();
        events.clear();
        nextId = 1;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Object reply;
        synchronized (this) {
            String user = auth == null ? null : sessions.get(auth.replace("Bearer ", ""));
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1).split("/"),
                    query(exchange.getRequestURI().getRawQuery()), body, user,
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
        }
        if (reply instanceof Integer) {
            send(exchange, (Integer) reply, new byte[0]);
        } else if (reply instanceof byte[]) {
            send(exchange, 200, (byte[]) reply);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, 200, gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** Answers one request: an Integer is a status without a body, byte[] a file, else JSON. */
    private Object route(String method, String[] path, Map<String, String> query, byte[] body, String user,
                         String contentType, String base) {
        switch (path[0]) {
            case "i":
                // Countly's requests (sessions, views, events): the query, or a POST's body
                if (method.equals("POST")) {
                    query = query(new String(body, StandardCharsets.UTF_8));
                }
                for (JsonElement event : JsonParser.parseString(query.getOrDefault("events", "[]")).getAsJsonArray()) {
                    events.add(event.getAsJsonObject());
                }
                return object("result", "Success");
            case "files":
            case "raw":
                String key = path[0] + "/" + path[1];
                if (method.equals("GET")) {
                    return files.containsKey(key) ? files.get(key) : 404;
                }
                files.put(key, body);
                if (find("videos", path[1]) != null) { // a video's file sent raw
                    find("videos", path[1]).addProperty("url", base + key);
                }
                return 200;
            case "additional-features":
                return path[1].equals("articles") && method.equals("GET") ? orNotFound(find("articles", path[2])) : 404;
            case "api":
                break;
            default:
                return 404;
        }
        String[] a = Arrays.copyOfRange(path, 1, path.length);
        JsonObject in = body.length > 0 && contentType != null && contentType.startsWith("application/json")
                ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        String route = method + " " + a[0] + (a.length > 1 ? "/" + (a[1].matches("login|logout|settings|drawer-menus|upload") ? a[1] : "*") : "")
                + (a.length > 2 ? "/" + (a[1].equals("upload") && a[0].equals("videos") && !a[2].equals("video") ? "*" : a[2]) : "");
        String id = a.length > 1 ? a[1] : null;
        switch (route) {
            case "POST auth/login":
                for (JsonObject u : tables.get("users").values()) {
                    if (u.get("username").getAsString().equals(string(in, "username"))
                            && u.get("password").getAsString().equals(string(in, "password"))) {
                        String token = UUID.randomUUID().toString();
                        sessions.put(token, u.get("id").getAsString());
                        JsonObject session = object("token", token);
                        session.addProperty("appUserId", u.get("id").getAsString());
                        session.addProperty("accountId", u.get("accountId").getAsString());
                        return session;
                    }
                }
                return 401;
            case "GET apps/settings":
                return settings;
            case "POST apps/drawer-menus":
                JsonArray menus = new JsonArray();
                for (JsonObject menu : tables.get("menus").values()) {
                    if (menu.get("userId").getAsString().equals(query.get("userId"))
                            && menu.get("platform").getAsString().equals(string(in, "platform"))) {
                        menus.add(menu);
                    }
                }
                return menus;
            case "GET accounts/*":
                JsonObject account = find("accounts", id);
                if (account == null) {
                    return 404;
                }
                account = account.deepCopy();
                if (account.has("feedId") && find("feeds", account.get("feedId").getAsString()) != null) {
                    account.add("feed", find("feeds", account.get("feedId").getAsString()));
                }
                return account;
            default:
                break;
        }
        if (user == null) {
            return 401;
        }
        switch (route) {
            case "POST auth/logout":
                sessions.values().remove(user);
                return 200;
            case "GET accounts/*/follow":
                return follows.contains(user + ">" + id) ? 200 : 404;
            case "POST accounts/*/follow":
                if (find("accounts", id) == null) {
                    return 404;
                }
                // nobody follows their own account
                if (id.equals(user) || id.equals(find("users", user).get("accountId").getAsString())) {
                    return 400;
                }
                follows.add(user + ">" + id);
                return 200;
            case "DELETE accounts/*/follow":
                return follows.remove(user + ">" + id) ? 200 : 404;
            case "POST accounts/*/report":
                if (find("accounts", id) == null) {
                    return 404;
                }
                reports.add(user + ">" + id);
                return 200;
            case "PUT feeds/*":
                JsonObject feed = find("feeds", id);
                if (feed == null || string(in, "url").isEmpty()) {
                    return feed == null ? 404 : 400;
                }
                feed.addProperty("url", string(in, "url"));
                return feed;
            case "DELETE feeds/*":
                if (tables.get("feeds").remove(id) == null) {
                    return 404;
                }
                for (JsonObject owner : tables.get("accounts").values()) {
                    if (owner.has("feedId") && owner.get("feedId").getAsString().equals(id)) {
                        owner.remove("feedId");
                    }
                }
                return 200;
            case "PUT musics/*":
                JsonObject music = find("musics", id);
                if (music == null) {
                    return 404;
                }
                if (string(in, "name").trim().isEmpty()) {
                    return 400;
                }
                music.addProperty("name", string(in, "name"));
                if (in.has("lyrics")) {
                    music.addProperty("lyric", string(in, "lyrics"));
                }
                if (in.has("genre")) {
                    music.addProperty("genre", string(in, "genre"));
                }
                return music;
            case "PUT albums/*":
                JsonObject album = find("albums", id);
                if (album == null) {
                    return 404;
                }
                if (in.has("coverArtS")) {
                    album.addProperty("coverArtS", string(in, "coverArtS"));
                }
                return album;
            case "POST uploads":
            case "POST videos":
                JsonObject created = in.deepCopy();
                created.addProperty("id", String.valueOf(nextId++));
                created.addProperty("ownerId", user);
                tables.get(a[0]).put(created.get("id").getAsString(), created);
                if (a[0].equals("uploads")) {
                    return created;
                }
                JsonObject video = object("id", created.get("id").getAsString());
                video.addProperty("uploadUrl", base + "raw/" + created.get("id").getAsString());
                return video;
            case "GET uploads/*":
            case "GET videos/*":
                return orNotFound(find(a[0], id));
            case "PUT uploads/*":
                JsonObject upload = find("uploads", id);
                if (upload == null) {
                    return 404;
                }
                for (String field : in.keySet()) {
                    if (!field.matches("id|ownerId")) {
                        upload.add(field, in.get(field));
                    }
                }
                return upload;
            case "DELETE uploads/*":
                return tables.get("uploads").remove(id) != null ? 200 : 404;
            case "DELETE videos/*":
                return orNotFound(tables.get("videos").remove(id));
            case "GET accounts/*/videos":
                List<JsonObject> owned = new ArrayList<>();
                for (JsonObject v : tables.get("videos").values()) {
                    if (v.get("ownerId").getAsString().equals(id)) {
                        owned.add(v);
                    }
                }
                int offset = Math.min(Integer.parseInt(query.get("offset")), owned.size());
                int limit = Integer.parseInt(query.get("limit"));
                JsonObject page = new JsonObject();
                page.add("data", gson.toJsonTree(owned.subList(offset, Math.min(owned.size(), offset + limit))));
                page.addProperty("total", owned.size());
                return page;
            case "POST uploads/upload/audio":
            case "POST uploads/upload/coverArt":
            case "POST videos/upload/video":
            case "POST videos/upload/*":
                Matcher boundary = Pattern.compile("boundary=(.+)").matcher(contentType == null ? "" : contentType);
                if (!boundary.find()) {
                    return 400;
                }
                // the first part of the multipart body is the file
                String multipart = new String(body, StandardCharsets.ISO_8859_1);
                int start = multipart.indexOf("\r\n\r\n") + 4;
                int end = multipart.indexOf("\r\n--" + boundary.group(1), start);
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(multipart.substring(0, start));
                if (end <= start) {
                    return 400;
                }
                String file = "files/" + nextId++ + "-" + (name.find() ? name.group(1) : "file");
                files.put(file, multipart.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
                JsonObject stored = object("url", base + file);
                stored.addProperty("id", file.substring(6));
                return stored;
            default:
                break;
        }
        // likes, dislikes and stats of uploads and videos
        if (a.length == 3 && a[0].matches("uploads|videos")) {
            if (find(a[0], id) == null) {
                return 404;
            }
            String vote = a[0] + "/" + id + ">" + user;
            int wanted = a[2].equals("like") ? 1 : -1;
            switch (method + " " + a[2]) {
                case "GET like":
                    return likeState(vote);
                case "POST like":
                case "POST dislike":
                    votes.put(vote, wanted);
                    return likeState(vote);
                case "DELETE like":
                case "DELETE dislike":
                    votes.remove(vote, wanted);
                    return 200;
                case "GET stats":
                    JsonObject stats = object("likes", 0);
                    stats.addProperty("dislikes", 0);
                    for (Map.Entry<String, Integer> v : votes.entrySet()) {
                        if (v.getKey().startsWith(a[0] + "/" + id + ">")) {
                            String count = v.getValue() == 1 ? "likes" : "dislikes";
                            stats.addProperty(count, stats.get(count).getAsInt() + 1);
                        }
                    }
                    return stats;
                default:
                    break;
            }
        }
        return 404;
    }

    private JsonObject likeState(String vote) {
        JsonObject state = object("liked", votes.get(vote) != null && votes.get(vote) == 1);
        state.addProperty("disliked", votes.get(vote) != null && votes.get(vote) == -1);
        return state;
    }

    public JsonObject find(String table, String id) {
        return tables.get(table).get(id);
    }

    private static Object orNotFound(JsonObject row) {
        return row != null ? row : (Object) 404;
    }

    private static String string(JsonObject in, String field) {
        return in.has(field) && !in.get(field).isJsonNull() ? in.get(field).getAsString() : "";
    }

    private static JsonObject object(String field, Object value) {
        JsonObject object = new JsonObject();
        object.add(field, new Gson().toJsonTree(value));
        return object;
    }
}
