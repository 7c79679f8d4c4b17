// Stand-in for the app's backend (every YJWLApi endpoint) and for the object storage (OSS) the app
// uploads pictures to. A JDK HttpServer on 127.0.0.1 with in-memory state loaded from a seed JSON
// file (see stubs/backend/seed.json). Run: BackendServer [port] [seed].
package yjsj.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static yjsj.stub.Json.*;

public class BackendServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    private static final List<String> FLOW = Arrays.asList("RECEIVED", "PICKUP", "DELIVERING", "ARRIVE", "FINISH");
    private static final List<String> EXTRA_NAMES = Arrays.asList("高速费", "停车费", "装卸费", "搬运费", "其他费");
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)([dhm])(?: (\\d{2}:\\d{2}(?::\\d{2})?))?");

    interface Handler {
        Object handle(Call c) throws Fail;
    }

    static final class Fail extends Exception {
        final String code;

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class Call {
        JsonObject body;
        String token;
        JsonObject user;
        Map<String, String> query;
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject db;
    private final JsonObject cfg;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private final Map<String, JsonObject> credentials = new HashMap<>();
    private final Map<String, JsonObject> tickets = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    private long nextId = 1000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        BackendServer server = start(port, seed);
        System.out.println("Backend stand-in on " + server.baseUrl() + " (seed " + seed + ", SMS outbox GET "
                + server.baseUrl() + "/stub/sms)");
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the state of the seed file. */
    public static BackendServer start(int port, Path seed) throws IOException {
        return new BackendServer(port, obj(Json.parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))));
    }

    private BackendServer(int port, JsonObject seed) throws IOException {
        db = seed;
        resolveDates(db);
        cfg = obj(db, "config") != null ? obj(db, "config") : new JsonObject();
        for (String list : new String[]{"users", "orders", "waybills", "messages", "feedback", "complaints"}) arr(db, list);
        for (JsonElement e : arr(db, "users")) prepareUser(e.getAsJsonObject());
        for (JsonElement e : arr(db, "messages")) if (!has(e.getAsJsonObject(), "id")) e.getAsJsonObject().addProperty("id", nextId++);
        for (JsonElement e : arr(db, "orders")) prepareOrder(e.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        registerRoutes();
        http.start();
    }

    // ---------------------------------------------------------------- test API

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to the phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--)
            if (phone.equals(str(outbox.get(i), "phone"))) return str(outbox.get(i), "code");
        return null;
    }

    /** Every SMS sent so far: {phone, purpose, code, text, time}. */
    public synchronized List<JsonObject> outbox() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject m : outbox) copy.add(m.deepCopy());
        return copy;
    }

    /** A copy of the stored order, or null. */
    public synchronized JsonObject order(String orderNo) {
        JsonObject o = findOrder(orderNo);
        if (o != null) expire(o);
        return o == null ? null : o.deepCopy();
    }

    /** A copy of the stored user, or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of the whole state (config, users, orders, waybills, messages, feedback, complaints). */
    public synchronized JsonObject state() {
        return db.deepCopy();
    }

    /** The stored bytes of an uploaded object, or null. */
    public synchronized byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Moves the server's clock forward (code, token and order expiry follow it). */
    public synchronized void advanceClock(Duration d) {
        clockOffset += d.toMillis();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceFirst("^[a-z]+://[^/]*", "");
            String path = urlDecode(raw.replace("+", "%2B")).replaceAll("/{2,}", "/").replaceAll("^/", "");
            String method = ex.getRequestMethod();
            int slash = path.indexOf('/');
            String first = slash < 0 ? path : path.substring(0, slash);
            if (slash > 0 && buckets().contains(first)) {
                oss(ex, method, first, path.substring(slash + 1));
                return;
            }
            String bound = "PUT".equals(method) ? signedBucket(ex, path) : null;
            if (bound != null) {
                oss(ex, method, bound, path);
                return;
            }
            if ("GET".equals(method)) {
                page(ex, path, query(ex.getRequestURI().getRawQuery()));
                return;
            }
            Route route = routes.get(path);
            if (route == null || !"POST".equals(method)) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                Call c = new Call();
                c.body = obj(Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                String token = ex.getRequestHeaders().getFirst("token");
                c.token = token == null ? "" : token.trim();
                c.query = query(ex.getRequestURI().getRawQuery());
                synchronized (this) {
                    if (route.auth) c.user = auth(c.token);
                    reply = envelope("0000", toJson(route.handler.handle(c)), "成功");
                }
            } catch (Fail f) {
                reply = envelope(f.code, JsonNull.INSTANCE, f.getMessage());
            } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
                reply = envelope("p0001", JsonNull.INSTANCE, "请求参数错误");
            }
            System.out.println("[api] " + path + " -> " + str(reply, "code"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject envelope(String code, JsonElement data, String desc) {
        return of("code", code, "data", data, "desc", desc, "daytime", now().format(STAMP));
    }

    private static JsonElement toJson(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        if (o instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) o) a.add(toJson(x));
            return a;
        }
        return GSON.toJsonTree(o);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            q.put(urlDecode(i < 0 ? part : part.substring(0, i)), i < 0 ? "" : urlDecode(part.substring(i + 1)));
        }
        return q;
    }

    private static String urlDecode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void post(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    // ---------------------------------------------------------------- clock, ids, helpers

    private LocalDateTime now() {
        return LocalDateTime.now().plus(Duration.ofMillis(clockOffset));
    }

    private long millis() {
        return System.currentTimeMillis() + clockOffset;
    }

    private String nowText() {
        return now().format(TIME);
    }

    private static LocalDateTime parseTime(String s) {
        if (s == null || s.length() < 10) return null;
        try {
            if (s.length() == 10) return LocalDate.parse(s).atStartOfDay();
            String t = s.replace('T', ' ');
            if (t.length() == 16) t += ":00";
            return LocalDateTime.parse(t.substring(0, 19), TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String digest(String alg, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String passwordHash(String password) {
        return "sha256:" + digest("SHA-256", ("yjsj-stub:" + password).getBytes(StandardCharsets.UTF_8));
    }

    private static void require(boolean ok, String code, String desc) throws Fail {
        if (!ok) throw new Fail(code, desc);
    }

    private static boolean mobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean goodPassword(String p) {
        return p != null && p.length() >= 8 && p.matches(".*[A-Za-z].*") && p.matches(".*\\d.*");
    }

    private static JsonElement nz(JsonObject o, String key) {
        return has(o, key) ? o.get(key).deepCopy() : JsonNull.INSTANCE;
    }

    private static JsonArray page(List<JsonObject> list, JsonObject body) {
        int size = (int) num(body, "size", 10);
        if (size <= 0) size = 10;
        int from = Math.max(0, (int) num(body, "page", 0)) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) a.add(list.get(i));
        return a;
    }

    /** Seed strings like "+1d 10:00", "-2d", "+3h" or "-30m" become times relative to the start. */
    private void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (isRelative(v)) en.setValue(new JsonPrimitive(relative(v.getAsString())));
                else resolveDates(v);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isRelative(a.get(i))) a.set(i, new JsonPrimitive(relative(a.get(i).getAsString())));
                else resolveDates(a.get(i));
            }
        }
    }

    private static boolean isRelative(JsonElement v) {
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && RELATIVE.matcher(v.getAsString()).matches();
    }

    private String relative(String s) {
        Matcher m = RELATIVE.matcher(s);
        m.matches();
        long n = Long.parseLong(m.group(1));
        LocalDateTime t = now().withNano(0);
        if ("d".equals(m.group(2))) {
            t = m.group(3) == null ? t.plusDays(n)
                    : now().toLocalDate().plusDays(n).atTime(LocalTime.parse(m.group(3).length() == 5 ? m.group(3) + ":00" : m.group(3)));
        } else {
            t = "h".equals(m.group(2)) ? t.plusHours(n) : t.plusMinutes(n);
        }
        return t.format(TIME);
    }

    // ---------------------------------------------------------------- users, sessions, SMS

    private void prepareUser(JsonObject u) {
        if (!has(u, "id")) u.addProperty("id", nextId++);
        else nextId = Math.max(nextId, u.get("id").getAsLong() + 1);
        if (has(u, "password")) {
            u.addProperty("passwordHash", passwordHash(str(u, "password")));
            u.remove("password");
        }
        if (obj(u, "wallet") == null) u.add("wallet", of("balance", 0));
        for (String list : new String[]{"cards", "finance", "rewardMsgs", "readMsgs"}) arr(u, list);
        if (obj(u, "docs") == null) u.add("docs", new JsonObject());
        for (JsonElement c : arr(u, "cards")) if (!has(c.getAsJsonObject(), "id")) c.getAsJsonObject().addProperty("id", nextId++);
        for (JsonElement f : arr(u, "finance")) if (!has(f.getAsJsonObject(), "id")) f.getAsJsonObject().addProperty("id", nextId++);
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement e : arr(db, "users")) if (phone != null && phone.equals(str(e.getAsJsonObject(), "phone"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject userById(long id) {
        for (JsonElement e : arr(db, "users")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private boolean locked(JsonObject u) {
        String s = str(u, "userStatus");
        return !s.isEmpty() && !"NORMAL".equals(s);
    }

    private JsonObject auth(String token) throws Fail {
        JsonObject s = token == null || token.isEmpty() ? null : sessions.get(token);
        if (s == null) throw new Fail("u0003", "登录信息失效，请重新登录");
        if (millis() > s.get("expires").getAsLong()) {
            sessions.remove(token);
            throw new Fail("u0005", "身份认证过期，请重新登录");
        }
        JsonObject u = userById(s.get("userId").getAsLong());
        if (u == null) throw new Fail("u0003", "登录信息失效，请重新登录");
        if (locked(u)) throw new Fail("u0008", "账号被锁，请联系客服解锁");
        return u;
    }

    private JsonObject logon(JsonObject u, JsonObject device) throws Fail {
        if (locked(u)) throw new Fail("u0008", "账号被锁，请联系客服解锁");
        String token = hex(16);
        sessions.put(token, of("userId", id(u), "expires", millis() + (long) (num(cfg, "tokenTtlHours", 720) * 3600_000L)));
        if (device != null) u.add("device", device);
        u.addProperty("lastLogon", nowText());
        JsonObject v = userView(u);
        v.addProperty("token", token);
        return v;
    }

    private void dropSessions(JsonObject u) {
        sessions.values().removeIf(s -> s.get("userId").getAsLong() == id(u));
    }

    private void sendCode(String phone, String purpose) throws Fail {
        require(mobile(phone), "u0009", "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        long ttl = (long) num(cfg, "smsTtlSeconds", 300);
        codes.put(phone + "|" + purpose, of("code", code, "expires", millis() + ttl * 1000, "tries", 0));
        String text = "【运单】您的验证码为" + code + "，" + (ttl / 60) + "分钟内有效，请勿泄露。";
        outbox.add(of("phone", phone, "purpose", purpose, "code", code, "text", text, "time", nowText()));
        System.out.println("[sms] to " + phone + " (" + purpose + "): " + code);
    }

    private void checkCode(String phone, String purpose, String code, String wrong, String expired) throws Fail {
        String key = phone + "|" + purpose;
        JsonObject c = codes.get(key);
        if (c == null || millis() > c.get("expires").getAsLong()) {
            codes.remove(key);
            throw new Fail(expired, "验证码已失效，请重新获取");
        }
        if (!str(c, "code").equals(code)) {
            int tries = c.get("tries").getAsInt() + 1;
            if (tries >= 5) codes.remove(key);
            else c.addProperty("tries", tries);
            throw new Fail(wrong, "验证码错误");
        }
        codes.remove(key);
    }

    private String privateBucket() {
        return has(cfg, "privateBucket") ? str(cfg, "privateBucket") : "demo-bucket";
    }

    private String publicBucket() {
        return has(cfg, "publicBucket") ? str(cfg, "publicBucket") : "demo-bucket-public";
    }

    private List<String> buckets() {
        return Arrays.asList(privateBucket(), publicBucket());
    }

    /** Seed URLs starting with "/" are served by this server. */
    private String abs(String u) {
        return u.startsWith("/") ? baseUrl() + u : u;
    }

    private String url(String bucket, String key) {
        return key == null || key.isEmpty() ? "" : baseUrl() + "/" + bucket + "/" + key;
    }

    private String doc(JsonObject u, String type) {
        return url(privateBucket(), str(obj(u, "docs"), type));
    }

    private boolean hasUserinfo(JsonObject u) {
        for (String k : new String[]{"nickname", "gender", "ageGroup", "industry"}) if (str(u, k).isEmpty()) return false;
        return true;
    }

    private List<JsonObject> ordersOf(JsonObject u, String... states) {
        List<String> wanted = Arrays.asList(states);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(db, "orders")) {
            JsonObject o = e.getAsJsonObject();
            expire(o);
            if (has(o, "driver") && o.get("driver").getAsLong() == id(u) && (wanted.isEmpty() || wanted.contains(str(o, "status")))) list.add(o);
        }
        return list;
    }

    private BigDecimal driverScore(JsonObject u) {
        int n = 0, sum = 0;
        for (JsonObject o : ordersOf(u)) {
            JsonObject c = obj(o, "userComment");
            if (c != null) {
                n++;
                sum += (int) num(c, "star", 5);
            }
        }
        if (n == 0) return has(u, "driverScore") ? dec(u, "driverScore") : new BigDecimal("100.0");
        return new BigDecimal(sum * 20).divide(new BigDecimal(n), 1, RoundingMode.HALF_UP);
    }

    private JsonElement roleView(JsonObject u, String role) {
        JsonObject r = obj(u, role);
        if (r == null) return JsonNull.INSTANCE;
        JsonObject v = r.deepCopy();
        boolean bike = "rider".equals(role);
        v.addProperty("HeadUrl", baseUrl() + "/" + privateBucket() + "/");
        v.addProperty("drivingLicenseImg", str(obj(u, "docs"), "DL_IMG1"));
        v.addProperty("vehicleImg", str(obj(u, "docs"), "CAR_IMG1"));
        if (bike) v.addProperty("type", "E_BIKE");
        if (!has(v, "owner") && obj(u, "citizen") != null) v.addProperty("owner", str(obj(u, "citizen"), "name"));
        int count = 0;
        for (JsonObject o : ordersOf(u, "FINISH", "DONE")) if ("E_BIKE".equals(str(o, "vehicleType")) == bike) count++;
        v.addProperty("count", count);
        if (!has(v, "score")) v.addProperty("score", driverScore(u).intValue());
        return v;
    }

    private JsonObject userView(JsonObject u) {
        return of("id", id(u), "token", "", "nickname", str(u, "nickname"), "phone", str(u, "phone"),
                "gender", nz(u, "gender"), "age", nz(u, "ageGroup"), "ageGroup", nz(u, "ageGroup"),
                "industry", str(u, "industry"), "company", str(u, "company"), "career", str(u, "career"),
                "mapId", "u" + id(u), "headShot", str(u, "headShot"), "driverScore", driverScore(u),
                "score", has(u, "score") ? dec(u, "score") : new BigDecimal("5.0"),
                "rider", roleView(u, "rider"), "driver", roleView(u, "driver"),
                "hasPassword", has(u, "passwordHash"), "hasUserinfo", hasUserinfo(u),
                "citizenStatus", has(u, "citizenStatus") ? str(u, "citizenStatus") : "UNDO", "citizen", nz(u, "citizen"),
                "userStatus", has(u, "userStatus") ? str(u, "userStatus") : "NORMAL",
                "fillFullInfo", !has(u, "fillFullInfo") || bool(u, "fillFullInfo"));
    }

    /** What a shipper shows of himself on an order. */
    private JsonObject publicUser(JsonObject u) {
        if (u == null) return null;
        return of("id", id(u), "nickname", str(u, "nickname"), "phone", str(u, "phone"), "headShot", str(u, "headShot"),
                "score", has(u, "score") ? dec(u, "score") : new BigDecimal("5.0"));
    }

    private void applyProfile(JsonObject u, JsonObject b) {
        for (String k : new String[]{"nickname", "gender", "industry", "company", "career"})
            if (has(b, k)) u.addProperty(k, str(b, k));
        if (has(b, "age")) u.addProperty("ageGroup", str(b, "age"));
        if (has(b, "ageGroup")) u.addProperty("ageGroup", str(b, "ageGroup"));
    }

    private void setPassword(JsonObject u, String password) throws Fail {
        require(goodPassword(password), "u0010", "密码须为8位以上且同时包含数字和字母");
        u.addProperty("passwordHash", passwordHash(password));
    }

    // ---------------------------------------------------------------- orders and fees

    private JsonObject findOrder(String orderNo) {
        for (JsonElement e : arr(db, "orders")) if (str(e.getAsJsonObject(), "orderNo").equals(orderNo)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject order(JsonObject body) throws Fail {
        JsonObject o = findOrder(str(body, "orderNo"));
        if (o == null) throw new Fail("o1004", "运单不存在");
        expire(o);
        return o;
    }

    private JsonObject mine(Call c) throws Fail {
        JsonObject o = order(c.body);
        require(has(o, "driver") && o.get("driver").getAsLong() == id(c.user), "o1014", "这不是您的运单");
        return o;
    }

    private void expire(JsonObject o) {
        if (!"PLACED".equals(str(o, "status"))) return;
        LocalDateTime apt = parseTime(str(o, "aptTime"));
        if (apt != null && now().isAfter(apt.plusMinutes((long) num(cfg, "orderExpireMinutes", 60)))) {
            o.addProperty("status", "EXPIRED");
            o.addProperty("expireDate", nowText());
        }
    }

    private static double meters(JsonObject a, JsonObject b) {
        return meters(num(a, "lat", 0), num(a, "lon", 0), num(b, "lat", 0), num(b, "lon", 0));
    }

    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Road distance estimate between two addresses when none is given. */
    private static double roadMeters(JsonObject from, JsonObject to) {
        return Math.round(meters(from, to) * 1.25);
    }

    private JsonObject city(String key) {
        if (key == null || key.isEmpty()) return null;
        for (JsonElement e : arr(cfg, "supportCities")) {
            JsonObject c = e.getAsJsonObject();
            String ad = str(c, "adCode");
            if (key.equals(str(c, "name")) || (key.length() >= 4 && ad.length() >= 4 && key.substring(0, 4).equals(ad.substring(0, 4)))) return c;
        }
        return null;
    }

    private JsonObject tariff(String cityKey, String type) throws Fail {
        JsonObject c = city(cityKey);
        JsonObject t = c != null && obj(obj(c, "fees"), type) != null ? obj(obj(c, "fees"), type) : obj(obj(cfg, "fees"), type);
        if (t == null) throw new Fail("o1009", "暂不支持该车型");
        return t;
    }

    /** The price of a trip: start fee covers startKm, each begun km beyond costs unitPrice; the platform keeps serviceRate. */
    private JsonObject fee(String cityKey, String type, double distance) throws Fail {
        JsonObject t = tariff(cityKey, type);
        BigDecimal startFee = dec(t, "startFee"), startKm = dec(t, "startKm"), unit = dec(t, "unitPrice");
        double overM = Math.max(0, distance - startKm.doubleValue() * 1000);
        BigDecimal overFee = unit.multiply(BigDecimal.valueOf((long) Math.ceil(overM / 1000)));
        BigDecimal total = startFee.add(overFee);
        BigDecimal service = total.multiply(dec(t, "serviceRate")).setScale(0, RoundingMode.HALF_UP);
        return of("startFee", startFee, "startKm", startKm, "overDisFee", overFee, "totalFee", total, "serviceFee", service,
                "driverFee", total.subtract(service), "tipFee", 0, "status", "UNPAID", "distance", Math.round(distance),
                "totalKm", km(distance), "overKm", km(overM));
    }

    /** Metres as the km text the app shows with "公里" (one decimal). */
    private static String km(double metres) {
        return BigDecimal.valueOf(metres / 1000).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private void prepareOrder(JsonObject o) {
        if (!has(o, "status")) o.addProperty("status", "PLACED");
        if (has(o, "driver") && str(o, "driver").length() == 11 && userByPhone(str(o, "driver")) != null)
            o.addProperty("driver", id(userByPhone(str(o, "driver"))));
        if (!has(o, "createDate")) o.addProperty("createDate", nowText());
        JsonObject ship = obj(o, "ship"), receive = obj(o, "receive");
        if (!has(o, "distance") && ship != null && receive != null) o.addProperty("distance", roadMeters(ship, receive));
        if (obj(o, "payment") == null || !has(obj(o, "payment"), "totalFee")) {
            try {
                JsonObject p = fee(cityKey(ship), str(o, "vehicleType"), num(o, "distance", 0));
                JsonObject given = obj(o, "payment");
                p.add("tipFee", new JsonPrimitive(given != null ? dec(given, "tipFee") : dec(o, "tipFee")));
                p.addProperty("status", given != null && has(given, "status") ? str(given, "status") : has(o, "paymentStatus") ? str(o, "paymentStatus") : "UNPAID");
                o.add("payment", p);
            } catch (Fail f) {
                throw new IllegalArgumentException("order " + str(o, "orderNo") + ": " + f.getMessage());
            }
        }
        arr(o, "track");
    }

    private static String cityKey(JsonObject address) {
        return has(address, "adCode") ? str(address, "adCode") : str(address, "city");
    }

    private JsonObject orderView(JsonObject o, JsonObject from) {
        JsonObject p = obj(o, "payment");
        JsonObject driver = has(o, "driver") ? userById(o.get("driver").getAsLong()) : null;
        double lat = num(from, "latY", 0), lng = num(from, "lngX", 0);
        double geo = (lat == 0 && lng == 0) || obj(o, "ship") == null ? 0 : Math.round(meters(lat, lng, num(obj(o, "ship"), "lat", 0), num(obj(o, "ship"), "lon", 0)));
        JsonElement extra = JsonNull.INSTANCE;
        if (obj(o, "extraPayment") != null) extra = o.get("extraPayment").deepCopy();
        JsonElement driverView = driver == null ? JsonNull.INSTANCE : of("id", id(driver), "nickname", str(driver, "nickname"),
                "phone", str(driver, "phone"), "plateNo", str(obj(driver, "driver"), "plateNo"));
        JsonObject shipper = userByPhone(str(o, "shipper"));
        return of("orderNo", str(o, "orderNo"), "wlOrderNo", nz(o, "wlOrderNo"), "receipt", str(o, "receipt"),
                "ship", nz(o, "ship"), "receive", nz(o, "receive"), "aptTime", str(o, "aptTime"),
                "doneOrderDate", str(o, "doneOrderDate"), "comments", str(o, "comments"), "distance", num(o, "distance", 0),
                "geoDistance", geo, "user", shipper == null ? JsonNull.INSTANCE : publicUser(shipper),
                "vehicleType", str(o, "vehicleType"), "serviceFee", str(p, "serviceFee"), "orderStatus", str(o, "status"),
                "extraPayment", extra, "payment", nz(o, "payment"), "driver", driverView, "orderCancel", nz(o, "orderCancel"),
                "userComment", nz(o, "userComment"), "driverComment", nz(o, "driverComment"),
                "orderChangeStatus", has(o, "orderChangeStatus") ? str(o, "orderChangeStatus") : has(o, "wlOrderNo") ? "NONE" : null,
                "createDate", str(o, "createDate"));
    }

    private JsonArray views(List<JsonObject> list, JsonObject body) {
        JsonArray a = new JsonArray();
        for (JsonElement e : page(list, body)) a.add(orderView(e.getAsJsonObject(), body));
        return a;
    }

    private JsonObject waybill(String qr) {
        for (JsonElement e : arr(db, "waybills")) {
            String wl = str(e.getAsJsonObject(), "wlOrderNo");
            if (!wl.isEmpty() && (wl.equals(qr) || (qr != null && qr.endsWith("=" + wl)) || (qr != null && qr.endsWith("/" + wl)))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The order as it would be after the route change (new receive address, distance and price). */
    private JsonObject changed(JsonObject o, JsonObject receive, String wlOrderNo, double distance) throws Fail {
        JsonObject n = o.deepCopy();
        n.add("receive", receive.deepCopy());
        n.addProperty("wlOrderNo", wlOrderNo);
        if (distance <= 0) distance = roadMeters(obj(o, "ship"), receive);
        n.addProperty("distance", distance);
        JsonObject p = fee(cityKey(obj(o, "ship")), str(o, "vehicleType"), distance);
        p.add("tipFee", new JsonPrimitive(dec(obj(o, "payment"), "tipFee")));
        p.addProperty("status", str(obj(o, "payment"), "status"));
        n.add("payment", p);
        return n;
    }

    // ---------------------------------------------------------------- wallet

    private JsonObject card(JsonObject u, long cardId) {
        for (JsonElement e : arr(u, "cards")) if (id(e.getAsJsonObject()) == cardId) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject cardView(JsonObject c) {
        String num = str(c, "cardNum");
        return of("id", id(c), "bankName", str(c, "bankName"), "bankCode", str(c, "bankCode"),
                "end4Nums", num.length() >= 4 ? num.substring(num.length() - 4) : num, "cardholder", str(c, "cardholder"),
                "bindDate", str(c, "bindDate"), "phone", str(c, "phone"));
    }

    private JsonObject walletCfg() {
        return obj(cfg, "wallet") != null ? obj(cfg, "wallet") : new JsonObject();
    }

    private boolean freeWithdraw(JsonObject u) {
        JsonObject w = obj(u, "wallet");
        return has(w, "freeWithdraw") ? bool(w, "freeWithdraw") : bool(walletCfg(), "freeWithdraw");
    }

    private void credit(JsonObject u, BigDecimal amount, String type, BigDecimal serviceFee, String cardNo, String channel, String comment) {
        JsonObject w = obj(u, "wallet");
        BigDecimal balance = dec(w, "balance").add("INCOME".equals(type) ? amount : amount.add(serviceFee).negate());
        w.addProperty("balance", balance);
        arr(u, "finance").add(of("id", nextId++, "balance", balance, "incomeExpensesType", type, "createDate", nowText(),
                "cardNo", cardNo, "serviceFee", serviceFee, "sumFee", amount, "payChannel", channel, "comment", comment));
    }

    // ---------------------------------------------------------------- endpoints

    private void registerRoutes() {
        // ---- app config and OSS credentials
        post("core/app", false, c -> {
            JsonObject v = new JsonObject();
            JsonArray terms = new JsonArray();
            for (JsonElement e : arr(cfg, "terms")) {
                JsonObject t = e.getAsJsonObject();
                terms.add(of("key", str(t, "key"), "name", str(t, "name"), "url", abs(str(t, "url"))));
            }
            v.add("terms", terms);
            JsonObject app = obj(cfg, "app") != null ? obj(cfg, "app").deepCopy() : new JsonObject();
            v.add("app", app);
            // The app parses vehicleList a second time from a string (MainAuthenPresent).
            v.addProperty("vehicleList", GSON.toJson(arr(cfg, "vehicleList")));
            for (String k : new String[]{"bankList", "supportCities", "orderCancelDriverTags", "orderCommentDriverTags"})
                v.add(k, arr(cfg, k).deepCopy());
            for (JsonElement e : arr(v, "bankList")) e.getAsJsonObject().addProperty("bankIcon", abs(str(e.getAsJsonObject(), "bankIcon")));
            return v;
        });
        post("core/order/orderExpiredTimeInfo", false, c -> {
            JsonObject t = obj(cfg, "orderExpiredTime");
            return of("calling", (int) num(t, "calling", 3), "complain", (int) num(t, "complain", 7));
        });
        post("sms/sts/credential", true, c -> {
            JsonObject cred = of("accessKeyId", "STS." + hex(8), "accessKeySecret", hex(16), "securityToken", hex(32),
                    "expiration", now().plusHours(1).format(TIME), "bucket", privateBucket(), "publicBucket", publicBucket());
            credentials.put(str(cred, "accessKeyId"), of("secret", str(cred, "accessKeySecret"), "token", str(cred, "securityToken"),
                    "expires", millis() + 3600_000L, "userId", id(c.user)));
            return cred;
        });
        post("core/oss/callback", false, c -> ossCallback(c.body));

        // ---- account: check, log on, log out
        post("sso/user/checkPhone", false, c -> {
            String phone = str(c.body, "phone");
            require(mobile(phone), "u0009", "请输入正确的手机号");
            JsonObject u = userByPhone(phone);
            if (u == null) return of("phone", phone, "hasPassword", false, "hasUserinfo", false, "registered", false);
            JsonObject v = userView(u), brief = of("phone", phone, "registered", true);
            for (String k : new String[]{"hasPassword", "hasUserinfo", "userStatus", "citizenStatus"}) brief.add(k, v.get(k));
            for (String k : new String[]{"driver", "rider"})
                brief.add(k, v.get(k).isJsonNull() ? JsonNull.INSTANCE : of("status", v.getAsJsonObject(k).get("status"), "type", v.getAsJsonObject(k).get("type")));
            return brief;
        });
        post("sso/user/pwdLogon", false, c -> {
            JsonObject p = obj(c.body, "pwdLogon");
            JsonObject u = userByPhone(str(p, "phone"));
            require(u != null, "u0001", "该手机号尚未注册");
            require(has(u, "passwordHash"), "u0002", "尚未设置密码，请使用验证码登录");
            require(passwordHash(str(p, "password")).equals(str(u, "passwordHash")), "u0004", "密码错误");
            return logon(u, obj(c.body, "device"));
        });
        post("sso/user/logonCode", false, c -> {
            sendCode(str(c.body, "phone"), "LOGON");
            return null;
        });
        post("sso/user/logon", false, c -> {
            JsonObject s = obj(c.body, "smsCode");
            String phone = str(s, "phone");
            require(mobile(phone), "u0009", "请输入正确的手机号");
            checkCode(phone, "LOGON", str(s, "code"), "s0001", "s0002");
            JsonObject u = userByPhone(phone);
            if (u == null) {
                u = of("phone", phone, "createDate", nowText());
                prepareUser(u);
                arr(db, "users").add(u);
            }
            return logon(u, obj(c.body, "device"));
        });
        post("sso/user/logout", false, c -> {
            String token = has(c.body, "value") ? str(c.body, "value") : c.token;
            sessions.remove(token);
            return null;
        });
        post("sso/user/info", false, c -> userView(auth(has(c.body, "value") && !str(c.body, "value").isEmpty() ? str(c.body, "value") : c.token)));

        // ---- profile and password
        Handler profile = c -> {
            applyProfile(c.user, c.body);
            if (has(c.body, "password")) setPassword(c.user, str(c.body, "password"));
            return userView(c.user);
        };
        post("sso/user/setUserinfo", true, profile);
        post("sso/user/updateUser", true, profile);
        post("sso/user/setUserinfoWithPwd", true, c -> {
            setPassword(c.user, str(c.body, "password"));
            return profile.handle(c);
        });
        post("sso/user/setPassword", true, c -> {
            require(!has(c.user, "passwordHash"), "u0011", "已设置过密码，请使用修改密码");
            setPassword(c.user, str(c.body, "password"));
            dropSessions(c.user);
            return null;
        });
        post("sso/user/modifyPassword", true, c -> {
            require(has(c.user, "passwordHash"), "u0002", "尚未设置密码");
            require(passwordHash(str(c.body, "oldPassword")).equals(str(c.user, "passwordHash")), "u0004", "原密码错误");
            setPassword(c.user, str(c.body, "newPassword"));
            dropSessions(c.user);
            return null;
        });
        post("sso/user/resetPwdCode", false, c -> {
            require(userByPhone(str(c.body, "phone")) != null, "u0001", "该手机号尚未注册");
            sendCode(str(c.body, "phone"), "RESET_PASSWORD");
            return null;
        });
        post("sso/user/resetPassword", false, c -> {
            JsonObject s = obj(c.body, "smsCode");
            JsonObject u = userByPhone(str(s, "phone"));
            require(u != null, "u0001", "该手机号尚未注册");
            require(goodPassword(str(c.body, "password")), "u0010", "密码须为8位以上且同时包含数字和字母");
            checkCode(str(s, "phone"), "RESET_PASSWORD", str(s, "code"), "s0001", "s0002");
            setPassword(u, str(c.body, "password"));
            dropSessions(u);
            return null;
        });
        post("sso/user/qrCode", true, c -> {
            String code = "YJ" + id(c.user);
            int n = 0;
            for (JsonElement e : arr(db, "users")) if (code.equals(str(e.getAsJsonObject(), "invitedBy"))) n++;
            return of("invitation_code", code, "invitation_num", n, "invitation_url", baseUrl() + "/invite/" + code);
        });

        // ---- phone change: old number's code, check it, new number's code, bind it
        post("sso/user/changePhoneCode", true, c -> {
            require(str(c.body, "phone").equals(str(c.user, "phone")), "u0012", "请输入当前绑定的手机号");
            sendCode(str(c.body, "phone"), "CHANGE_PHONE_OLD");
            c.user.remove("phoneChange");
            return null;
        });
        post("sso/user/changePhone", true, c -> {
            require(str(c.body, "phone").equals(str(c.user, "phone")), "u0012", "请输入当前绑定的手机号");
            checkCode(str(c.body, "phone"), "CHANGE_PHONE_OLD", str(c.body, "code"), "s0001", "s0002");
            c.user.add("phoneChange", of("oldVerified", millis()));
            return null;
        });
        post("sso/user/setPhoneCode", true, c -> {
            require(oldPhoneVerified(c.user), "u0013", "请先验证原手机号");
            String phone = str(c.body, "phone");
            require(mobile(phone), "u0009", "请输入正确的手机号");
            require(userByPhone(phone) == null, "u0006", "该手机号已被注册");
            sendCode(phone, "CHANGE_PHONE_NEW");
            return null;
        });
        post("sso/user/setNewPhone", true, c -> {
            require(oldPhoneVerified(c.user), "u0013", "请先验证原手机号");
            require(str(c.body, "prePhone").equals(str(c.user, "phone")), "u0012", "原手机号不一致");
            String phone = str(c.body, "phone");
            require(userByPhone(phone) == null, "u0006", "该手机号已被注册");
            checkCode(phone, "CHANGE_PHONE_NEW", str(c.body, "code"), "s0001", "s0002");
            for (JsonElement e : arr(db, "orders"))
                if (str(e.getAsJsonObject(), "shipper").equals(str(c.user, "phone"))) e.getAsJsonObject().addProperty("shipper", phone);
            c.user.addProperty("phone", phone);
            c.user.remove("phoneChange");
            dropSessions(c.user);
            return null;
        });

        // ---- citizen (real-name) verification
        post("sso/user/citizen/token", true, c -> {
            String ticket = hex(12);
            int seconds = (int) num(cfg, "citizenTicketSeconds", 1800);
            tickets.put(ticket, of("userId", id(c.user), "expires", millis() + seconds * 1000L));
            return of("token", "rp." + hex(16), "durationSeconds", seconds, "ticketId", ticket);
        });
        post("sso/user/citizen/verify", true, c -> {
            JsonObject t = tickets.get(str(c.body, "value"));
            require(t != null && t.get("userId").getAsLong() == id(c.user) && millis() <= t.get("expires").getAsLong(), "c0001", "认证已失效，请重新认证");
            JsonObject who = obj(c.user, "identity") != null ? obj(c.user, "identity") : obj(c.user, "citizen");
            require(who != null && has(who, "name") && has(who, "idCardNum"), "c0002", "未能识别身份信息，认证失败");
            tickets.remove(str(c.body, "value"));
            JsonObject citizen = of("name", str(who, "name"), "idCardNum", str(who, "idCardNum"));
            c.user.add("citizen", citizen.deepCopy());
            c.user.addProperty("citizenStatus", "VALID");
            return citizen;
        });
        post("sso/user/citizen/apply", true, c -> {
            require(!str(c.body, "name").isEmpty(), "c0003", "请输入姓名");
            require(str(c.body, "idCardNum").matches("\\d{17}[\\dXx]"), "c0003", "身份证号格式不正确");
            require(!"VALID".equals(str(c.user, "citizenStatus")), "c0004", "您已通过实名认证");
            c.user.add("citizen", of("name", str(c.body, "name"), "idCardNum", str(c.body, "idCardNum")));
            c.user.addProperty("citizenStatus", "DOING");
            return null;
        });

        // ---- messages
        post("core/app/msg/refresh", true, c -> {
            int sys = 0, detail = 0;
            for (JsonObject m : sysMessages(c.user)) if (!isRead(c.user, m)) sys++;
            for (JsonElement e : arr(c.user, "rewardMsgs")) if (!bool(e.getAsJsonObject(), "read")) detail++;
            return of("sysMsgNum", sys, "detailMsgNum", detail);
        });
        post("core/app/msg", true, c -> {
            List<JsonObject> list = sysMessages(c.user);
            list.sort(Comparator.comparing(m -> str(m, "createDate")));
            if (!"ASC".equalsIgnoreCase(str(c.body, "sort"))) java.util.Collections.reverse(list);
            JsonArray a = new JsonArray();
            for (JsonElement e : page(list, c.body)) {
                JsonObject m = e.getAsJsonObject();
                a.add(of("id", id(m), "title", str(m, "title"), "content", str(m, "content"), "url", str(m, "url"),
                        "createTime", str(m, "createDate"), "read", isRead(c.user, m)).deepCopy());
                a.get(a.size() - 1).getAsJsonObject().addProperty("url", abs(str(m, "url")));
            }
            return a;
        });
        post("core/msg/read", true, c -> {
            for (JsonObject m : sysMessages(c.user))
                if (!isRead(c.user, m) && (!has(c.body, "id") || id(m) == (long) num(c.body, "id", -1))) arr(c.user, "readMsgs").add(id(m));
            return null;
        });
        post("core/app/rewardAndWithdrawMsg", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(c.user, "rewardMsgs")) list.add(0, e.getAsJsonObject());
            JsonArray a = new JsonArray();
            for (JsonElement e : page(list, c.body)) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("read", true);
                a.add(of("amount", dec(m, "amount"), "feeAmount", dec(m, "feeAmount"), "content", str(m, "content"),
                        "createTime", str(m, "createTime"), "msgType", (int) num(m, "msgType", 1)));
            }
            return a;
        });
        post("core/feedback/apply", true, c -> {
            String text = str(c.body, "comments").trim();
            require(!text.isEmpty(), "f0002", "请输入反馈内容");
            require(text.length() <= 200, "f0003", "反馈内容过长");
            arr(db, "feedback").add(of("userId", id(c.user), "phone", str(c.user, "phone"), "type", str(c.body, "type"),
                    "comments", text, "createDate", nowText()));
            return null;
        });

        // ---- orders
        post("core/order/find", true, c -> {
            String type = str(c.body, "type"), city = str(c.body, "city"), apt = str(c.body, "aptTime");
            LocalDateTime day = parseTime(apt);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(db, "orders")) {
                JsonObject o = e.getAsJsonObject();
                expire(o);
                if (!"PLACED".equals(str(o, "status"))) continue;
                if (!type.isEmpty() && !type.equals(str(o, "vehicleType"))) continue;
                if (!city.isEmpty() && city(city) != null && city(city) != city(cityKey(obj(o, "ship")))) continue;
                LocalDateTime at = parseTime(str(o, "aptTime"));
                if (day != null && at != null && !day.toLocalDate().equals(at.toLocalDate())) continue;
                list.add(o);
            }
            double lat = num(c.body, "latY", 0), lng = num(c.body, "lngX", 0);
            int search = (int) num(c.body, "search", 0);
            Comparator<JsonObject> order = Comparator.comparing(o -> str(o, "aptTime"));
            if (search == 1) order = Comparator.comparingDouble(o -> meters(lat, lng, num(obj(o, "ship"), "lat", 0), num(obj(o, "ship"), "lon", 0)));
            else if ("DESC".equalsIgnoreCase(str(c.body, "sort"))) order = order.reversed();
            list.sort(order);
            return views(list, c.body);
        });
        post("core/order/detail", true, c -> orderView(order(c.body), c.body));
        post("core/order/take", true, c -> {
            JsonObject o = order(c.body);
            String st = str(o, "status");
            require(!"CANCELED".equals(st), "o1005", "该运单已被货主取消");
            require(!"EXPIRED".equals(st), "o1013", "该运单已过期");
            require("PLACED".equals(st), "o1012", "手慢了，该运单已被其他司机接走");
            boolean bike = "E_BIKE".equals(str(o, "vehicleType"));
            JsonObject role = obj(c.user, bike ? "rider" : "driver");
            require(role != null && "VALID".equals(str(role, "status")), "ot001", bike ? "您尚未通过骑手认证，不能接该运单" : "您尚未通过车主认证，不能接该运单");
            require(bike || str(role, "type").equals(str(o, "vehicleType")), "ot001", "您的车型与该运单要求的车型不符");
            o.addProperty("driver", id(c.user));
            o.addProperty("status", "RECEIVED");
            o.addProperty("takeDate", nowText());
            arr(o, "statusLog").add(of("status", "RECEIVED", "time", nowText(), "latY", num(c.body, "latY", 0), "lngX", num(c.body, "lngX", 0)));
            return orderView(o, c.body);
        });
        post("core/order/status", true, c -> {
            JsonObject o = mine(c);
            String target = str(c.body, "status");
            int at = FLOW.indexOf(str(o, "status"));
            require(at >= 0 && at + 1 < FLOW.size() && FLOW.get(at + 1).equals(target), "o1006", "运单状态已变化，请刷新后重试");
            require(!"DELIVERING".equals(target) || "SUCCESS".equals(str(obj(o, "payment"), "status")), "o1008", "货主尚未支付运费，请等待支付后再送货");
            o.addProperty("status", target);
            if ("FINISH".equals(target)) o.addProperty("doneOrderDate", nowText());
            arr(o, "statusLog").add(of("status", target, "time", nowText(), "latY", num(c.body, "latY", 0), "lngX", num(c.body, "lngX", 0)));
            return orderView(o, c.body);
        });
        post("core/order/cancel", true, c -> {
            JsonObject o = mine(c);
            require(Arrays.asList("RECEIVED", "PICKUP").contains(str(o, "status")), "o1006", "当前状态不能取消运单");
            require(!str(c.body, "cancelReason").trim().isEmpty() || !str(c.body, "tags").trim().isEmpty(), "o1007", "请告诉我们取消原因");
            o.addProperty("status", "CANCELED");
            o.add("orderCancel", of("cancelDate", nowText(), "cancelReason", str(c.body, "cancelReason"), "tags", str(c.body, "tags"),
                    "userType", has(c.body, "userType") ? str(c.body, "userType") : "DRIVER"));
            return orderView(o, c.body);
        });
        Handler geo = c -> {
            JsonObject loc = of("latY", num(c.body, "latY", 0), "lngX", num(c.body, "lngX", 0), "city", str(c.body, "city"),
                    "type", str(c.body, "type"), "time", nowText());
            c.user.add("location", loc);
            for (JsonObject o : ordersOf(c.user, "RECEIVED", "PICKUP", "DELIVERING", "ARRIVE")) {
                JsonArray track = arr(o, "track");
                track.add(loc.deepCopy());
                if (track.size() > 500) track.remove(0);
            }
            return null;
        };
        post("core/order/geo", true, c -> {
            c.user.addProperty("onWork", true);
            return geo.handle(c);
        });
        post("core/order/offWork", true, c -> {
            c.user.addProperty("onWork", false);
            return geo.handle(c);
        });
        post("core/order/delivery", true, c -> {
            List<JsonObject> list = ordersOf(c.user, "RECEIVED", "PICKUP", "DELIVERING", "ARRIVE", "FINISH");
            list.sort(Comparator.comparing(o -> str(o, "aptTime")));
            return views(list, c.body);
        });
        post("core/order/history", true, c -> {
            List<JsonObject> list = ordersOf(c.user, "FINISH", "DONE", "CANCELED");
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "aptTime")).reversed());
            return views(list, c.body);
        });
        post("core/order/done", true, c -> {
            List<JsonObject> list = ordersOf(c.user, "FINISH", "DONE");
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "doneOrderDate")).reversed());
            return views(list, c.body);
        });
        post("core/order/fee", true, c -> {
            double d = num(c.body, "distance", 0);
            require(d >= 0, "o1009", "距离无效");
            String city = city(str(c.body, "city")) != null ? str(c.body, "city") : str(c.body, "province");
            return fee(city, str(c.body, "vehicleType"), d);
        });
        post("core/order/addExtraFee", true, c -> {
            JsonObject o = mine(c);
            String st = str(o, "status");
            JsonObject old = obj(o, "extraPayment");
            require(old == null || !"SUCCESS".equals(str(old, "status")), "e1003", "额外费用已支付，不能修改");
            require(!Arrays.asList("CANCELED", "EXPIRED").contains(st) && (old != null || !"DONE".equals(st)), "e1004", "运单已结束，不能修改额外费用");
            require(Arrays.asList("ARRIVE", "FINISH", "DONE").contains(st), "e1005", "到达卸货地后才能添加额外费用");
            JsonArray fees = new JsonArray();
            int total = 0;
            for (JsonElement e : arr(c.body, "extraFees")) {
                JsonObject f = e.getAsJsonObject();
                int amount = (int) num(f, "fee", 0);
                require(EXTRA_NAMES.contains(str(f, "name")), "e1001", "不支持的费用名称：" + str(f, "name"));
                require(amount >= 0 && amount <= 10000, "e1002", "费用金额无效");
                if (amount > 0) {
                    fees.add(of("name", str(f, "name"), "fee", amount));
                    total += amount;
                }
            }
            require(total > 0, "e1002", "额外费用不能小于1元");
            o.add("extraPayment", of("totalFee", total, "status", "UNPAID", "extraFees", fees));
            return orderView(o, c.body);
        });
        post("core/order/delExtraFee", true, c -> {
            JsonObject o = mine(c);
            JsonObject old = obj(o, "extraPayment");
            require(old != null, "e1004", "该运单没有额外费用");
            require(!"SUCCESS".equals(str(old, "status")), "e1003", "额外费用已支付，不能取消");
            require(!"CANCELED".equals(str(o, "status")), "e1004", "运单已结束，不能修改额外费用");
            o.remove("extraPayment");
            return orderView(o, c.body);
        });
        post("core/order/comment", true, c -> {
            JsonObject o = mine(c);
            require("FINISH".equals(str(o, "status")) || "DONE".equals(str(o, "status")), "o1010", "运单完成后才能评价");
            require(obj(o, "driverComment") == null, "o1011", "您已评价过该运单");
            int star = (int) num(c.body, "star", 0);
            require(star >= 1 && star <= 5, "o1015", "请选择评价星级");
            o.add("driverComment", of("userType", has(c.body, "userType") ? str(c.body, "userType") : "DRIVER", "star", star,
                    "content", str(c.body, "content"), "tags", str(c.body, "tags"), "createDate", nowText()));
            return orderView(o, c.body);
        });
        post("core/order/complain", true, c -> {
            JsonObject o = mine(c);
            require(!str(c.body, "content").trim().isEmpty() || !str(c.body, "tags").trim().isEmpty(), "o1007", "请填写投诉内容");
            String ended = has(o, "doneOrderDate") ? str(o, "doneOrderDate") : str(obj(o, "orderCancel"), "cancelDate");
            LocalDateTime end = parseTime(ended);
            JsonObject limit = obj(cfg, "orderExpiredTime");
            require(end == null || !now().isAfter(end.plusDays((long) num(limit, "complain", 7))), "o1016", "已超过投诉期限");
            for (JsonElement e : arr(db, "complaints")) {
                JsonObject x = e.getAsJsonObject();
                require(!(str(x, "orderNo").equals(str(o, "orderNo")) && x.get("userId").getAsLong() == id(c.user)), "o1017", "您已投诉过该运单");
            }
            arr(db, "complaints").add(of("orderNo", str(o, "orderNo"), "userId", id(c.user),
                    "orderStatus", has(c.body, "orderStatus") ? str(c.body, "orderStatus") : str(o, "status"),
                    "content", str(c.body, "content"), "tags", str(c.body, "tags"), "createDate", nowText()));
            return null;
        });

        // ---- route change (scan a new waybill, submit, shipper answers)
        post("core/lts/scan", true, c -> {
            JsonObject o = mine(c);
            require("RECEIVED".equals(str(o, "status")), "o1006", "接货前才能变更路线");
            JsonObject wb = waybill(str(c.body, "qrCode"));
            require(wb != null && obj(wb, "receive") != null, "l0001", "无效的运单二维码");
            require(!str(wb, "wlOrderNo").equals(str(o, "wlOrderNo")), "l0003", "该运单已是当前路线");
            JsonObject n = changed(o, obj(wb, "receive"), str(wb, "wlOrderNo"), num(wb, "distance", 0));
            o.add("scan", of("wlOrderNo", str(wb, "wlOrderNo"), "time", nowText()));
            return orderView(n, c.body);
        });
        post("core/lts/submit", true, c -> {
            JsonObject o = mine(c);
            require("RECEIVED".equals(str(o, "status")), "o1006", "接货前才能变更路线");
            JsonObject wb = waybill(str(c.body, "wlOrderNo"));
            require(wb != null, "l0001", "无效的运单二维码");
            require(!"SUBMIT".equals(str(o, "orderChangeStatus")), "l0004", "已提交变更，请等待货主确认");
            JsonObject receive = obj(c.body, "receiveAddresses") != null ? obj(c.body, "receiveAddresses") : obj(wb, "receive");
            JsonObject n = changed(o, receive, str(wb, "wlOrderNo"), num(c.body, "distance", 0));
            o.add("routeChange", of("wlOrderNo", str(wb, "wlOrderNo"), "receive", n.get("receive"), "distance", n.get("distance"),
                    "payment", n.get("payment"), "city", str(c.body, "city"), "province", str(c.body, "province"), "submitDate", nowText()));
            o.addProperty("orderChangeStatus", "SUBMIT");
            return orderView(o, c.body);
        });
        post("core/lts/alteration", true, c -> {
            JsonObject o = mine(c);
            JsonObject rc = obj(o, "routeChange");
            require(rc != null, "l0002", "该运单没有路线变更");
            JsonObject n = o.deepCopy();
            for (String k : new String[]{"wlOrderNo", "receive", "distance", "payment"}) n.add(k, rc.get(k).deepCopy());
            return orderView(n, c.body);
        });

        // ---- wallet and cards
        Handler wallet = c -> {
            JsonObject w = walletCfg();
            JsonObject u = c.user;
            JsonObject def = card(u, (long) num(obj(u, "wallet"), "defaultCard", -1));
            if (def == null && arr(u, "cards").size() > 0) def = arr(u, "cards").get(0).getAsJsonObject();
            return of("id", id(u), "userId", id(u), "balance", dec(obj(u, "wallet"), "balance"), "money", (int) num(w, "money", 10),
                    "freeWithdraw", freeWithdraw(u), "withdrawRate", has(w, "withdrawRate") ? dec(w, "withdrawRate") : BigDecimal.ZERO,
                    "withdrawDays", arr(w, "withdrawDays").deepCopy(), "debitCard", def == null ? null : cardView(def));
        };
        post("core/wallet/walletInfo", true, wallet);
        post("core/wallet/driverMyIndex", true, c -> {
            BigDecimal income = BigDecimal.ZERO;
            for (JsonElement e : arr(c.user, "finance"))
                if ("INCOME".equals(str(e.getAsJsonObject(), "incomeExpensesType"))) income = income.add(dec(e.getAsJsonObject(), "sumFee"));
            int comments = 0;
            for (JsonObject o : ordersOf(c.user)) if (obj(o, "userComment") != null) comments++;
            JsonObject u = c.user;
            return of("id", id(u), "nickname", str(u, "nickname"), "phone", str(u, "phone"), "score", driverScore(u).intValue(),
                    "gender", str(u, "gender"), "ageGroup", str(u, "ageGroup"), "company", str(u, "company"), "career", str(u, "career"),
                    "industry", str(u, "industry"), "headShot", url(publicBucket(), str(u, "headShot")),
                    "count", ordersOf(u, "FINISH", "DONE").size(), "totalAmount", income, "commentCount", comments);
        });
        post("core/wallet/withdraw", true, c -> {
            JsonObject w = walletCfg();
            JsonObject u = c.user;
            JsonObject card = card(u, (long) num(c.body, "id", -1));
            require(card != null, "w0004", "请选择提现银行卡");
            require("VALID".equals(str(u, "citizenStatus")), "w0005", "请先进行实名认证");
            BigDecimal amount = dec(c.body, "applyAmout");
            int min = (int) num(w, "money", 10);
            require(amount.signum() > 0, "w0001", "提现金额必须大于0元");
            require(amount.compareTo(new BigDecimal(min)) >= 0, "w0001", "提现金额不低于" + min + "元");
            String day = String.valueOf(now().getDayOfMonth());
            JsonArray days = arr(w, "withdrawDays");
            require(freeWithdraw(u) || days.size() == 0 || days.contains(new JsonPrimitive(day)), "w0002", "今天不是提现日");
            BigDecimal fee = amount.multiply(has(w, "withdrawRate") ? dec(w, "withdrawRate") : BigDecimal.ZERO).setScale(1, RoundingMode.UP);
            BigDecimal total = amount.add(fee);
            require(total.compareTo(dec(obj(u, "wallet"), "balance")) <= 0, "w0003", "金额已超过可提现余额");
            String cardNo = str(card, "bankName") + "(" + str(cardView(card), "end4Nums") + ")";
            credit(u, amount, "EXPENSES", fee, cardNo, str(card, "bankName"), "提现");
            obj(u, "wallet").addProperty("defaultCard", id(card));
            arr(u, "rewardMsgs").add(of("amount", amount, "feeAmount", fee, "msgType", 2, "createTime", nowText(), "read", false,
                    "content", "您申请提现" + amount + "元至" + cardNo + "，手续费" + fee + "元，具体到账时间以银行为准。"));
            return of("balance", dec(obj(u, "wallet"), "balance"), "amount", amount, "serviceFee", fee);
        });
        post("core/wallet/financeList", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(c.user, "finance")) list.add(0, e.getAsJsonObject());
            return page(list, c.body).deepCopy();
        });
        post("core/wallet/financeView", true, c -> {
            for (JsonElement e : arr(c.user, "finance")) if (id(e.getAsJsonObject()) == (long) num(c.body, "id", -1)) return e.deepCopy();
            throw new Fail("w0006", "记录不存在");
        });
        post("core/wallet/cardList", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : arr(c.user, "cards")) a.add(cardView(e.getAsJsonObject()));
            return a;
        });
        post("core/wallet/cardUnbind", true, c -> {
            JsonObject card = card(c.user, (long) num(c.body, "value", -1));
            require(card != null, "d1007", "银行卡不存在");
            arr(c.user, "cards").remove(card);
            obj(c.user, "wallet").remove("defaultCard");
            return null;
        });
        post("core/wallet/debitCardSmsCode", true, c -> {
            sendCode(str(c.body, "phone"), "BIND_CARD");
            return null;
        });
        post("core/wallet/cardBind", true, c -> {
            JsonObject s = obj(c.body, "smsCode");
            String num = str(c.body, "cardNum").replace(" ", ""), holder = str(c.body, "cardholder").trim();
            JsonObject bank = null;
            for (JsonElement e : arr(cfg, "bankList")) if (str(e.getAsJsonObject(), "bankCode").equals(str(c.body, "bankCode"))) bank = e.getAsJsonObject();
            require(bank != null, "d1001", "暂不支持该银行");
            require(num.matches("\\d+") && Arrays.asList(15, 16, 18, 19, 21).contains(num.length()), "d1003", "银行卡号格式不正确");
            require(!holder.isEmpty(), "d1003", "请输入持卡人姓名");
            JsonObject citizen = obj(c.user, "citizen");
            require(!"VALID".equals(str(c.user, "citizenStatus")) || citizen == null || holder.equals(str(citizen, "name")), "d1006", "持卡人须与实名认证信息一致");
            for (JsonElement e : arr(c.user, "cards")) require(!num.equals(str(e.getAsJsonObject(), "cardNum")), "d1005", "该银行卡已绑定");
            require(mobile(str(s, "phone")), "u0009", "请输入正确的手机号");
            checkCode(str(s, "phone"), "BIND_CARD", str(s, "code"), "d1002", "d1004");
            JsonObject card = of("id", nextId++, "bankCode", str(bank, "bankCode"), "bankName", str(bank, "bankName"), "cardNum", num,
                    "cardholder", holder, "phone", str(s, "phone"), "bindDate", nowText());
            arr(c.user, "cards").add(card);
            return cardView(card);
        });
        post("core/wallet/driverComment", true, c -> {
            JsonObject u = c.user;
            List<JsonObject> comments = new ArrayList<>();
            Map<String, Integer> tags = new LinkedHashMap<>();
            for (JsonElement e : arr(cfg, "orderCommentUserTags")) tags.put(e.getAsString(), 0);
            List<JsonObject> mineOrders = ordersOf(u);
            mineOrders.sort(Comparator.comparing((JsonObject o) -> str(obj(o, "userComment"), "createDate")).reversed());
            for (JsonObject o : mineOrders) {
                JsonObject cm = obj(o, "userComment");
                if (cm == null) continue;
                JsonObject shipper = userByPhone(str(o, "shipper"));
                comments.add(of("headShot", shipper == null || str(shipper, "headShot").isEmpty() ? null : url(publicBucket(), str(shipper, "headShot")),
                        "nickname", shipper == null ? "" : str(shipper, "nickname"), "star", (int) num(cm, "star", 5),
                        "content", str(cm, "content"), "createDate", str(cm, "createDate"), "orderNo", str(o, "orderNo")));
                for (String t : str(cm, "tags").split("/")) if (!t.trim().isEmpty()) tags.merge(t.trim(), 1, Integer::sum);
            }
            JsonArray tagStatus = new JsonArray();
            for (Map.Entry<String, Integer> t : tags.entrySet()) tagStatus.add(of("tagName", t.getKey(), "count", t.getValue()));
            JsonObject v = userView(u);
            v.remove("token");
            v.add("tagStatus", tagStatus);
            v.add("comments", page(comments, c.body).deepCopy());
            return v;
        });

        // ---- driver / rider applications and pictures
        post("core/car/carOwnerInfo", true, c -> {
            JsonObject d = obj(c.user, "driver");
            return of("carType", d == null ? null : nz(d, "type"), "plateNo", str(d, "plateNo"), "dlImage", doc(c.user, "DL_IMG1"),
                    "vlImage1", doc(c.user, "VL_IMG1"), "carImage1", doc(c.user, "CAR_IMG1"));
        });
        post("core/car/aloneApply", true, c -> {
            String type = str(c.body, "type");
            boolean known = false;
            for (JsonElement e : arr(cfg, "vehicleList")) known |= type.equals(str(e.getAsJsonObject(), "type"));
            require(known && !"E_BIKE".equals(type), "a0001", "请选择车型");
            require(str(c.body, "carPlateNo").trim().length() >= 7, "a0002", "车牌号格式不正确");
            JsonObject d = obj(c.user, "driver");
            require(d == null || !"DOING".equals(str(d, "status")), "a0003", "资料审核中，请勿重复提交");
            require(d == null || !"VALID".equals(str(d, "status")), "a0004", "您已通过车主认证");
            c.user.add("driver", of("status", "DOING", "type", type, "plateNo", str(c.body, "carPlateNo").trim(), "applyDate", nowText(), "comments", ""));
            return userView(c.user);
        });
        post("core/rider/aloneApply", true, c -> {
            JsonObject r = obj(c.user, "rider");
            require(r == null || !"DOING".equals(str(r, "status")), "a0003", "资料审核中，请勿重复提交");
            require(r == null || !"VALID".equals(str(r, "status")), "a0004", "您已通过骑手认证");
            c.user.add("rider", of("status", "DOING", "type", "E_BIKE", "applyDate", nowText(), "comments", ""));
            return userView(c.user);
        });
        post("core/oss/getUserPic", true, c -> of("frontImg", doc(c.user, "DL_IMG1"), "vlImage1", doc(c.user, "VL_IMG1"),
                "vlImage2", doc(c.user, "VL_IMG2"), "carImage1", doc(c.user, "CAR_IMG1"), "carImage2", doc(c.user, "CAR_IMG2"),
                "idCardFrontImg", doc(c.user, "CITIZEN_FRONT"), "idCardBackImg", doc(c.user, "CITIZEN_BACK"),
                "handheldImg", doc(c.user, "CITIZEN_HOLD")));
        post("core/car/carStickerOpenStatus", true, c -> {
            JsonObject s = obj(cfg, "sticker");
            String mineImg = str(c.user, "sticker");
            return of("openStatus", bool(s, "openStatus"), "openTips", str(s, "openTips"), "stickerText", str(s, "stickerText"),
                    "stickerImg", mineImg.isEmpty() ? abs(str(s, "exampleImg")) : url(privateBucket(), mineImg), "isExampleImg", mineImg.isEmpty());
        });

        // ---- the shipper's side and the reviewer, for runs (not called by the app)
        post("stub/shipper/pay", false, c -> {
            JsonObject o = order(c.body);
            obj(o, "payment").addProperty("status", "SUCCESS");
            return orderView(o, c.body);
        });
        post("stub/shipper/confirm", false, c -> {
            JsonObject o = order(c.body);
            require("FINISH".equals(str(o, "status")), "o1006", "运单尚未完成");
            JsonObject p = obj(o, "payment");
            p.addProperty("status", "SUCCESS");
            BigDecimal income = dec(p, "driverFee").add(dec(p, "tipFee"));
            JsonObject extra = obj(o, "extraPayment");
            if (extra != null) {
                extra.addProperty("status", "SUCCESS");
                income = income.add(dec(extra, "totalFee"));
            }
            o.addProperty("status", "DONE");
            o.addProperty("confirmDate", nowText());
            JsonObject driver = userById(o.get("driver").getAsLong());
            credit(driver, income, "INCOME", dec(p, "serviceFee"), "", "运费", "运单" + str(o, "orderNo") + "收入");
            if (has(c.body, "star"))
                o.add("userComment", of("userType", "USER", "star", (int) num(c.body, "star", 5), "content", str(c.body, "content"),
                        "tags", str(c.body, "tags"), "createDate", nowText()));
            return orderView(o, c.body);
        });
        post("stub/shipper/route", false, c -> {
            JsonObject o = order(c.body);
            JsonObject rc = obj(o, "routeChange");
            require(rc != null && "SUBMIT".equals(str(o, "orderChangeStatus")), "l0002", "该运单没有待确认的路线变更");
            boolean agree = !has(c.body, "agree") || bool(c.body, "agree");
            if (agree) for (String k : new String[]{"wlOrderNo", "receive", "distance", "payment"}) o.add(k, rc.get(k).deepCopy());
            o.addProperty("orderChangeStatus", agree ? "AGREE" : "DISAGREE");
            arr(o, "routeChanges").add(rc);
            o.remove("routeChange");
            return orderView(o, c.body);
        });
        post("stub/shipper/place", false, c -> {
            JsonObject o = c.body.deepCopy();
            require(userByPhone(str(o, "shipper")) != null, "u0001", "货主不存在");
            if (!has(o, "orderNo")) o.addProperty("orderNo", "YJ" + now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (nextId++));
            require(findOrder(str(o, "orderNo")) == null, "o1018", "运单号重复");
            o.addProperty("status", "PLACED");
            o.remove("driver");
            resolveDates(o);
            try {
                prepareOrder(o);
            } catch (IllegalArgumentException e) {
                throw new Fail("o1009", e.getMessage());
            }
            arr(db, "orders").add(o);
            return orderView(o, c.body);
        });
        post("stub/review", false, c -> {
            JsonObject u = userByPhone(str(c.body, "phone"));
            require(u != null, "u0001", "用户不存在");
            String role = str(c.body, "role"), status = has(c.body, "status") ? str(c.body, "status") : "VALID";
            if ("citizen".equals(role)) {
                require(obj(u, "citizen") != null, "c0002", "没有实名资料");
                u.addProperty("citizenStatus", status);
                if (has(c.body, "comments")) obj(u, "citizen").addProperty("comments", str(c.body, "comments"));
            } else {
                JsonObject r = obj(u, role);
                require(r != null, "a0005", "没有该认证申请");
                r.addProperty("status", status);
                r.addProperty("comments", str(c.body, "comments"));
                if ("VALID".equals(status)) r.addProperty("issueDate", nowText());
            }
            return userView(u);
        });
    }

    private boolean oldPhoneVerified(JsonObject u) {
        JsonObject pc = obj(u, "phoneChange");
        return pc != null && millis() - pc.get("oldVerified").getAsLong() <= (long) num(cfg, "smsTtlSeconds", 300) * 2000;
    }

    private List<JsonObject> sysMessages(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(db, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!has(m, "to") || str(m, "to").equals(str(u, "phone"))) list.add(m);
        }
        return list;
    }

    private boolean isRead(JsonObject u, JsonObject m) {
        return arr(u, "readMsgs").contains(new JsonPrimitive(id(m)));
    }

    /** Applies an upload callback: the picture lands on its order or user. */
    private JsonObject ossCallback(JsonObject b) throws Fail {
        JsonObject u = auth(str(b, "token"));
        String type = str(b, "type"), key = str(b, "object"), bucket = has(b, "bucket") ? str(b, "bucket") : privateBucket();
        require(!key.isEmpty(), "f0004", "缺少图片");
        switch (type) {
            case "ORDER_RECEIPT": {
                JsonObject o = findOrder(str(b, "orderNo"));
                require(o != null, "o1004", "运单不存在");
                require(has(o, "driver") && o.get("driver").getAsLong() == id(u), "o1014", "这不是您的运单");
                require(Arrays.asList("ARRIVE", "FINISH", "DONE").contains(str(o, "status")), "o1006", "当前状态不能上传回单");
                o.addProperty("receipt", url(bucket, key));
                break;
            }
            case "HEAD_SHOT":
                u.addProperty("headShot", key);
                break;
            case "DL_IMG1": case "VL_IMG1": case "VL_IMG2": case "CAR_IMG1": case "CAR_IMG2":
            case "CITIZEN_FRONT": case "CITIZEN_BACK": case "CITIZEN_HOLD":
                obj(u, "docs").addProperty(type, key);
                break;
            default:
                require(type.contains("STICKER") || key.startsWith("carAdvertisingSticker/"), "f0001", "未知的图片类型：" + type);
                u.addProperty("sticker", key);
        }
        return of("type", type, "object", key, "url", url(bucket, key));
    }

    // ---------------------------------------------------------------- object storage (OSS)

    private void oss(HttpExchange ex, String method, String bucket, String key) throws IOException {
        String requestId = hex(12).toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        String full = bucket + "/" + key;
        // Any GET or HEAD is answered without a signature check, for the private bucket too. OSS
        // itself answers an anonymous read of a private bucket with 403 AccessDenied.
        if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] data;
            String type;
            synchronized (this) {
                data = objects.get(full);
                type = objectTypes.get(full);
            }
            if (data == null) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                return;
            }
            ex.getResponseHeaders().set("ETag", "\"" + digest("MD5", data).toUpperCase() + "\"");
            if ("HEAD".equals(method)) {
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else {
                send(ex, 200, type, data);
            }
            return;
        }
        // Only GET, HEAD and PUT are served; DELETE and every other method get 405. OSS also
        // accepts DeleteObject and other operations.
        if (!"PUT".equals(method)) {
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
            return;
        }
        // A path-style PUT is accepted on its access key id and security token alone; the
        // signature after the colon is not checked. OSS rejects a request whose signature does not
        // match with SignatureDoesNotMatch.
        String authz = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String keyId = authz.startsWith("OSS ") && authz.contains(":") ? authz.substring(4, authz.lastIndexOf(':')) : "";
        synchronized (this) {
            JsonObject cred = credentials.get(keyId);
            if (cred == null || millis() > cred.get("expires").getAsLong()) {
                ossError(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.", requestId);
                return;
            }
            if (!str(cred, "token").equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                ossError(ex, 403, "InvalidSecurityToken", "The security token you provided is invalid.", requestId);
                return;
            }
        }
        byte[] data = ex.getRequestBody().readAllBytes();
        String md5 = ex.getRequestHeaders().getFirst("Content-MD5");
        try {
            if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data)))) {
                ossError(ex, 400, "InvalidDigest", "The Content-MD5 you specified did not match what we received.", requestId);
                return;
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "application/octet-stream";
        String etag = digest("MD5", data).toUpperCase();
        synchronized (this) {
            objects.put(full, data);
            objectTypes.put(full, type);
        }
        System.out.println("[oss] PUT " + full + " (" + data.length + " bytes)");
        ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        String callback = ex.getRequestHeaders().getFirst("x-oss-callback");
        if (callback == null) {
            send(ex, 200, null, new byte[0]);
            return;
        }
        JsonObject param = obj(Json.parse(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)));
        String varHeader = ex.getRequestHeaders().getFirst("x-oss-callback-var");
        JsonObject vars = varHeader == null ? new JsonObject() : obj(Json.parse(new String(Base64.getDecoder().decode(varHeader), StandardCharsets.UTF_8)));
        boolean json = str(param, "callbackBodyType").contains("json");
        Map<String, Object> sys = new HashMap<>();
        sys.put("bucket", bucket);
        sys.put("object", key);
        sys.put("etag", etag);
        sys.put("size", data.length);
        sys.put("mimeType", type);
        imageInfo(data, sys);
        StringBuffer body = new StringBuffer();
        Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(str(param, "callbackBody"));
        while (m.find()) {
            String name = m.group(1);
            Object v = name.startsWith("x:") ? (has(vars, name) ? str(vars, name) : "") : sys.getOrDefault(name, "");
            String text = json ? (v instanceof Number ? v.toString() : GSON.toJson(v.toString())) : URLEncoder.encode(v.toString(), StandardCharsets.UTF_8);
            m.appendReplacement(body, Matcher.quoteReplacement(text));
        }
        m.appendTail(body);
        // The callback is never sent over the network. Only the URL's path is compared, and the
        // handler runs in this process. OSS posts the body to the callback URL and passes on that
        // server's reply.
        String cbUrl = str(param, "callbackUrl");
        JsonObject reply;
        try {
            if (!cbUrl.replaceAll("[?#].*", "").endsWith("/core/oss/callback"))
                throw new Fail("CallbackFailed", "Error status : 404. callback url unreachable: " + cbUrl);
            JsonObject cbBody;
            if (json) {
                cbBody = obj(Json.parse(body.toString()));
            } else {
                cbBody = new JsonObject();
                for (Map.Entry<String, String> e : query(body.toString()).entrySet()) cbBody.addProperty(e.getKey(), e.getValue());
            }
            synchronized (this) {
                reply = envelope("0000", ossCallback(cbBody), "成功");
            }
        } catch (Fail f) {
            System.out.println("[oss] callback failed for " + full + ": " + f.code + " " + f.getMessage());
            ossError(ex, 203, "CallbackFailed", f.code + " " + f.getMessage(), requestId);
            return;
        } catch (RuntimeException e) {
            ossError(ex, 203, "CallbackFailed", "Error status : 400. callback body is not valid: " + e.getMessage(), requestId);
            return;
        }
        send(ex, 200, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An upload through a host name bound to a bucket (the SDK then leaves the bucket out of the path):
     * the bucket whose canonical resource the request's OSS signature was made over, or null.
     */
    private String signedBucket(HttpExchange ex, String key) throws Exception {
        String authz = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        int colon = authz.lastIndexOf(':');
        JsonObject cred;
        synchronized (this) {
            cred = authz.startsWith("OSS ") && colon > 4 ? credentials.get(authz.substring(4, colon)) : null;
        }
        if (cred == null) return null;
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
            if (e.getKey().toLowerCase().startsWith("x-oss-")) ossHeaders.put(e.getKey().toLowerCase(), e.getValue().get(0).trim());
        StringBuilder base = new StringBuilder(ex.getRequestMethod());
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"})
            base.append('\n').append(Objects.toString(ex.getRequestHeaders().getFirst(h), ""));
        base.append('\n');
        for (Map.Entry<String, String> e : ossHeaders.entrySet()) base.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(str(cred, "secret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        for (String bucket : buckets()) {
            byte[] sign = mac.doFinal((base + "/" + bucket + "/" + key).getBytes(StandardCharsets.UTF_8));
            if (Base64.getEncoder().encodeToString(sign).equals(authz.substring(colon + 1))) return bucket;
        }
        return null;
    }

    private static void imageInfo(byte[] data, Map<String, Object> sys) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) return;
            ImageReader r = readers.next();
            r.setInput(in);
            sys.put("imageInfo.format", r.getFormatName().toLowerCase().replace("jpeg", "jpg"));
            sys.put("imageInfo.width", r.getWidth(0));
            sys.put("imageInfo.height", r.getHeight(0));
            r.dispose();
        } catch (IOException | RuntimeException e) {
            // not an image: the image variables stay empty
        }
    }

    private static void ossError(HttpExchange ex, int status, String code, String message, String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</Message>\n  <RequestId>" + requestId
                + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- GET pages: terms, invitations, SMS outbox, state

    private void page(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String html = null;
        JsonElement json = null;
        byte[] png = null;
        synchronized (this) {
            if ("stub/sms".equals(path)) {
                JsonArray a = new JsonArray();
                for (JsonObject m : outbox) if (!q.containsKey("phone") || q.get("phone").equals(str(m, "phone"))) a.add(m.deepCopy());
                json = a;
            } else if ("stub/order".equals(path)) {
                json = toJson(order(q.getOrDefault("orderNo", "")));
            } else if ("stub/user".equals(path)) {
                json = toJson(user(q.getOrDefault("phone", "")));
            } else if ("stub/state".equals(path)) {
                json = state();
            } else if (path.startsWith("terms/")) {
                html = term(path.substring(6), q);
            } else if (path.startsWith("invite/")) {
                String code = path.substring(7);
                html = "<h2>邀请您加入</h2><p>邀请码：" + esc(code) + "</p><p>下载司机端并注册时填写邀请码即可。</p>";
            } else if (path.startsWith("static/") && path.endsWith(".png")) {
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                String color = "#9E9E9E";
                for (JsonElement e : arr(cfg, "bankList"))
                    if (name.equals(str(e.getAsJsonObject(), "bankCode")) && has(e.getAsJsonObject(), "color")) color = str(e.getAsJsonObject(), "color");
                png = placeholder(java.awt.Color.decode(color), path.startsWith("static/bank/"));
            } else if (path.isEmpty()) {
                html = "<p>Backend stand-in. SMS outbox: <a href=\"/stub/sms\">/stub/sms</a></p>";
            }
        }
        if (png != null) {
            send(ex, 200, "image/png", png);
        } else if (json != null) {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        } else if (html != null) {
            String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<style>body{font-family:sans-serif;padding:12px}table{border-collapse:collapse}td,th{border:1px solid #999;padding:4px 8px}</style>"
                    + "</head><body>" + html + "</body></html>";
            send(ex, 200, "text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain placeholder picture: one solid shape (a disc for bank icons, else a square). */
    private static byte[] placeholder(java.awt.Color color, boolean disc) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        if (disc) g.fillOval(0, 0, 48, 48);
        else g.fillRect(0, 0, 48, 48);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String term(String key, Map<String, String> q) {
        JsonObject t = null;
        for (JsonElement e : arr(cfg, "terms")) if (key.equals(str(e.getAsJsonObject(), "key"))) t = e.getAsJsonObject();
        if (t == null) return null;
        StringBuilder sb = new StringBuilder("<h2>").append(esc(str(t, "name"))).append("</h2>");
        if (q.containsKey("version")) sb.append("<p>当前版本：").append(esc(q.get("version").replaceAll("&.*", ""))).append("</p>");
        sb.append(str(t, "content"));
        if (q.containsKey("adCode")) {
            String ad = q.get("adCode");
            JsonObject c = city(ad);
            sb.append("<h3>").append(esc(c == null ? ad : str(c, "name"))).append("</h3><table><tr><th>车型</th><th>起步价</th>")
                    .append("<th>超里程单价</th><th>平台服务费</th></tr>");
            for (JsonElement e : arr(cfg, "vehicleList")) {
                String type = str(e.getAsJsonObject(), "type");
                if (q.containsKey("type") && !q.get("type").isEmpty() && !q.get("type").equals(type)) continue;
                try {
                    JsonObject f = tariff(ad, type);
                    sb.append("<tr><td>").append(esc(str(e.getAsJsonObject(), "name"))).append("</td><td>").append(dec(f, "startFee"))
                            .append("元（").append(dec(f, "startKm")).append("公里内）</td><td>").append(dec(f, "unitPrice"))
                            .append("元/公里</td><td>").append(dec(f, "serviceRate").movePointRight(2).stripTrailingZeros().toPlainString())
                            .append("%</td></tr>");
                } catch (Fail ignored) {
                    // vehicle type without a tariff in this city
                }
            }
            sb.append("</table>");
        }
        return sb.toString();
    }
}
