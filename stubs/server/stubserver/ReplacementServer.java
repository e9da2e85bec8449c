package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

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

    /** The whole state, loaded from the seed: tests may read and change it to set up a case (requests are served
     *  while holding this server's lock, so a test changing it while the app runs does so in synchronized (server)). */
    public final JsonObject db;
    /** Uploaded files by relative path, served back with GET. */
    public final Map<String, byte[]> files = new HashMap<>();

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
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
            req.path = URLDecoder.decode(ex.getRequestURI().toString(), "UTF-8").replaceAll("/+", "/").replaceFirst("^/", "");
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, req);
            } else if (type != null && type.toLowerCase().startsWith("application/json")) {
                parseEncryptedJson(body, req.p);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.p);
            }
            byte[] file;
            synchronized (this) {
                file = files.get(req.path);
            }
            if (file == null && "GET".equals(ex.getRequestMethod())) file = staticFile(req.path);
            if (file != null) {
                String mime = URLConnection.guessContentTypeFromName(req.path);
                send(ex, file, mime == null ? "application/octet-stream" : mime);
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = handle(req);
            }
            send(ex, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, GSON.toJson(reply("20000", "系统错误")).getBytes(StandardCharsets.UTF_8),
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

    /** The key both sides share: the app's IConfig.SING_KEY. */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /** The older request path's body (BaseHandler + EncryptUtils): a JSON object of fields, AES/ECB/PKCS5Padding under the MD5 of the
     *  sign key, in Base64 (a body that doesn't decrypt is answered 20000). */
    private static void parseEncryptedJson(byte[] body, Map<String, String> into) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(SIGN_KEY.getBytes(StandardCharsets.UTF_8)), "AES"));
            byte[] json = cipher.doFinal(Base64.getDecoder().decode(new String(body, StandardCharsets.ISO_8859_1).trim()));
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(json, StandardCharsets.UTF_8))
                    .getAsJsonObject().entrySet()) {
                into.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** multipart/form-data: the app uploads file parts only (UpLoaderParam with Filedata), each to the files. */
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
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attr(head, "name");
            req.files.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            req.fileNames.put(name, attr(head, "filename"));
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

    // ---------------------------------------------------------------- replies and state helpers

    /** A refused request: answered as {"code": code, "message": message}. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static JsonObject ok() {
        return reply(OK, "操作成功");
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** Refuses with "check failed" unless the condition holds. */
    static void check(boolean condition, String message) {
        if (!condition) throw new Fail("10003", message);
    }

    static String need(Req r, String key) {
        String v = r.get(key);
        if (v == null) throw new Fail("100011", "参数为空: " + key);
        return v;
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** A copy of the named fields of o that are present. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean is(JsonObject o, String key, String value) {
        return value.equals(s(o, key));
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Money as the beans show it: always with two decimals (order prices are read only with a "."). */
    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A whole amount without decimals ("500"), else with two. */
    static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : money(v);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    /** The user's rows of the table, newest first (tables grow at the end). */
    List<JsonObject> mine(String table, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) if (is(o, "customerId", uid)) list.add(0, o);
        return list;
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (value != null && is(o, key, value)) return o;
        return null;
    }

    JsonObject get(String table, String id, String what) {
        JsonObject o = find(table, "id", id);
        if (o == null) throw new Fail("10003", what + "不存在");
        return o;
    }

    /** A new id from the state's counter. */
    String nextId() {
        int n = db.get("seq").getAsInt() + 1;
        db.addProperty("seq", n);
        return String.valueOf(n);
    }

    /** Adds the row with a new id at the end of the table and returns it. */
    JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId());
        db.getAsJsonArray(table).add(row);
        return row;
    }

    /** The user a request names: customerId, else id, else userName (the app keeps no session). */
    JsonObject user(Req r) {
        JsonObject u = r.get("customerId") != null ? find("users", "id", r.get("customerId"))
                : r.get("id") != null ? find("users", "id", r.get("id"))
                : find("users", "userName", r.get("userName"));
        if (u == null) throw new Fail("10003", "用户不存在");
        return u;
    }

    /** One page (1-based) of the list, as asked by pageNumberKey/pageSize (the paging screens send both). */
    static List<JsonObject> page(List<JsonObject> all, Req r, String pageNumberKey) {
        int n = Integer.parseInt(need(r, pageNumberKey)), size = Integer.parseInt(need(r, "pageSize"));
        return all.subList(Math.min(all.size(), (n - 1) * size), Math.min(all.size(), n * size));
    }

    static JsonArray array(List<JsonObject> list, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(keys.length == 0 ? o : pick(o, keys));
        return a;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    int setting(String key) {
        return db.getAsJsonObject("settings").get(key).getAsInt();
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject handle(Req r) {
        try {
            expireOrders();
            switch (r.path) {
                case "interface/version/channelClient": return ok(db.getAsJsonObject("version").deepCopy());
                case "component/uploads/uploadify": return upload(r);
                case "interface/sendValidateCode": return sendValidateCode(r);
                case "interface/register/doRegister": return register(r);
                case "interface/login": return login(r);
                case "interface/ucenter/findVerifyPassword": return findVerifyPassword(r);
                case "interface/ucenter/findPassword": return findPassword(r);
                case "interface/ucenter/modifyPassword": return modifyPassword(r);
                case "interface/ucenter/findUser": return ok(profile(user(r)));
                case "interface/ucenter/saveHeadImg": return saveHeadImg(r);
                case "interface/ucenter/identityMessage": return ok(pick(user(r), "name", "idCardNo", "idCardImg",
                        "driverLicenseImg", "identityApprove", "auditStatus"));
                case "interface/ucenter/updateIdentityMessage": return updateIdentity(r);
                case "interface/home/gpsCity": return gpsCity(r);
                case "interface/home/city": return ok(wrap(array(rows("cities"), "id", "cityName")));
                case "interface/canRentCarList": return canRentCarList(r);
                case "interface/openPark": return openPark(r);
                case "interface/parkCategory": return parkCategory(r);
                case "interface/orderNew/createNewOrder": return createNewOrder(r);
                case "interface/orderNew/submitNewOrder":
                case "interface/weekorder/submitWeekOrder":
                case "interface/flyOrder/submitFlyOrder": return submitOrder(r);
                case "interface/order/orderList": return orderList(r);
                case "interface/order/orderCancel": return orderCancel(r);
                case "interface/lock": return lock(r);
                case "interface/orderCar": return orderCar(r);
                case "interface/carRental/findPark": return findPark(r);
                case "interface/payment": return payment(r);
                case "interface/payBalance": return payBalance(r);
                case "interface/coupon/couponList": return couponList(r);
                case "interface/coupon/couponAdd": return couponAdd(r);
                case "interface/invoice/invoiceSurplus": return invoiceSurplus(r);
                case "interface/invoice/invoiceAdd": return invoiceAdd(r);
                case "interface/invoice/invoiceList": return invoiceList(r);
                case "interface/ucenter/morePayRecords": return pageOfMine(r, "records", "amount", "createDate", "payMode", "type");
                case "interface/ucenter/message": return pageOfMine(r, "messages", "id", "content", "sendDate", "state");
                case "interface/ucenter/doMessage": return doMessage(r);
                default: return reply("10002", "非法请求: " + r.path);
            }
        } catch (Fail f) {
            return reply(f.code, f.getMessage());
        }
    }

    static JsonObject wrap(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private JsonObject upload(Req r) {
        String path = "upload/" + nextId() + "_" + r.fileNames.get("Filedata").replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, r.files.get("Filedata"));
        return ok(obj("relativePath", path));
    }

    // ---------------------------------------------------------------- accounts

    /** Issues a 6-digit code for the phone and purpose (type "1" register, "2" find password); it goes to the phone, not into the reply. */
    private JsonObject sendValidateCode(Req r) {
        String phone = need(r, "phone"), type = need(r, "type");
        boolean known = find("users", "userName", phone) != null;
        check(!"1".equals(type) || !known, "该手机号已注册");
        check(!"2".equals(type) || known, "该手机号未注册");
        String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        db.getAsJsonObject("validateCodes").addProperty(phone + "/" + type, code);
        return ok();
    }

    /** Checks and uses up the code issued for the phone and purpose (issued only to an unknown phone for "1", a known one for "2"). */
    private void useCode(String phone, String type, String code) {
        JsonObject codes = db.getAsJsonObject("validateCodes");
        check(code != null && code.equals(s(codes, phone + "/" + type)), "验证码错误");
        codes.remove(phone + "/" + type);
    }

    private JsonObject register(Req r) {
        String phone = need(r, "userName"), password = need(r, "password");
        useCode(phone, "1", r.get("zipCode"));
        JsonObject u = insert("users", obj("userName", phone, "mobile", phone, "password", password,
                "nickName", r.get("nickName", phone), "imgPath", "", "integrate", "0", "remainMoney", "0",
                "name", "", "idCardNo", "", "idCardImg", "", "driverLicenseImg", "", "identityApprove", "0",
                "auditStatus", "0", "isEnterprise", "0", "enterpriseName", ""));
        u.addProperty("invitationCode", "SV" + s(u, "id"));
        if (r.get("recommendCode") != null) u.addProperty("recommendCode", r.get("recommendCode"));
        insert("messages", obj("customerId", s(u, "id"), "content", "欢迎使用分时租车，祝您用车愉快！",
                "sendDate", now(), "state", "1"));
        return ok(profile(u));
    }

    private JsonObject login(Req r) {
        // the older request path (TestActivity) names the phone "username"
        JsonObject u = find("users", "userName", need(r, r.get("userName") == null ? "username" : "userName"));
        check(u != null && is(u, "password", need(r, "password")), "用户名或密码错误");
        return ok(profile(u));
    }

    private JsonObject findVerifyPassword(Req r) {
        useCode(need(r, "userName"), "2", r.get("zipCode"));
        return ok();
    }

    /** The new password of the user named by the phone (sent once its code has passed findVerifyPassword). */
    private JsonObject findPassword(Req r) {
        user(r).addProperty("password", need(r, "password"));
        return ok();
    }

    private JsonObject modifyPassword(Req r) {
        JsonObject u = user(r);
        check(is(u, "password", need(r, "password")), "原密码错误");
        u.addProperty("password", need(r, "newPassword"));
        return ok();
    }

    private JsonObject saveHeadImg(Req r) {
        user(r).addProperty("imgPath", need(r, "headImgPath"));
        return ok();
    }

    /** A new submission keeps what the request leaves out and stands at "3" (pending). */
    private JsonObject updateIdentity(Req r) {
        JsonObject u = user(r);
        u.addProperty("name", need(r, "name"));
        u.addProperty("idCardNo", need(r, "idCardNo"));
        for (String k : new String[]{"driverLicenseImg", "idCardImg"}) if (r.get(k) != null) u.addProperty(k, r.get(k));
        u.addProperty("identityApprove", "3");
        u.addProperty("auditStatus", "3");
        return ok();
    }

    /** The user as LoginedBean / MemberUserInfoBean read it, with counts and totals from the state. */
    private JsonObject profile(JsonObject u) {
        String id = s(u, "id");
        JsonObject p = pick(u, "id", "userName", "nickName", "invitationCode", "imgPath", "integrate", "mobile",
                "identityApprove", "auditStatus");
        p.addProperty("remainMoney", amount(d(u, "remainMoney")));
        p.addProperty("couponsize", String.valueOf(usableCoupons(id, null).size()));
        int unread = 0;
        for (JsonObject m : rows("messages")) if (is(m, "customerId", id) && is(m, "state", "1")) unread++;
        p.addProperty("messsize", String.valueOf(unread));
        double hours = 0, km = 0;
        for (JsonObject o : rows("orders")) {
            if (is(o, "customerId", id) && s(o, "returnDate") != null) {
                hours += (d(o, "returnDate") - d(o, "startAccountingDate")) / 3600000;
                km += d(o, "mileage");
            }
        }
        // totals of the finished rentals: hours, and fuel (L) and emissions (kg) saved over their mileage
        p.addProperty("totalRentHours", String.format(Locale.US, "%.1f", hours));
        p.addProperty("fuel", String.format(Locale.US, "%.1f", km * 0.08));
        p.addProperty("emissions", String.format(Locale.US, "%.1f", km * 0.2));
        return p;
    }

    // ---------------------------------------------------------------- map and booking

    private JsonObject gpsCity(Req r) {
        double lat = Double.parseDouble(need(r, "lat")), lng = Double.parseDouble(need(r, "lng"));
        JsonObject nearest = null;
        for (JsonObject c : rows("cities")) {
            if (nearest == null || distance(lat, lng, d(c, "lat"), d(c, "lng"))
                    < distance(lat, lng, d(nearest, "lat"), d(nearest, "lng"))) nearest = c;
        }
        return ok(pick(nearest, "id", "cityName"));
    }

    static boolean free(JsonObject car) {
        return car.get("orderId") == null;
    }

    /** The free time-share cars (those not kept at a park) of the city, at their category's price. */
    private JsonObject canRentCarList(Req r) {
        String cityId = need(r, "cityId");
        JsonArray list = new JsonArray();
        for (JsonObject car : rows("cars")) {
            if (is(car, "cityId", cityId) && !car.has("parkId") && free(car)) {
                JsonObject o = pick(car, "id", "latitude", "longitude", "isOpenEvent");
                o.addProperty("price", s(get("categories", s(car, "categoryId"), "车型"), "price"));
                list.add(o);
            }
        }
        return ok(wrap(list));
    }

    private JsonObject openPark(Req r) {
        String cityId = need(r, "cityId"), orderType = need(r, "orderType");
        JsonArray list = new JsonArray();
        for (JsonObject p : rows("parks")) {
            if (is(p, "cityId", cityId) && is(p, "orderType", orderType)) {
                list.add(pick(p, "id", "parkName", "detailLocation", "parkLatitude", "parkLongitude", "type"));
            }
        }
        return ok(list);
    }

    /** The user's distance (lat/lon, which the app always sends) from the point, and delivery ("1") within the seed's
     *  sendCarRange of the user. */
    private void addDistance(JsonObject into, Req r, JsonObject point, String latKey, String lonKey) {
        double m = distance(Double.parseDouble(need(r, "lat")), Double.parseDouble(need(r, "lon")), d(point, latKey), d(point, lonKey));
        into.addProperty("distance", String.valueOf(Math.round(m)));
        into.addProperty("sendCarService", m <= setting("sendCarRange") ? "1" : "0");
    }

    /** The categories that have a free car at the park, with the user's distance (lat/lon) from the park. */
    private JsonObject parkCategory(Req r) {
        JsonObject park = get("parks", need(r, "parkId"), "站点");
        JsonObject u = user(r);
        JsonObject data = pick(u, "isEnterprise", "enterpriseName");
        addDistance(data, r, park, "parkLatitude", "parkLongitude");
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject car : rows("cars")) {
            String categoryId = s(car, "categoryId");
            if (is(car, "parkId", s(park, "id")) && free(car) && !seen.contains(categoryId)) {
                seen.add(categoryId);
                list.add(get("categories", categoryId, "车型").deepCopy());
            }
        }
        data.add("list", list);
        return ok(data);
    }

    /** The quote for a free car: its category, battery, range, price and options, and its distance from lat/lon. */
    private JsonObject createNewOrder(Req r) {
        JsonObject u = user(r);
        JsonObject car = get("cars", need(r, "goodsId"), "车辆");
        check(free(car), "该车辆已被预订");
        JsonObject c = get("categories", s(car, "categoryId"), "车型");
        JsonObject q = pick(c, "categoryName", "price", "introduction", "sendCarPrice", "nondeductiblePrice",
                "driverInsurancePrice");
        q.addProperty("categoryImg", s(c, "image"));
        q.add("isEnterprise", u.get("isEnterprise"));
        q.add("enterpriseName", u.get("enterpriseName"));
        for (String k : new String[]{"carAddress", "carNum", "dianliang", "isOpenEvent", "eventName"}) q.add(k, car.get(k));
        q.addProperty("xuhang", String.valueOf(Math.round(d(c, "batteryLife") * d(car, "dianliang") / 100)));
        addDistance(q, r, car, "latitude", "longitude");
        return ok(q);
    }

    static boolean open(JsonObject order) {
        String status = s(order, "orderStatus");
        return "0".equals(status) || "10".equals(status) || "20".equals(status) || "30".equals(status);
    }

    /**
     * submitNewOrder books the car goodsId; submitWeekOrder / submitFlyOrder book a free car of category goodsId at
     * parkId. The order waits for pickup (status 0) until its deadline: pickupMinutes from now, and for a reserved
     * order not before reserveDate + pickupMinutes.
     */
    private JsonObject submitOrder(Req r) {
        JsonObject u = user(r);
        String uid = s(u, "id");
        for (JsonObject o : rows("orders")) check(!(is(o, "customerId", uid) && open(o)), "您有未完成的订单");
        String kind = r.path.contains("weekorder") ? "2" : r.path.contains("flyOrder") ? "1" : "0";
        JsonObject car = null;
        if (kind.equals("0")) {
            car = get("cars", need(r, "goodsId"), "车辆");
            check(free(car), "该车辆已被预订");
        } else {
            String parkId = need(r, "parkId"), categoryId = need(r, "goodsId");
            for (JsonObject c : rows("cars")) if (car == null && is(c, "parkId", parkId) && is(c, "categoryId", categoryId) && free(c)) car = c;
            check(car != null, "该车型暂无可用车辆");
        }
        JsonObject c = get("categories", s(car, "categoryId"), "车型");
        long pickup = setting("pickupMinutes") * 60000L, deadline = System.currentTimeMillis() + pickup;
        if (r.get("reserveDate") != null) {
            try {
                deadline = Math.max(deadline, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(r.get("reserveDate")).getTime() + pickup);
            } catch (ParseException e) {
                throw new Fail("10001", "预定时间格式错误");
            }
        }
        boolean send = "1".equals(r.get("sendCarService"));
        JsonObject o = obj("customerId", uid, "orderStatus", "0", "reserveOrder", kind, "carId", s(car, "id"),
                "goodsId", r.get("goodsId"), "carNum", s(car, "carNum"), "carPwd", s(car, "carPwd"),
                "carCategoryName", s(c, "categoryName"), "categoryImg", s(c, "image"), "goodsPrice", s(c, "price"),
                "rentParkId", s(car, "parkId"), "rentParkAddress", s(car, "carAddress"), "createDate", now(),
                "deadline", String.valueOf(deadline), "orderPrice", "0.00", "nickName", s(u, "nickName"), "mobile", s(u, "mobile"),
                "nondeductible", "1", "nondeductiblePrice", s(c, "nondeductiblePrice"),
                "driverInsurance", "1".equals(r.get("driverInsurance")) ? "1" : "0", "driverInsurancePrice", s(c, "driverInsurancePrice"),
                "sendCarService", send ? "1" : "0", "sendCarPrice", send ? s(c, "sendCarPrice") : "0",
                "isEnterprise", r.get("isEnterprise", "0"), "isOpenEvent", r.get("isOpenEvent", "0"),
                "weekType", r.get("weekType"), "weekPrice", !kind.equals("2") ? null : "1".equals(r.get("weekType")) ? s(c, "weekPrice5") : s(c, "weekPrice"),
                "reserveDate", r.get("reserveDate"), "planDate", r.get("planDate"), "planNo", r.get("flightNo"),
                "leaveOrArrive", r.get("leaveOrArrive"));
        o.add("priceLog", new JsonArray());
        insert("orders", o);
        o.addProperty("sn", "SV" + s(o, "id"));
        car.addProperty("orderId", s(o, "id"));
        return ok(obj("orderId", s(o, "id")));
    }

    /** Orders waiting for pickup past their deadline are cancelled and their cars freed. */
    private void expireOrders() {
        for (JsonObject o : rows("orders")) {
            if (is(o, "orderStatus", "0") && d(o, "deadline") < System.currentTimeMillis()) release(o, "40");
        }
    }

    /** Ends the order with the status and frees its car. */
    private void release(JsonObject o, String status) {
        o.addProperty("orderStatus", status);
        JsonObject car = find("cars", "id", s(o, "carId"));
        if (car != null) car.remove("orderId");
    }

    // ---------------------------------------------------------------- orders

    /** The user's order, else refused. */
    private JsonObject order(Req r) {
        JsonObject o = find("orders", "id", need(r, "orderId"));
        check(o != null && (r.get("customerId") == null || is(o, "customerId", r.get("customerId"))), "订单不存在");
        return o;
    }

    /** The order as OrderBean reads it: a waiting order with its countdown, a running one priced up to now. */
    private JsonObject view(JsonObject stored) {
        JsonObject o = stored.deepCopy();
        if (is(o, "orderStatus", "0")) {
            o.addProperty("countdown", String.valueOf(Math.max(0, (long) d(o, "deadline") - System.currentTimeMillis())));
        } else if (is(o, "orderStatus", "10")) {
            bill(o, System.currentTimeMillis());
        }
        return o;
    }

    /** orderId: that order as list[0]; orderStatus "1": the open orders, "2": the ended ones; paged when pageNumber is sent. */
    private JsonObject orderList(Req r) {
        String uid = need(r, "customerId");
        List<JsonObject> list = new ArrayList<>();
        if (r.get("orderId") != null) {
            list.add(order(r));
        } else {
            for (JsonObject o : mine("orders", uid)) {
                if (r.get("orderStatus") == null || "1".equals(r.get("orderStatus")) == open(o)) list.add(o);
            }
            if (r.get("pageNumber") != null) list = page(list, r, "pageNumber");
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(view(o));
        JsonObject data = obj("pageNumber", r.get("pageNumber", "1"), "pageSize", r.get("pageSize", "10"));
        data.add("list", a);
        return ok(data);
    }

    private JsonObject orderCancel(Req r) {
        JsonObject o = order(r);
        check(is(o, "orderStatus", "0"), "该订单不能取消");
        release(o, "40");
        return ok();
    }

    /** type 1 opens the car (a waiting order starts: status 10), 2 locks it, 3 returns it (status 30, billed), 4 finds it. */
    private JsonObject lock(Req r) {
        JsonObject o = order(r);
        String type = need(r, "type"), status = s(o, "orderStatus");
        boolean running = "10".equals(status);
        check(running || "0".equals(status) && !"3".equals(type) && !"2".equals(type),
                "0".equals(status) ? "您还没有取车，请先开锁取车" : "该订单不能操作车辆");
        JsonObject car = get("cars", s(o, "carId"), "车辆");
        switch (type) {
            case "1":
                if (!running) {
                    o.addProperty("orderStatus", "10");
                    o.addProperty("startAccountingDate", now());
                }
                return reply(OK, "已开车门");
            case "2": return reply(OK, "已锁车");
            case "4": return reply(OK, "寻车成功");
            case "3":
                long end = System.currentTimeMillis();
                if (r.get("lat") != null && r.get("lon") != null) {
                    double lat = Double.parseDouble(r.get("lat")), lon = Double.parseDouble(r.get("lon"));
                    check(inReturnArea(s(car, "cityId"), lat, lon), "请在还车区域内还车");
                    o.addProperty("mileage", String.format(Locale.US, "%.1f",
                            distance(d(car, "latitude"), d(car, "longitude"), lat, lon) / 1000));
                    if (!car.has("parkId")) {
                        car.addProperty("latitude", String.valueOf(lat));
                        car.addProperty("longitude", String.valueOf(lon));
                    }
                }
                bill(o, end);
                o.addProperty("returnDate", String.valueOf(end));
                release(o, "30");
                return reply(OK, "还车成功");
            default: throw new Fail("10001", "参数错误: type");
        }
    }

    /** Prices the rental from its start to end: rent by the 30 minutes (weekly orders by the week), the insurance
     *  and the chosen driver insurance per started 24 hours, delivery once; one price log row each. */
    private void bill(JsonObject o, long end) {
        long start = Long.parseLong(s(o, "startAccountingDate"));
        long minutes = Math.max(1, (end - start + 59999) / 60000), days = (minutes + 1439) / 1440;
        double rent;
        String how;
        if (is(o, "reserveOrder", "2")) {
            long weeks = (days + 6) / 7;
            rent = weeks * d(o, "weekPrice");
            how = weeks + "×¥" + s(o, "weekPrice") + "/周";
        } else {
            long units = (minutes + 29) / 30;
            rent = units * d(o, "goodsPrice");
            how = units + "×¥" + s(o, "goodsPrice") + "/30分钟";
        }
        JsonArray log = new JsonArray();
        log.add(obj("type", "1", "typeText", "租车费用", "startDate", String.valueOf(start), "endDate", String.valueOf(end),
                "price", money(rent), "log", how));
        double total = rent + option(log, "7", "保险", days, s(o, "nondeductiblePrice"), "/24小时");
        if (is(o, "driverInsurance", "1")) total += option(log, "8", "司乘险", days, s(o, "driverInsurancePrice"), "/24小时");
        if (is(o, "sendCarService", "1")) total += option(log, "10", "送车服务", 1, s(o, "sendCarPrice"), "/次");
        o.add("priceLog", log);
        o.addProperty("orderPrice", money(total));
        o.addProperty("orderTime", "用车" + (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟");
    }

    private static double option(JsonArray log, String type, String text, long times, String price, String unit) {
        double v = times * Double.parseDouble(price);
        log.add(obj("type", type, "typeText", text, "price", money(v), "log", times + "×¥" + price + unit));
        return v;
    }

    /** Inside a circle (type 1, radius in metres) or polygon (type 2, carRangelist) return area of the city. */
    private boolean inReturnArea(String cityId, double lat, double lon) {
        for (JsonObject a : rows("returnAreas")) {
            if (!is(a, "cityId", cityId)) continue;
            if (a.get("type").getAsInt() == 1) {
                if (distance(d(a, "parkLatitude"), d(a, "parkLongitude"), lat, lon) <= d(a, "radius")) return true;
            } else {
                List<JsonObject> p = new ArrayList<>();
                for (JsonElement e : a.getAsJsonArray("carRangelist")) p.add(e.getAsJsonObject());
                boolean in = false;
                for (int i = 0, j = p.size() - 1; i < p.size(); j = i++) {
                    double yi = d(p.get(i), "latitude"), xi = d(p.get(i), "longitude");
                    double yj = d(p.get(j), "latitude"), xj = d(p.get(j), "longitude");
                    if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
                }
                if (in) return true;
            }
        }
        return false;
    }

    private JsonObject orderCar(Req r) {
        JsonObject car = get("cars", s(order(r), "carId"), "车辆");
        return ok(obj("lat", s(car, "latitude"), "lon", s(car, "longitude")));
    }

    private JsonObject findPark(Req r) {
        String cityId = need(r, "parkCityId");
        JsonArray list = new JsonArray();
        for (JsonObject a : rows("returnAreas")) {
            if (is(a, "cityId", cityId)) list.add(pick(a, "parkLatitude", "parkLongitude", "radius", "type", "carRangelist"));
        }
        JsonObject o = ok();
        o.add("parkLocations", list);
        return o;
    }

    // ---------------------------------------------------------------- payment

    /**
     * paymentType "0" (wallet) pays at once when the balance covers the price less the coupon; "1" (WeChat) and "2"
     * (UnionPay) answer the fields those SDKs take and leave the order unpaid.
     */
    private JsonObject payment(Req r) {
        JsonObject o = order(r);
        check(is(o, "orderStatus", "20") || is(o, "orderStatus", "30"), "该订单不是待支付状态");
        JsonObject u = get("users", s(o, "customerId"), "用户");
        double price = d(o, "orderPrice");
        String type = need(r, "paymentType");
        if (!type.equals("0")) return prepay(type.equals("1") ? "wx" : "union", u, o, price);
        JsonObject coupon = null;
        if (r.get("couponId") != null) {
            for (JsonObject c : usableCoupons(s(u, "id"), o)) if (is(c, "id", r.get("couponId"))) coupon = c;
            check(coupon != null, "该优惠券不可用");
        }
        double off = coupon == null ? 0 : Math.min(price, d(coupon, "money")), pay = price - off;
        check(d(u, "remainMoney") >= pay, "余额不足，请充值或选择其他支付方式");
        u.addProperty("remainMoney", amount(d(u, "remainMoney") - pay));
        if (coupon != null) {
            coupon.addProperty("used", "1");
            o.addProperty("couponId", s(coupon, "id"));
        }
        o.addProperty("orderStatus", "50");
        o.addProperty("actualPayments", money(pay));
        o.addProperty("paymentDate", now());
        insert("records", obj("customerId", s(u, "id"), "amount", money(pay), "createDate", now(), "payMode", "钱包",
                "type", "2", "orderId", s(o, "id")));
        return ok(obj("amount", money(pay), "orderId", s(o, "id"), "orderSn", s(o, "sn")));
    }

    /** A wallet top-up of orderPrice (digits only, the screen checks): paymentType "2" WeChat, "3" UnionPay (the wallet
     *  offers no other); the balance waits for the payment. */
    private JsonObject payBalance(Req r) {
        double amount = Double.parseDouble(need(r, "orderPrice"));
        check(amount > 0, "充值金额错误");
        return prepay(need(r, "paymentType").equals("2") ? "wx" : "union", user(r), null, amount);
    }

    /** Records a pending payment (for the order, or a top-up) and answers what the channel's SDK takes. */
    private JsonObject prepay(String channel, JsonObject u, JsonObject order, double amount) {
        JsonObject p = insert("payments", obj("customerId", s(u, "id"), "orderId", order == null ? null : s(order, "id"),
                "amount", money(amount), "channel", channel, "state", "0", "createDate", now()));
        String id = s(p, "id"), stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        JsonObject data = obj("amount", money(amount), "orderId", s(p, "orderId"), "orderSn", "P" + stamp + id);
        if (channel.equals("wx")) {
            JsonObject settings = db.getAsJsonObject("settings");
            // The prepayid is built here from the time stamp and the payment id, whereas WeChat
            // Pay issues a prepay id through its unified order call.
            String[] kv = {"appid", s(settings, "wxAppId"), "noncestr", Long.toHexString(new Random().nextLong()),
                    "package", "Sign=WXPay", "partnerid", s(settings, "wxPartnerId"), "prepayid", "wx" + stamp + id,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000)};
            StringBuilder signed = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                data.addProperty(kv[i], kv[i + 1]);
                signed.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(kv[i + 1]);
            }
            // The sign is the uppercase MD5 of the joined fields alone, unlike WeChat Pay's app
            // signing, which appends the merchant's API key as &key= before hashing.
            data.addProperty("sign", md5(signed.toString()));
        } else if (channel.equals("union")) {
            // The tn is built from the time stamp and the payment id, whereas UnionPay issues the
            // trade number from its own backend.
            data.addProperty("tn", stamp + id);
        }
        p.addProperty("sn", s(data, "orderSn"));
        return ok(data);
    }

    static String md5(String text) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- coupons, invoices, records, messages

    /** The user's unused coupons that have not expired; for an order, those of its kind ("0" time-share, else the others). */
    private List<JsonObject> usableCoupons(String uid, JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("coupons")) {
            if (is(c, "customerId", uid) && is(c, "used", "0") && d(c, "endDate") > System.currentTimeMillis()
                    && (order == null || is(order, "reserveOrder", "0") == is(c, "type", "0"))) list.add(c);
        }
        return list;
    }

    private JsonObject couponList(Req r) {
        String uid = s(user(r), "id");
        List<JsonObject> list;
        if (r.get("orderId") != null) {
            list = usableCoupons(uid, order(r));
        } else {
            list = new ArrayList<>();
            for (JsonObject c : mine("coupons", uid)) if (is(c, "used", "0")) list.add(c);
            list = page(list, r, "pageNumber");
        }
        JsonArray a = new JsonArray();
        for (JsonObject c : list) {
            JsonObject o = pick(c, "id", "money", "endDate", "type", "fromEnum", "remark");
            o.addProperty("expires", d(c, "endDate") > System.currentTimeMillis() ? "0" : "1");
            a.add(o);
        }
        JsonObject data = obj("pageNumber", r.get("pageNumber", "1"));
        data.add("list", a);
        return ok(data);
    }

    /** Redeems a seeded code, once. */
    private JsonObject couponAdd(Req r) {
        JsonObject u = user(r);
        JsonObject code = find("couponCodes", "code", need(r, "code").trim());
        check(code != null, "优惠码无效");
        check(!code.has("usedBy"), "该优惠码已被使用");
        code.addProperty("usedBy", s(u, "id"));
        long end = System.currentTimeMillis() + code.get("days").getAsLong() * 86400000L;
        insert("coupons", obj("customerId", s(u, "id"), "money", s(code, "money"), "endDate", String.valueOf(end),
                "type", s(code, "type"), "fromEnum", s(code, "fromEnum"), "remark", s(code, "remark"), "used", "0"));
        return ok();
    }

    /** What the user's paid orders leave to invoice, in whole yuan. */
    private int surplus(String uid) {
        double sum = 0;
        for (JsonObject o : rows("orders")) if (is(o, "customerId", uid) && is(o, "orderStatus", "50")) sum += d(o, "actualPayments");
        for (JsonObject i : rows("invoices")) if (is(i, "customerId", uid)) sum -= d(i, "money");
        return (int) Math.floor(sum);
    }

    private JsonObject invoiceSurplus(Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("surplus", surplus(s(user(r), "id")));
        return ok(data);
    }

    private JsonObject invoiceAdd(Req r) {
        String uid = s(user(r), "id");
        double money = Double.parseDouble(need(r, "money")); // a number field
        check(money > 0 && money <= surplus(uid), "开票金额超出可开金额");
        insert("invoices", obj("customerId", uid, "money", amount(money), "inname", need(r, "inname"), "isopen", "0",
                "address", need(r, "address"), "mobile", need(r, "mobile"), "postalCode", need(r, "postalCode"),
                "contacts", need(r, "contacts"), "createDate", now()));
        return ok();
    }

    private JsonObject invoiceList(Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("pageNumber", Integer.parseInt(need(r, "pageNumber")));
        data.addProperty("pageSize", Integer.parseInt(need(r, "pageSize")));
        data.add("list", array(page(mine("invoices", s(user(r), "id")), r, "pageNumber"), "money", "inname", "isopen", "address", "mobile", "postalCode", "contacts"));
        return ok(data);
    }

    /** A page (pageNub) of the user's wallet records (the wallet asks for all of them, type "0") or messages, newest first. */
    private JsonObject pageOfMine(Req r, String table, String... keys) {
        JsonObject data = obj("pageNub", need(r, "pageNub"), "pageSize", need(r, "pageSize"));
        data.add("list", array(page(mine(table, s(user(r), "id")), r, "pageNub"), keys));
        return ok(data);
    }

    /** type "0" marks the message read ("2"), "1" deletes it. */
    private JsonObject doMessage(Req r) {
        JsonObject m = get("messages", need(r, "messageId"), "消息");
        if (need(r, "type").equals("1")) db.getAsJsonArray("messages").remove(m);
        else m.addProperty("state", "2");
        return ok();
    }
}
