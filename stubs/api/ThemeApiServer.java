/*
 * Stand-in for the theme API, which can't be had: a small JDK-only HTTP server on 127.0.0.1 that serves the
 * app's five theme lists and its wallpaper list page by page, and the PNG images their items name.
 *
 * Start from the repo root:  java stubs/api/ThemeApiServer.java [port [dir]]
 * port defaults to 8080 (BuildConfig.BASE_URL's default); dir, the folder holding data/ and images/, defaults to
 * stubs/api under the working directory (or the working directory itself when run from stubs/api).
 * Tests can call ThemeApiServer.start(port, dir) in-process (port 0 picks a free one) and stop() the result.
 *
 * GET /themes/featured, /themes/3d, /themes/foryou, /themes/hot, /themes/gifs, /wallpapers ?page=P&size=S
 *   -> {"response":[items P*S .. P*S+S-1 of the list]}; page is 0-based, size defaults to 10; bad numbers -> 400.
 * GET /images/<name>.png -> the image file; unknown names -> 404.
 *
 * Data: one line per item in data/<list>.txt, fields split by '|' ('#' lines are comments). A theme line is
 * id|thumb followed by the 14 fields of its one inner item; a wallpaper line is id|wall_thumb|wallpaper.
 * Values ending in .png are image names and are written out as absolute URLs on this server.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ThemeApiServer {
    static final String[] INNER = {"id", "key_preview", "key_icon", "theme", "font_color", "thumb", "name",
        "special_button", "space_button", "delete_button", "done_button", "smallshift_button", "bigshift_button",
        "fontcolor_icon"};
    static final String[] WALLPAPER = {"id", "wall_thumb", "wallpaper"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Path.of(args.length > 1 ? args[1] : Files.isDirectory(Path.of("stubs/api/data")) ? "stubs/api" : ".");
        HttpServer server = start(port, dir);
        System.out.println("Theme API stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Map<String, String> lists = new LinkedHashMap<>(); // path -> inner list key ("" for wallpapers)
        lists.put("/themes/featured", "feature");
        lists.put("/themes/3d", "D3");
        lists.put("/themes/foryou", "foryoulist");
        lists.put("/themes/hot", "hotlist");
        lists.put("/themes/gifs", "gifslist");
        lists.put("/wallpapers", "");
        for (Map.Entry<String, String> e : lists.entrySet()) {
            String file = e.getKey().substring(e.getKey().lastIndexOf('/') + 1) + ".txt";
            List<String[]> rows = read(dir.resolve("data").resolve(file));
            String key = e.getValue();
            server.createContext(e.getKey(), ex -> serveList(ex, rows, key));
        }
        Path images = dir.resolve("images");
        server.createContext("/images/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/images/".length());
            Path file = images.resolve(name);
            if (!name.matches("[A-Za-z0-9_-]+\\.png") || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/png", Files.readAllBytes(file));
            }
        });
        server.start();
        return server;
    }

    static List<String[]> read(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\\|", -1));
        }
        return rows;
    }

    static void serveList(HttpExchange ex, List<String[]> rows, String key) throws IOException {
        if (!ex.getRequestURI().getPath().equals(ex.getHttpContext().getPath())) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int page, size;
        try {
            page = Integer.parseInt(param(ex, "page", "0"));
            size = Integer.parseInt(param(ex, "size", "10"));
        } catch (NumberFormatException e) {
            page = -1;
            size = -1;
        }
        if (page < 0 || size < 1) {
            send(ex, 400, "text/plain", "bad page or size".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/images/";
        StringBuilder sb = new StringBuilder("{\"response\":[");
        long from = Math.min((long) page * size, rows.size()), to = Math.min(from + size, rows.size());
        for (long i = from; i < to; i++) {
            String[] r = rows.get((int) i);
            if (i > from) sb.append(',');
            sb.append("{\"id\":").append(r[0]);
            if (key.isEmpty()) {
                for (int f = 1; f < WALLPAPER.length; f++) field(sb, WALLPAPER[f], r[f], base);
                sb.append('}');
            } else {
                field(sb, "thumb", r[1], base);
                sb.append(",\"").append(key).append("\":[{");
                for (int f = 0; f < INNER.length; f++) field(sb, INNER[f], r[f + 2], base);
                sb.append("}]}");
            }
        }
        send(ex, 200, "application/json", sb.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    static void field(StringBuilder sb, String name, String value, String base) {
        if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
        String v = value.endsWith(".png") ? base + value : value;
        sb.append('"').append(name).append("\":\"").append(v.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
    }

    static String param(HttpExchange ex, String name, String def) {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
            }
        }
        return def;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
