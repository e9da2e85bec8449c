package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A small working replacement of the app's backend server, which can't be had. It serves the endpoints the app
 * calls (form POSTs in UTF-8, uploads as multipart/form-data) on 127.0.0.1 at a port it picks, keeps its state
 * in memory ({@link #db}, loaded from stubs/server/seed.json at start) and answers every request from the
 * request's fields and that state. Tests and the start run it in-process: {@code ReplacementServer.start()}.
 * Every reply is HTTP 200 with {"code":..,"message":..}; "10000" is success. Tokens are not checked.
 */
public class ReplacementServer {

    public static final String OK = "10000";
    static final String SEED = "stubs/server/seed.json";

    /** The whole state, loaded from the seed: tests may read and change it to set up a case. */
    public final JsonObject db;
    /** Uploaded files by relative path, served back with GET. */
    public final Map<String, byte[]> files = new HashMap<>();

    private final HttpServer http;

    private ReplacementServer(JsonObject db) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static ReplacementServer start() throws IOException {
        String seed = new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8);
        return new ReplacementServer(JsonParser.parseString(seed).getAsJsonObject());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- transport

    /** One request: its path (no leading slash, "//" as "/"), its form fields and its uploaded files. */
    static class Req {
        String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        /** The field, or null when absent or empty (the app treats both alike). */
        String get(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        String get(String key, String def) {
            String v = get(key);
            return v == null ? def : v;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            // the raw target: java.net.URI would read "//interface/..." as a host
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            req.path = URLDecoder.decode(target[0], "UTF-8").replaceAll("/+", "/").replaceFirst("^/", "");
            if (target.length > 1) parseForm(target[1], req.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, req);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.p);
            }
            byte[] file;
            synchronized (this) {
                file = files.get(req.path);
            }
            if (file == null && "GET".equals(ex.getRequestMethod())) file = staticFile(req.path);
            if (file != null) {
                send(ex, file, "application/octet-stream");
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = handle(req);
            }
            send(ex, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, new Gson().toJson(fail("20000", "系统错误")).getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=UTF-8");
        }
    }

    /** Files shipped with the server (the update download) live under stubs/server/files. */
    private static byte[] staticFile(String path) throws IOException {
        if (!path.startsWith("files/") || path.contains("..")) return null;
        File f = new File("stubs/server", path);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private static void send(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to the fields, parts with a filename to the files. */
    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name, content);
                    req.fileNames.put(name, fileName);
                } else {
                    req.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- replies

    static JsonObject ok() {
        return fail(OK, "成功");
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject handle(Req r) {
        switch (r.path) {
            case "interface/version/channelClient": return version();
            case "component/uploads/uploadify": return upload(r);
            default: return fail("10002", "非法请求: " + r.path);
        }
    }

    private JsonObject version() {
        return ok(db.getAsJsonObject("version").deepCopy());
    }

    private JsonObject upload(Req r) {
        byte[] data = r.files.get("Filedata");
        if (data == null) return fail("100011", "没有上传文件");
        String name = r.fileNames.get("Filedata").replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "upload/" + nextId() + "_" + name;
        files.put(path, data);
        return ok(obj("relativePath", path));
    }

    /** A new id from the state's counter. */
    String nextId() {
        int n = db.get("seq").getAsInt() + 1;
        db.addProperty("seq", n);
        return String.valueOf(n);
    }
}
