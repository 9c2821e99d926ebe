/*
 * Stand-in for the app's API server (its own server is not to be had here). It serves the feed
 * from the data file apiserver/videos.json, keeps view, like and share counts, likes and reports
 * in memory, answers code 201 when a needed field is missing and serves the video files the feed
 * names. Every action answers GET (query), POST and PUT (JSON body) alike. The app reaches it
 * through the JVM proxy setting (http.proxyHost/http.proxyPort), so its URLs stay as they are.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    private static final int PAGE_SIZE = 30;

    private final HttpServer server;
    private final List<JsonObject> videos = new ArrayList<>();
    /** The user ids (fb_id) that like each video id. */
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();
    /** Each report: video_id, reason and who sent it. */
    public final List<JsonObject> reports = new ArrayList<>();

    public ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("videos.json")) {
            for (JsonElement video : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                videos.add(video.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and points the JVM's HTTP proxy setting at this server. */
    public ApiServer start() {
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The current state of a video as the feed shows it. */
    public synchronized JsonObject video(String id) {
        return videos.stream().filter(v -> v.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/videos/")) {
                serveVideo(exchange, path.substring("/videos/".length()));
                return;
            }
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String action = params.remove("p");
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!body.isBlank()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                    }
                }
            }
            JsonObject reply;
            synchronized (this) {
                reply = answer(action == null ? "" : action, params);
            }
            send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String action, Map<String, String> params) {
        switch (action) {
            case "showAllVideos":
                return missing(params, "fb_id") ? parameterMissing() : feed(params);
            case "updateVideoView":
                return missing(params, "video_id") ? parameterMissing() : addToCount(params, "view");
            case "updateShareCount":
                return missing(params, "video_id") ? parameterMissing() : addToCount(params, "share_count");
            case "likeDislikeVideo":
                return missing(params, "video_id", "fb_id", "action") ? parameterMissing() : like(params);
            case "report_video":
                return missing(params, "video_id", "reason") ? parameterMissing() : report(params);
            default:
                return reply("404", "Unknown action " + action);
        }
    }

    private JsonObject feed(Map<String, String> params) {
        int offset = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 0;
        JsonArray msg = new JsonArray();
        for (int i = offset; i < Math.min(videos.size(), offset + PAGE_SIZE); i++) {
            JsonObject video = videos.get(i).deepCopy();
            Set<String> likers = likes.get(video.get("id").getAsString());
            video.addProperty("liked", likers != null && likers.contains(params.get("fb_id")) ? "1" : "0");
            msg.add(video);
        }
        JsonObject reply = reply("200", null);
        reply.add("msg", msg);
        return reply;
    }

    private JsonObject addToCount(Map<String, String> params, String counter) {
        JsonObject video = video(params.get("video_id"));
        if (video == null) return reply("400", "Video not found");
        JsonObject count = video.getAsJsonObject("count");
        count.addProperty(counter, String.valueOf(Long.parseLong(count.get(counter).getAsString()) + 1));
        return reply("200", counter + " updated");
    }

    private JsonObject like(Map<String, String> params) {
        JsonObject video = video(params.get("video_id"));
        if (video == null) return reply("400", "Video not found");
        Set<String> likers = likes.computeIfAbsent(params.get("video_id"), id -> new HashSet<>());
        boolean changed = "1".equals(params.get("action")) ? likers.add(params.get("fb_id")) : likers.remove(params.get("fb_id"));
        JsonObject count = video.getAsJsonObject("count");
        if (changed) {
            long likeCount = Long.parseLong(count.get("like_count").getAsString());
            count.addProperty("like_count", String.valueOf(likeCount + ("1".equals(params.get("action")) ? 1 : -1)));
        }
        JsonObject reply = reply("200", "1".equals(params.get("action")) ? "Liked" : "Unliked");
        reply.addProperty("like_count", count.get("like_count").getAsString());
        return reply;
    }

    private JsonObject report(Map<String, String> params) {
        if (video(params.get("video_id")) == null) return reply("400", "Video not found");
        JsonObject report = new JsonObject();
        report.addProperty("video_id", params.get("video_id"));
        report.addProperty("reason", params.get("reason"));
        report.addProperty("fb_id", params.getOrDefault("fb_id", ""));
        reports.add(report);
        return reply("200", "Reported");
    }

    private static boolean missing(Map<String, String> params, String... names) {
        for (String name : names) {
            if (params.get(name) == null || params.get(name).isEmpty()) return true;
        }
        return false;
    }

    private static JsonObject parameterMissing() {
        return reply("201", "Parameter Missing");
    }

    private static JsonObject reply(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        if (msg != null) reply.addProperty("msg", msg);
        return reply;
    }

    /** The bytes of a video file the feed names, or null if there is none. */
    public byte[] videoBytes(String name) throws IOException {
        if (!name.matches("[\\w.-]+")) return null;
        try (InputStream in = ApiServer.class.getResourceAsStream("videos/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private void serveVideo(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = videoBytes(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "video/mp4", bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
