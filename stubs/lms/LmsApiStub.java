package lms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the LMS API server, which can't be had here; it is not the real server. A plain
 * HTTP server on 127.0.0.1 that answers the five endpoints of the app's api/PlayerApi.java from
 * stubs/catalog.tsv and its own state (views, likes, bookmarks, comments and progress, kept in
 * memory), and serves stubs/media/.
 *
 * Start: java stubs/lms/LmsApiStub.java [port]   (port 8090 unless given; run from the project root)
 * The app reaches it through the system property lms.domain=http://127.0.0.1:PORT.
 */
public class LmsApiStub {
    private static final String API = "/mobile_v2018/etc/kbcyberlc/app/api/";

    private final HttpServer server;
    private final Path home;
    /** apikey, comid, userid, usernm, userimg */
    private final List<String[]> users = new ArrayList<>();
    /** contentid, classid, title, classintro, hashtag, tutornm, bcate, scate, thcate, totaltime, enterdate */
    private final List<String[]> contents = new ArrayList<>();

    private final Map<String, Integer> views = new HashMap<>();
    /** userid/classid */
    private final Set<String> likes = new HashSet<>();
    private final Set<String> bookmarks = new HashSet<>();
    /** userid/contentid: duration, curtime, studytime (seconds) */
    private final Map<String, long[]> progress = new HashMap<>();
    /** newest last: idx, classid, userid, contents, enterdate */
    private final List<String[]> comments = new ArrayList<>();
    private int lastIdx = 0;

    public LmsApiStub(int port, Path home) throws IOException {
        this.home = home;
        for (String line : Files.readAllLines(home.resolve("catalog.tsv"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields[0].equals("user")) {
                users.add(java.util.Arrays.copyOfRange(fields, 1, 6));
            } else if (fields[0].equals("content")) {
                contents.add(java.util.Arrays.copyOfRange(fields, 1, 12));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API, this::api);
        server.createContext("/media/", this::media);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("lms.port", "8090"));
        new LmsApiStub(port, Paths.get("stubs")).start();
        System.out.println("LMS API stand-in on http://127.0.0.1:" + port);
    }

    private void media(HttpExchange exchange) throws IOException {
        Path file = home.resolve("media").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".mp4") ? "video/mp4" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        p.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String endpoint = exchange.getRequestURI().getPath().substring(API.length());

        String[] user = null;
        for (String[] u : users) {
            if (u[0].equals(p.get("apikey")) && u[1].equals(p.get("comid")) && u[2].equals(p.get("userid"))) {
                user = u;
            }
        }
        String answer;
        if (user == null) {
            answer = "{\"result\":\"session\"}";
        } else if (endpoint.equals("kblc_class_info.asp")) {
            answer = classInfo(user, p.get("contentid"), base);
        } else if (endpoint.equals("kblc_class_reply.asp")) {
            answer = reply(user, p, base);
        } else if (endpoint.equals("kblc_class_like.asp") || endpoint.equals("kblc_class_bookmark.asp")) {
            answer = mark(user, endpoint.equals("kblc_class_like.asp") ? likes : bookmarks, p.get("classid"), p.get("check"));
        } else if (endpoint.equals("kblc_class_progress.asp")) {
            answer = progress(user, p.get("contentid"), p.get("duration"), p.get("curtime"));
        } else {
            answer = null;
        }
        if (answer == null) {
            send(exchange, 400, "text/plain", "bad request");
        } else {
            send(exchange, 200, "application/json; charset=utf-8", answer);
        }
    }

    private String classInfo(String[] user, String contentId, String base) {
        if (contentId == null) {
            return null;
        }
        String[] content = content(contentId);
        if (content == null) {
            return "{\"result\":\"fail\"}";
        }
        views.merge(contentId, 1, Integer::sum);
        String userId = user[2];
        long[] saved = progress.getOrDefault(userId + "/" + contentId, new long[3]);

        List<String[]> inClass = new ArrayList<>();
        for (String[] c : contents) {
            if (c[1].equals(content[1])) {
                inClass.add(c);
            }
        }
        int at = inClass.indexOf(content);
        List<String> recommended = new ArrayList<>();
        for (String[] c : contents) {
            if (c != content && c[6].equals(content[6])) {
                long[] there = progress.getOrDefault(userId + "/" + c[0], new long[3]);
                long total = Long.parseLong(c[9]);
                Map<String, Object> row = another(c, base);
                row.put("views", String.valueOf(views.getOrDefault(c[0], 0)));
                row.put("totaltime", c[9]);
                row.put("runningtime", String.valueOf(there[1]));
                row.put("maxtime", String.valueOf(Math.max(0, Math.min(100, there[2] * 100 / total))));
                recommended.add(json(row));
            }
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hashtag", content[4]);
        data.put("contentid", content[0]);
        data.put("classid", content[1]);
        data.put("title", content[2]);
        data.put("classintro", content[3]);
        data.put("mp4path", base + "/media/lecture.mp4");
        data.put("userruntime", String.valueOf(saved[1]));
        data.put("views", String.valueOf(views.get(contentId)));
        data.put("like", likes.contains(userId + "/" + content[1]) ? 1 : 0);
        data.put("bookmark", bookmarks.contains(userId + "/" + content[1]) ? 1 : 0);
        data.put("bookcnt", String.valueOf(count(bookmarks, userId + "/", true)));
        data.put("enterdate", content[10]);
        data.put("bcate", content[6]);
        data.put("scate", content[7]);
        data.put("thcate", content[8]);
        data.put("back", new Raw(json(another(at > 0 ? inClass.get(at - 1) : null, base))));
        data.put("next", new Raw(json(another(at < inClass.size() - 1 ? inClass.get(at + 1) : null, base))));
        data.put("recommand", new Raw("[" + String.join(",", recommended) + "]"));

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "ok");
        answer.put("userid", userId);
        answer.put("usernm", user[3]);
        answer.put("data", new Raw(json(data)));
        return json(answer);
    }

    /** A neighbouring or recommended content; every field "" where there is none. */
    private Map<String, Object> another(String[] c, String base) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", c == null ? "" : c[2]);
        row.put("classintro", c == null ? "" : c[3]);
        row.put("tutornm", c == null ? "" : c[5]);
        row.put("thumbimg", c == null ? "" : base + "/media/thumb.png");
        row.put("classid", c == null ? "" : c[1]);
        row.put("contentid", c == null ? "" : c[0]);
        row.put("bcate", c == null ? "" : c[6]);
        row.put("scate", c == null ? "" : c[7]);
        row.put("thcate", c == null ? "" : c[8]);
        return row;
    }

    private String reply(String[] user, Map<String, String> p, String base) {
        String method = String.valueOf(p.get("method"));
        if (method.equals("list")) {
            int block = Integer.parseInt(p.getOrDefault("blockcount", "10"));
            int page = Integer.parseInt(p.getOrDefault("curpage", "1"));
            List<String> rows = new ArrayList<>();
            int total = 0;
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i)[1].equals(p.get("classid"))) {
                    if (total >= (page - 1) * block && total < page * block) {
                        rows.add(comment(comments.get(i), base));
                    }
                    total++;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "ok");
            answer.put("totalcount", String.valueOf(total));
            answer.put("blockcount", String.valueOf(block));
            answer.put("curpage", String.valueOf(page));
            answer.put("totalpage", String.valueOf((total + block - 1) / block));
            answer.put("data", new Raw("[" + String.join(",", rows) + "]"));
            return json(answer);
        }
        if (method.equals("ins") && p.get("classid") != null && p.get("contents") != null) {
            String[] c = {String.valueOf(++lastIdx), p.get("classid"), user[2], escape(p.get("contents")),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())};
            comments.add(c);
            return "{\"result\":\"ok\",\"data\":" + comment(c, base) + "}";
        }
        if (method.equals("mod") || method.equals("del")) {
            for (String[] c : comments) {
                if (c[0].equals(p.get("idx")) && c[2].equals(user[2])) {
                    if (method.equals("del")) {
                        comments.remove(c);
                        return "{\"result\":\"ok\"}";
                    }
                    if (p.get("contents") == null) {
                        return null;
                    }
                    c[3] = escape(p.get("contents"));
                    return "{\"result\":\"ok\",\"data\":" + comment(c, base) + "}";
                }
            }
            return "{\"result\":\"fail\"}";
        }
        return null;
    }

    private String comment(String[] c, String base) {
        String[] writer = null;
        for (String[] u : users) {
            if (u[2].equals(c[2])) {
                writer = u;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("idx", c[0]);
        row.put("thread", c[0]);
        row.put("width", "0");
        row.put("userid", c[2]);
        row.put("usernm", writer[3]);
        row.put("userimg", base + writer[4]);
        row.put("contents", c[3]);
        row.put("enterdate", c[4]);
        return json(row);
    }

    /** The server keeps ?, \ and " of a comment as character references. */
    private static String escape(String text) {
        return text.replace("?", "&#63;").replace("\\", "&#92;").replace("\"", "&#34;");
    }

    /** Like or bookmark: sets or clears the user's mark on the class. */
    private String mark(String[] user, Set<String> marks, String classId, String check) {
        String key = user[2] + "/" + classId;
        if ("on".equals(check)) {
            marks.add(key);
        } else if ("off".equals(check)) {
            marks.remove(key);
        } else {
            return null;
        }
        // likes count per class, bookmarks per user
        int count = marks == likes ? count(marks, "/" + classId, false) : count(marks, user[2] + "/", true);
        return "{\"result\":\"ok\",\"count\":\"" + count + "\"}";
    }

    private static int count(Set<String> marks, String part, boolean prefix) {
        int count = 0;
        for (String key : marks) {
            if (prefix ? key.startsWith(part) : key.endsWith(part)) {
                count++;
            }
        }
        return count;
    }

    private String progress(String[] user, String contentId, String duration, String curtime) {
        if (content(contentId) == null || duration == null || curtime == null) {
            return null;
        }
        long[] saved = progress.computeIfAbsent(user[2] + "/" + contentId, key -> new long[3]);
        saved[0] = Long.parseLong(duration);
        saved[1] = Long.parseLong(curtime);
        saved[2] = Math.max(saved[2], saved[1]);
        return "{\"result\":\"ok\",\"studytime\":\"" + saved[2] + "\",\"curtime\":\"" + saved[1] + "\"}";
    }

    private String[] content(String contentId) {
        for (String[] c : contents) {
            if (c[0].equals(contentId)) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Already written JSON. */
    private static final class Raw {
        final String json;

        Raw(String json) {
            this.json = json;
        }
    }

    private static String json(Map<String, Object> object) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Object> e : object.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append(quote(e.getKey())).append(':');
            Object v = e.getValue();
            out.append(v instanceof Raw ? ((Raw) v).json : v instanceof Number ? v.toString() : quote((String) v));
        }
        return out.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
