package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Replacement for the app's backend (not available), for the tests and the start: a plain HTTP server on 127.0.0.1
 * (com.sun.net.httpserver) that keeps its state in memory, seeded from stubs/backend/seed.json, and answers every
 * call of the main backend under /java/, /php/ and /pay/ with the envelope {code, msg, data}
 * (success 10000). Each answer is computed from what was sent and what the server holds.
 * Also served: the H5 pages (/php/h5/...), uploaded images (/files/...) and the APK of the update check (/download/).
 * Built with a {@link Broker} it also mounts the door-access openapi replacement ({@link OpenApiHandler}) at /openapi/;
 * other handlers can be added with {@link #mount}.
 * Test hooks: {@link #smsCode}, {@link #markPaid}, {@link #lastOutTradeNo}, {@link #log}, {@link #db}, {@link #reset}.
 * Start (from the project root): {@code java -cp target/test-classes:<test class path> backend.BackendServer [port]}
 * starts the main backend, the openapi replacement and the MQTT broker.
 */
public class BackendServer {

    public static final int OK = 10000;          // 成功码 DBConstants.SUCCESS_CODE
    public static final int FAIL = 3;            // 一般业务失败 DBConstants.FAILED
    public static final int BAD_PARAM = 400;     // 缺少/错误参数
    public static final int LOGIN_OUT = 401;     // token 无效 DBConstants.LOGIN_OUT
    public static final int FROZEN = 301;        // 不可操作，提示 msg
    public static final int SMS_ERROR = 500;     // 登录页弹框 ERROR_SMS_CODE
    public static final int OPEN_FAILED = 10002; // 指令彻底失败，停止轮询
    public static final int NOT_YET = 40000;     // 指令执行中
    public static final int NO_RIGHT = 48323;    // 没有权限 DBConstants.NO_RIGHT
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final String SEED = "stubs/backend/seed.json";

    /** 路由：方法、是否要登录、路径（%s 为一段）、处理 */
    interface Handler { Object on(Req r); }

    private static class Route {
        final String method; final boolean auth; final Pattern path; final Handler h;
        Route(String method, boolean auth, String path, Handler h) {
            this.method = method; this.auth = auth; this.h = h;
            this.path = Pattern.compile(Pattern.quote(path).replace("%s", "\\E([^/]+)\\Q"));
        }
    }

    /** 业务错误，按信封 code/msg 返回 */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** 一次请求：参数（query 与表单合并）、路径中的 %s、登录用户 */
    class Req {
        final Map<String, String> params; final String arg; JsonObject user;
        Req(Map<String, String> params, String arg) { this.params = params; this.arg = arg; }
        /** 必填参数，可给别名 */
        String p(String... names) {
            for (String n : names) if (params.containsKey(n)) return params.get(n);
            throw new Fail(BAD_PARAM, "缺少参数 " + names[0]);
        }
        String opt(String name, String def) { return params.getOrDefault(name, def); }
        int i(String... names) {
            String v = p(names);
            try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new Fail(BAD_PARAM, "参数错误 " + names[0]); }
        }
        String uid() { return s(user, "userId"); }
    }

    /** 开门/格式化卡指令：轮询到第 2 次完成 */
    private static class Cmd { int polls; boolean fails; Runnable done; String userId; }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String seedText;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();      // 用途:手机号 -> 验证码
    private final Map<String, String> lastSms = new HashMap<>();    // 手机号 -> 最近一条验证码
    private final Map<String, String> rpTokens = new HashMap<>();   // 实人认证 token -> 手机号
    private final Set<String> rpPassed = new HashSet<>();           // 实人认证服务报告通过的手机号（只由测试设置）
    private final Map<String, Cmd> commands = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<JsonObject>> logs = new HashMap<>();
    private final Random random = new Random();
    private JsonObject db;
    private int seq = 1;
    private String lastOrder;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    /** 只有主后台，种子 stubs/backend/seed.json（相对项目根目录） */
    public BackendServer() throws IOException { this(null, SEED); }

    /** 主后台，加上挂在 /openapi/ 的门禁替身（用这个 MQTT broker） */
    public BackendServer(Broker broker) throws IOException { this(broker, SEED); }

    public BackendServer(Broker broker, String seedPath) throws IOException {
        seedText = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        reset();
        routes();
        server = HttpServer.create();
        server.createContext("/", this::handle);
        if (broker != null) mount("/openapi/", new OpenApiHandler(broker, seedPath));
        server.setExecutor(pool);
    }

    // ---------------------------------------------------------------- 启停与测试钩子

    public BackendServer start(int port) throws IOException {
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.start();
        return this;
    }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public String root() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void mount(String pathPrefix, HttpHandler h) { server.createContext(pathPrefix, h); }

    /** 重新载入种子数据，清空验证码、指令、订单和日志 */
    public synchronized void reset() {
        db = JsonParser.parseString(seedText).getAsJsonObject();
        codes.clear(); lastSms.clear(); rpTokens.clear(); rpPassed.clear(); commands.clear(); orders.clear(); logs.clear(); lastOrder = null;
    }

    /** 全部状态（种子 + 改动），测试可读可改；"openapi" 段给门禁替身用 */
    public synchronized JsonObject db() { return db; }

    /** 最近发给该手机号的短信验证码，没有为 null */
    public synchronized String smsCode(String phone) { return lastSms.get(phone); }

    /** 把订单标为已支付：账单已付，待付款合同生效 */
    public synchronized void markPaid(String outTradeNo) {
        JsonObject o = orders.get(outTradeNo);
        if (o == null) throw new IllegalArgumentException("unknown order " + outTradeNo);
        if (n(o, "state") == 2) return;
        o.addProperty("state", 2);
        JsonObject bill = first("bills", "billId", s(o, "billId"));
        bill.addProperty("result", 1);
        bill.addProperty("payType", n(o, "payType"));
        bill.addProperty("payTime", now());
        bill.addProperty("isOverTime", 0);
        JsonObject c = first("contracts", "contractId", n(bill, "contractId"));
        if (c != null && n(c, "status") == 5) effective(c);
    }

    /** 实人认证服务（不可得，未重建）向后台报告该手机号通过；没有测试调用就永不通过 */
    public synchronized void realPersonPassed(String phone) { rpPassed.add(phone); }

    /** 最近下的订单号 */
    public synchronized String lastOutTradeNo() { return lastOrder; }

    /** 记下的日志：sms、crash、opinion、record、gps、repair */
    public synchronized List<JsonObject> log(String name) { return logs.computeIfAbsent(name, k -> new ArrayList<>()); }

    /** 启动：主后台、门禁替身和 MQTT broker；参数 [端口，缺省 8080] [种子文件] */
    public static void main(String[] args) throws IOException {
        Broker broker = new Broker();
        broker.start();
        BackendServer s = new BackendServer(broker, args.length > 1 ? args[1] : SEED);
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + s.root() + " (/java/ /php/ /pay/ /openapi/), MQTT broker at 127.0.0.1:" + broker.port());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> params = params(ex);
            if (path.startsWith("/files/")) {
                byte[] b;
                synchronized (this) { b = files.get(path.substring(7)); }
                send(ex, b == null ? 404 : 200, "image/jpeg", b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
                return;
            }
            String rel = path.replaceFirst("^/(java|php|pay)/", "").replaceFirst("^/", "");
            if (rel.startsWith("h5/")) {
                send(ex, 200, "text/html; charset=utf-8", page(rel.substring(3), params).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (rel.equals("online/mobile/selectBnkUrlApp")) {        // 建行收银台商户串（银行接口，不套信封；未知订单 400）
                JsonObject o = bankOrder(params.getOrDefault("pyOrdrNo", ""));
                send(ex, o == null ? 400 : 200, "application/json; charset=utf-8", gson.toJson(o == null ? o("errCode", "ORDER_NOT_FOUND", "traceId", "T" + digits(8))
                        : o("Ebnkq_Py_Pqfc_Url", root() + "/php/h5/ccbPay?ORDERID=" + s(o, "outTradeNo") + "&PAYMENT=" + s(o, "totalFee"))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = answer(ex.getRequestMethod(), rel, params, ex.getRequestHeaders());
            if (body == null) send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject answer(String method, String rel, Map<String, String> params, Headers headers) {
        for (Route route : routes) {
            Matcher m = route.path.matcher(rel);
            if (!m.matches()) continue;
            JsonObject env = new JsonObject();
            try {
                if (!route.method.equals(method)) throw new Fail(405, "请求方式错误，应为 " + route.method);
                Req r = new Req(params, m.groupCount() > 0 ? m.group(1) : null);
                if (route.auth) r.user = userOf(headers);
                Object data = route.h.on(r);
                env.addProperty("code", OK);
                env.addProperty("msg", "成功");
                env.add("data", gson.toJsonTree(data == null ? "success" : data));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            } catch (JsonParseException | IllegalStateException e) {
                env.addProperty("code", BAD_PARAM);
                env.addProperty("msg", "参数格式错误");
            }
            return env;
        }
        return null;
    }

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** 头像、报修照片等上传的 Base64 图片，存好后返回地址 */
    private String store(String prefix, String base64) {
        byte[] b;
        try { b = Base64.getDecoder().decode(base64.trim()); } catch (IllegalArgumentException e) { throw new Fail(FAIL, "图片格式错误"); }
        if (b.length == 0) throw new Fail(FAIL, "图片不能为空");
        String name = prefix + "-" + (seq++) + ".jpg";
        files.put(name, b);
        return root() + "/files/" + name;
    }

    /** 更新下载的安装包（一个小 zip，带 Content-Length） */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("versionCode=" + s(obj(db, "version"), "versionCode")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** H5 页面：协议、关于、客服、身份信息、报修记录、合同记录、电子签章、电子合同、建行收银台 */
    private synchronized String page(String name, Map<String, String> q) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(name)
                .append("</title></head><body><h3>").append(name).append("</h3>");
        if (name.equals("repairRecord")) {
            for (JsonObject r : log("repair")) b.append("<p>").append(s(r, "roomName")).append(' ').append(s(r, "repairDescription")).append("</p>");
        } else if (q.containsKey("contractId")) {
            JsonObject c = first("contracts", "contractId", q.get("contractId"));
            if (c != null) b.append("<p>").append(s(c, "contractNo")).append(' ').append(s(c, "address")).append("</p>");
        } else if (q.containsKey("outTradeNo")) {
            JsonObject o = orders.get(q.get("outTradeNo"));
            if (o != null) b.append("<p>").append(s(o, "outTradeNo")).append(' ').append(s(o, "totalFee")).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- 数据小工具

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsJsonObject();
    }

    /** 键值对建对象 */
    JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    /** 从 src 拷出几个字段 */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** 表中各键都等于给定值的记录 */
    List<JsonObject> where(String table, Object... kv) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonElement e : table(table)) {
            for (int i = 0; i < kv.length; i += 2) if (!s(e.getAsJsonObject(), (String) kv[i]).equals(String.valueOf(kv[i + 1]))) continue next;
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject first(String table, Object... kv) {
        List<JsonObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject need(String table, String what, Object... kv) {
        JsonObject o = first(table, kv);
        if (o == null) throw new Fail(FAIL, what + "不存在");
        return o;
    }

    int nextId(String table, String key, int base) {
        int max = base;
        for (JsonElement e : table(table)) max = Math.max(max, n(e.getAsJsonObject(), key));
        return max + 1;
    }

    static String now() { return new SimpleDateFormat(TIME).format(new Date()); }

    /** 结束时间（yyyy-MM-dd...）早于现在算过期 */
    static boolean expired(String end) { return end.matches("\\d{4}-.*") && end.compareTo(now().substring(0, Math.min(end.length(), 19))) < 0; }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    void log(String name, JsonObject entry) { entry.addProperty("time", now()); log(name).add(entry); }

    /** 发短信验证码：按用途记下，测试用 smsCode(phone) 读 */
    void sms(String purpose, String phone) {
        String code = digits(6);
        codes.put(purpose + ":" + phone, code);
        lastSms.put(phone, code);
        log("sms", o("phone", phone, "code", code, "purpose", purpose));
    }

    void checkSms(String purpose, String phone, String code) {
        if (!code.equals(codes.get(purpose + ":" + phone))) throw new Fail(FAIL, "验证码错误");
        codes.remove(purpose + ":" + phone);
    }

    // ---------------------------------------------------------------- 用户、房间、权限

    JsonObject userOf(Headers h) {
        JsonObject u = first("users", "userId", String.valueOf(h.getFirst("User-Id")));
        String token = u == null ? "" : s(u, "accessToken");
        if (token.isEmpty() || !("APP-" + token).equals(h.getFirst("Access-Token"))) throw new Fail(LOGIN_OUT, "登录已失效，请重新登录");
        return u;
    }

    JsonObject loginBean(JsonObject u) {
        if (s(u, "accessToken").isEmpty()) u.addProperty("accessToken", "token-" + s(u, "userId") + "-" + digits(8));
        return o("userId", s(u, "userId"), "accessToken", s(u, "accessToken"), "phone", s(u, "phone"), "pwd", n(u, "pwd"));
    }

    /** 用户的合同 */
    List<JsonObject> contracts(Req r) { return where("contracts", "userId", r.uid()); }

    /** 用户的房间：生效或待生效的合同 */
    List<JsonObject> rooms(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : contracts(r)) if (n(c, "status") == 1 || n(c, "status") == 6) out.add(c);
        return out;
    }

    JsonObject contract(Req r, String contractId) {
        JsonObject c = first("contracts", "contractId", contractId, "userId", r.uid());
        if (c == null) throw new Fail(FAIL, "合同不存在");
        return c;
    }

    /** 合同的管理员授权（签约人） */
    JsonObject ownerAuth(JsonObject c) { return first("auths", "contractId", n(c, "contractId"), "grade", 1); }

    /** 用户合同下的授权 */
    JsonObject ownAuth(Req r, String authId) {
        JsonObject a = need("auths", "授权", "authId", authId);
        contract(r, s(a, "contractId"));
        return a;
    }

    JsonObject lockOf(JsonObject c) {
        JsonObject l = obj(c, "lock");
        if (l == null) throw new Fail(FAIL, "该房间没有智能门锁");
        return l;
    }

    /** 用户房间里序列号为 seriesNo 的门锁所在合同 */
    JsonObject roomByLock(Req r, String seriesNo) {
        for (JsonObject c : rooms(r)) if (obj(c, "lock") != null && s(obj(c, "lock"), "seriesNo").equals(seriesNo)) return c;
        throw new Fail(NO_RIGHT, "您没有该门锁的开门权限");
    }

    JsonObject longPwd(JsonObject auth) { return auth == null ? null : first("accounts", "authId", n(auth, "authId"), "kind", "pwd"); }

    JsonObject idcard(JsonObject auth) { return first("accounts", "authId", n(auth, "authId"), "kind", "idcard"); }

    int cardAuth(JsonObject a) { return n(a, "cardAuth") == 1 || (n(a, "accountId") == 0 && idcard(a) != null) ? 1 : 0; }

    int nextAccountId() { return Math.max(nextId("accounts", "accountId", 6000), nextId("auths", "accountId", 6000)); }

    int lockStatus(JsonObject a) { return expired(s(a, "endTime")) ? 0 : n(a, "lockStatus"); }

    /** 用户房间的门禁卫士 */
    List<JsonObject> guards(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rooms(r)) out.addAll(where("guards", "contractId", n(c, "contractId")));
        return out;
    }

    JsonObject guard(Req r, String rkeId) {
        for (JsonObject g : guards(r)) if (s(g, "rkeId").equals(rkeId)) return g;
        throw new Fail(FAIL, "门禁不存在");
    }

    JsonObject guardPwd(JsonObject g, int lockMode) { return first("guardPwds", "rkeId", n(g, "rkeId"), "lockMode", lockMode); }

    int guardStatus(JsonObject p) { return expired(s(p, "endTime")) ? 2 : n(p, "status"); }

    /** 门禁卫士密码/人脸记录，lockMode 0 长期、2 人脸、101 临时；长期和人脸每台只留一条 */
    JsonObject addGuardPwd(JsonObject g, int lockMode, String pwd, String begin, String end, String nickName) {
        if (lockMode != 101) { JsonObject old = guardPwd(g, lockMode); if (old != null) table("guardPwds").remove(old); }
        else if (where("guardPwds", "rkeId", n(g, "rkeId"), "lockMode", 101).size() >= 30) throw new Fail(FAIL, "临时密码已达上限");
        JsonObject p = o("manageId", nextId("guardPwds", "manageId", 8100), "rkeId", n(g, "rkeId"), "lockMode", lockMode, "pwd", pwd,
                "nickName", nickName, "beginTime", begin, "endTime", end, "status", 1);
        table("guardPwds").add(p);
        return guardPwdBean(p);
    }

    JsonObject guardPwdBean(JsonObject p) {
        JsonObject b = pick(p, "pwd", "manageId", "beginTime", "nickName", "endTime", "lockMode");
        b.addProperty("status", guardStatus(p));
        return b;
    }

    /** 蓝牙指令：下发的报文与门锁应答，双方一致即可 */
    JsonObject bt(String op, String device) {
        String h = md5(op + ":" + device).toUpperCase();
        JsonArray report = new JsonArray(), success = new JsonArray();
        report.add("A5" + h.substring(0, 16));
        report.add("A5" + h.substring(16));
        success.add("5A" + h.substring(0, 4) + "00");
        return o("reportData", report, "successReport", success);
    }

    /** 新建指令，返回指令号；锁离线时指令会失败 */
    String command(Req r, boolean fails, Runnable done) {
        Cmd c = new Cmd();
        c.fails = fails; c.done = done; c.userId = r.uid();
        String id = "CMD" + System.currentTimeMillis() + (seq++);
        commands.put(id, c);
        return id;
    }

    Object poll(Req r, String id) {
        Cmd c = commands.get(id);
        if (c == null || !c.userId.equals(r.uid())) throw new Fail(OPEN_FAILED, "指令不存在");
        if (c.fails) throw new Fail(OPEN_FAILED, "开门失败，设备不在线");
        if (++c.polls < 2) throw new Fail(NOT_YET, "正在执行，请稍候");
        if (c.done != null) { c.done.run(); c.done = null; }
        return "success";
    }

    /** 合同生效：开始日期未到为 6，否则 1 */
    void effective(JsonObject c) {
        c.addProperty("status", s(c, "beginTime").compareTo(now().substring(0, 10)) > 0 ? 6 : 1);
        if (s(c, "effectTime").isEmpty()) c.addProperty("effectTime", now().substring(0, 10));
        if (ownerAuth(c) == null) {
            JsonObject u = first("users", "userId", s(c, "userId"));
            table("auths").add(o("authId", nextId("auths", "authId", 5000), "contractId", n(c, "contractId"), "accountId", 0,
                    "phone", s(u, "phone"), "nickName", s(u, "realName"), "grade", 1, "status", 0, "appAuth", 1, "passwordAuth", 0,
                    "cardAuth", 0, "userStatus", 1, "password", "", "beginTime", "", "endTime", ""));
        }
    }

    double billTotal(JsonObject b) {
        double t = 0;
        for (JsonElement e : b.getAsJsonArray("terms")) t += d(e.getAsJsonObject(), "amount");
        return Math.round(t * 100) / 100.0;
    }

    JsonObject bill(Req r, String billId) {
        JsonObject b = first("bills", "billId", billId, "userId", r.uid());
        if (b == null) throw new Fail(FAIL, "账单不存在");
        return b;
    }

    /** 下单：payType 1 微信、2 支付宝、3 建行 */
    JsonObject order(Req r, int payType) {
        JsonObject b = bill(r, r.p("billId"));
        if (n(b, "result") != 0) throw new Fail(FAIL, "账单已支付或已作废");
        String no = "NO" + System.currentTimeMillis() + (seq++);
        JsonObject o = o("outTradeNo", no, "billId", s(b, "billId"), "userId", r.uid(), "payType", payType, "state", 1,
                "type", n(b, "first") == 1 ? 2 : 1, "totalFee", String.format("%.2f", billTotal(b)), "contractId", s(b, "contractId"));
        orders.put(no, o);
        lastOrder = no;
        return o;
    }

    /** 建行支付流水号（"PY" + 订单号）对应的订单 */
    private synchronized JsonObject bankOrder(String pyOrdrNo) {
        return pyOrdrNo.startsWith("PY") ? orders.get(pyOrdrNo.substring(2)) : null;
    }

    // ---------------------------------------------------------------- 路由表

    private void get(String path, Handler h) { routes.add(new Route("GET", true, path, h)); }

    private void post(String path, Handler h) { routes.add(new Route("POST", true, path, h)); }

    private void open(String path, Handler h) { routes.add(new Route("POST", false, path, h)); }

    private void routes() {
        // ---- 登录（不带 token）
        open("app/user/sendCode", r -> {                                   // GET_PHONE_CODE
            String phone = r.p("phone");
            if (first("users", "phone", phone) == null) throw new Fail(SMS_ERROR, "该手机号尚未登记，请联系房东或管家");
            sms("login", phone);
            return null;
        });
        open("app/user/login", r -> {                                      // LOGIN_URL
            JsonObject u = first("users", "phone", r.p("phone"));
            if (u == null) throw new Fail(SMS_ERROR, "该手机号尚未登记");
            checkSms("login", s(u, "phone"), r.p("code"));
            return loginBean(u);
        });
        open("app/user/pwdLogin", r -> {                                   // PWD_LOGIN
            JsonObject u = first("users", "phone", r.p("phone"));
            if (u == null) throw new Fail(FAIL, "账号不存在");
            if (s(u, "pwdMd5").isEmpty()) throw new Fail(FAIL, "尚未设置登录密码，请用验证码登录");
            if (!s(u, "pwdMd5").equalsIgnoreCase(r.p("pwd"))) throw new Fail(FAIL, "密码错误");
            return loginBean(u);
        });
        open("app/user/loginRpToken", r -> {                               // GET_LOGIN_RP_TOKEN
            String phone = r.p("phone");
            if (first("users", "phone", phone) == null) throw new Fail(FAIL, "账号不存在");
            String token = "RP" + digits(12);
            rpTokens.put(token, phone);
            return o("token", token);
        });
        open("app/user/faceLogin", r -> {                                  // FACE_LOGIN
            String phone = r.p("phone");
            if (!phone.equals(rpTokens.remove(r.p("token")))) throw new Fail(FAIL, "人脸认证未通过");
            return loginBean(first("users", "phone", phone));
        });
        routes.add(new Route("GET", false, "lessee/test/addLessee", r -> {  // MainActivity.test()：登记租客
            String phone = r.p("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(FAIL, "手机号格式错误");
            if (first("users", "phone", phone) == null)
                table("users").add(o("userId", String.valueOf(nextId("users", "userId", 10000)), "phone", phone, "pwdMd5", "", "pwd", 0,
                        "realName", "", "identityCard", "", "sex", 1, "authFlag", 0, "haveUserInfo", 0, "headUrl", "", "cardName", "", "cardNo", ""));
            return null;
        }));
        post("app/user/resetPwdCode", r -> { sms("resetPwd", s(r.user, "phone")); return null; }); // UPDATE_PWD_CODE
        post("app/user/resetPwd", r -> {                                   // RESET_LOGIN_PASSWORD
            checkSms("resetPwd", s(r.user, "phone"), r.p("code"));
            return setLoginPwd(r);
        });
        post("app/user/setLoginPwd", this::setLoginPwd);                    // SET_LOGIN_PASSWORD
        post("app/user/logout", r -> { r.user.remove("accessToken"); return null; }); // LOGINOUT_URL

        // ---- 个人信息
        get("app/user/info", r -> pick(r.user, "userId", "phone", "headUrl", "realName", "identityCard", "authFlag", "haveUserInfo", "sex")); // GET_USER_INFO
        post("app/user/updateHead", r -> {                                 // UPDATE_USER_HEADER
            r.user.addProperty("headUrl", store("head-" + r.uid(), r.p("head")));
            return o("headUrl", s(r.user, "headUrl"));
        });
        post("app/user/updatePhoneCode", r -> {                            // UPDATE_PHONE_CODE
            String phone = r.p("updPhone");
            if (!phone.matches("1\\d{10}")) throw new Fail(FAIL, "手机号格式错误");
            if (first("users", "phone", phone) != null) throw new Fail(FAIL, "该手机号已被使用");
            sms("updPhone", phone);
            return null;
        });
        post("app/user/updatePhone", r -> {                               // UPDATE_PHONE
            String phone = r.p("updPhone");
            checkSms("updPhone", phone, r.p("code"));
            String old = s(r.user, "phone");
            r.user.addProperty("phone", phone);
            for (JsonObject c : contracts(r)) for (JsonObject a : where("auths", "contractId", n(c, "contractId"), "phone", old)) a.addProperty("phone", phone);
            int count = 0;
            for (JsonObject g : guards(r)) if (guardPwd(g, 0) != null) count++;
            return o("zgRkePwdCount", count);
        });

        // ---- 实名认证
        get("app/auth/rpToken", r -> {                                     // GET_RP_TOKEN
            String token = "RP" + digits(12);
            rpTokens.put(token, s(r.user, "phone"));
            r.user.addProperty("rpToken", token);
            return o("token", token);
        });
        get("app/auth/result", r -> {                                      // GET_AUTH_RESULT
            if (!s(r.user, "rpToken").isEmpty() && rpPassed.contains(s(r.user, "phone"))) { r.user.remove("rpToken"); passAuth(r.user); }
            return n(r.user, "authFlag") == 1 ? o("state", 1, "conclusions", "认证通过") : o("state", 2, "conclusions", "未完成实人认证");
        });
        post("app/auth/photo", r -> {                                      // PHOTO_AUTH
            boolean ok = !s(JsonParser.parseString(r.p("data")).getAsJsonObject(), "file").isEmpty();
            if (ok) passAuth(r.user);
            return o("authStatus", ok ? 1 : 0);
        });
        post("app/auth/ocrFace", r -> {                                    // OCR_SCAN_FACE
            if (s(JsonParser.parseString(r.p("data")).getAsJsonObject(), "file").isEmpty()) throw new Fail(FAIL, "识别失败，请重新拍摄");
            return o("id", s(r.user, "cardNo"), "name", s(r.user, "cardName"));
        });
        post("app/auth/ocrEmblem", r -> {                                  // OCR_SCAN_EMBLEM
            if (s(JsonParser.parseString(r.p("data")).getAsJsonObject(), "file").isEmpty()) throw new Fail(FAIL, "识别失败，请重新拍摄");
            return "识别成功";                                              // 国徽面：app 只看有无结果
        });
        post("app/auth/changeInfo", r -> {                                 // CHANGE_INFO
            String name = r.p("realName"), id = r.p("identityCard");
            if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]")) throw new Fail(FAIL, "姓名或身份证号错误");
            r.user.addProperty("realName", name);
            r.user.addProperty("identityCard", id.toUpperCase());
            return null;
        });

        // ---- 首页
        get("app/room/list", r -> {                                        // GET_USER_ROOM_LIST
            JsonArray list = new JsonArray();
            for (JsonObject c : rooms(r)) list.add(roomBean(c));
            return list;
        });
        get("app/room/backlog", this::backlog);                               // GET_BACKLOG
        post("app/room/bluetoothAlert", r -> {                             // BLUETOOTH_ALERT
            JsonObject c = contract(r, r.p("contractId"));
            if (!s(lockOf(c), "seriesNo").equals(r.p("deviceId"))) throw new Fail(FAIL, "门锁不存在");
            c.addProperty("bluetoothAlert", 1);
            return null;
        });
        post("app/record/crashLog", r -> { log("crash", o("userId", r.uid(), "errorMsg", r.p("errorMsg"))); return null; }); // UPLOAD_CRASH_LOG
        get("app/version/latest", r -> {                                   // UPDATE_APP_URL
            r.p("type");
            JsonObject v = pick(obj(db, "version"), "versionCode", "versionName", "versionInfo", "isUpdate", "isEnforceUpdate");
            v.addProperty("url", root() + "/download/" + s(obj(db, "version"), "apk"));
            return v;
        });
        get("lock/remoteUnlock/%s", r -> {                                 // REMOTE_UNLOCK_URL（PHP）, MainModelImpl.openGuard
            if (!r.uid().equals(r.arg)) throw new Fail(NO_RIGHT, "没有权限");
            r.p("type");
            JsonObject c = roomByLock(r, r.p("device_id"));
            if (n(lockOf(c), "freeze") == 1) throw new Fail(NO_RIGHT, "房间已冻结，暂不能开门");
            return o("data", command(r, n(lockOf(c), "offline") == 1, null));
        });
        get("lock/openResult", r -> poll(r, r.p("data")));               // OPEN_DOOR_SUCCESS（PHP）
        post("app/rke/open", r -> {                                        // OPEN_GUARD_BY_JAVA
            JsonObject mj = mj(r, contract(r, r.p("contractId")), r.p("seriesNo"));
            return o("data", command(r, n(mj, "offline") == 1, null));
        });
        get("app/rke/openResult", r -> poll(r, r.p("data")));            // OPEN_GUARD_SUCCESS
        get("app/rke/guardPassword", r -> {                                // GET_GUARD_PASSWORD
            JsonObject mj = mj(r, contract(r, r.p("contractId")), r.p("seriesNo"));
            if (s(mj, "pwd").isEmpty()) mj.addProperty("pwd", digits(4));
            return o("pwd", s(mj, "pwd"));
        });
        post("app/bluetooth/openLock", r -> {                              // OPEN_LOCK_BLUETOOTH
            r.p("type"); r.p("operateType"); r.p("reportData");
            JsonObject c = roomByLock(r, r.p("deviceId"));
            if (n(lockOf(c), "freeze") == 1) throw new Fail(NO_RIGHT, "房间已冻结，暂不能开门");
            return bt("open", r.p("deviceId"));
        });

        // ---- 智能门锁
        get("app/lock/list", r -> {                                        // SMART_LOCK_URL, MainModelImpl.getIntelligentLockList
            int type = r.i("type");
            JsonArray list = new JsonArray();
            for (JsonObject c : rooms(r)) {
                if (type == 1 && obj(c, "lock") == null) continue;
                JsonObject a = ownerAuth(c);
                list.add(o("buildName", s(c, "buildName"), "signUser", n(c, "signed"), "contractId", n(c, "contractId"),
                        "setPwd", longPwd(a) != null ? 1 : 2, "roomId", n(c, "roomId"), "roomName", s(c, "roomName"), "authId", n(a, "authId")));
            }
            return list;
        });
        get("app/lock/detail", r -> {                                      // SMART_LOCK_DETAIL_URL
            JsonObject a = ownAuth(r, r.p("authId"));
            JsonObject c = contract(r, s(a, "contractId")), pwd = longPwd(a), card = idcard(a);
            JsonArray temp = new JsonArray();
            for (JsonObject t : where("accounts", "authId", n(a, "authId"), "kind", "temp"))
                temp.add(o("accountId", n(t, "accountId"), "lockStatus", lockStatus(t), "name", s(t, "name")));
            return o("longTerm", o("appAccountId", n(a, "authId"), "app", n(a, "appAuth"), "pwdAccountId", n(pwd, "accountId"),
                            "pwd", pwd == null ? 0 : 1, "idcardAccountId", n(card, "accountId"), "idcard", card == null ? 0 : 1),
                    "temporaryTerm", temp, "signUser", n(a, "grade") == 1 ? 1 : 0, "authId", n(a, "authId"), "contractId", n(c, "contractId"),
                    "lockInfo", pick(lockOf(c), "supplier", "bluetoothMAC", "seriesNo"));
        });
        post("app/lock/setPassword", r -> {                                // NEW_UPDATE_PASSWORD_URL
            JsonObject a = ownAuth(r, r.p("authId"));
            int type = r.i("type");
            r.p("operateType"); r.p("reportData");
            String pwd = r.p("pwd");
            if (!pwd.matches("\\d{6,10}")) throw new Fail(FAIL, "密码须为6-10位数字");
            JsonObject acc = longPwd(a);
            if (acc == null && type == 2) throw new Fail(FAIL, "尚未设置密码");
            if (acc == null) {
                acc = o("accountId", nextAccountId(), "authId", n(a, "authId"), "contractId", n(a, "contractId"), "kind", "pwd",
                        "name", s(a, "nickName"), "beginTime", "", "endTime", "", "lockStatus", 1);
                table("accounts").add(acc);
            }
            acc.addProperty("pwd", pwd);
            return o("accountId", n(acc, "accountId"));
        });
        post("app/lock/addTempAuth", r -> {                                // ADD_TEMP_AUTHLONG_URL
            JsonObject c = contract(r, r.p("contractId")), a = ownerAuth(c);
            String begin = r.p("startTime"), end = r.p("endTime"), name = r.p("nickName");
            if (name.isEmpty() || name.length() > 15) throw new Fail(FAIL, "名称须为1-15个字");
            if (begin.compareTo(end) >= 0) throw new Fail(FAIL, "结束时间须晚于开始时间");
            int cap = n(lockOf(c), "supplier") == 8 ? 10 : 30;
            if (where("accounts", "authId", n(a, "authId"), "kind", "temp").size() >= cap) throw new Fail(FAIL, "临时密码最多" + cap + "个");
            JsonObject acc = o("accountId", nextAccountId(), "authId", n(a, "authId"), "contractId", n(c, "contractId"), "kind", "temp",
                    "name", name, "pwd", digits(6), "beginTime", begin, "endTime", end, "lockStatus", 1);
            table("accounts").add(acc);
            return o("accountId", n(acc, "accountId"));
        });
        get("app/lock/accountDetail", r -> {                               // GET_ACCOUNT_DETAILS_URL
            JsonObject acc = need("accounts", "密码", "accountId", r.p("accountId"));
            contract(r, s(acc, "contractId"));
            return o("accountId", n(acc, "accountId"), "name", s(acc, "name"), "beginTime", s(acc, "beginTime"),
                    "endTime", s(acc, "endTime"), "pwd", s(acc, "pwd"), "lockStatus", lockStatus(acc));
        });
        post("app/lock/deleteAuth", r -> {                                 // DELETE_AUTH_LONG_URL
            JsonObject c = contract(r, r.p("contractId"));
            String type = r.p("type"), delId = r.p("delId");
            r.p("operateType"); r.p("reportData");
            if (type.equals("1")) {
                JsonObject a = need("auths", "授权", "authId", delId, "contractId", n(c, "contractId"));
                if (n(a, "status") == 0) throw new Fail(FROZEN, "该授权不能删除");
                table("auths").remove(a);
                for (JsonObject acc : where("accounts", "authId", n(a, "authId"))) table("accounts").remove(acc);
            } else {
                JsonObject acc = need("accounts", "密码", "accountId", delId, "contractId", n(c, "contractId"));
                table("accounts").remove(acc);
                if (s(acc, "kind").equals("idcard")) need("auths", "授权", "authId", n(acc, "authId")).addProperty("cardAuth", 0);
            }
            return null;
        });
        post("app/lock/formatCard", r -> {                                 // ADD_ID_CARD_URL
            contract(r, r.p("contractId"));
            JsonObject a = ownAuth(r, r.p("authId"));
            return o("data", command(r, n(lockOf(contract(r, s(a, "contractId"))), "offline") == 1, () -> a.addProperty("cardAuth", 1)));
        });
        post("app/lock/addIdCard", r -> {                                  // ADD_ID_CARD_LONG_URL
            contract(r, r.p("contractId"));
            JsonObject a = ownAuth(r, r.p("authId"));
            if (r.p("operateType").equals("3") && r.p("reportData").isEmpty()) throw new Fail(FAIL, "缺少门锁应答");
            JsonObject acc = idcard(a);
            if (acc == null) {
                acc = o("accountId", nextAccountId(), "authId", n(a, "authId"), "contractId", n(a, "contractId"), "kind", "idcard",
                        "name", s(a, "nickName"), "pwd", "", "beginTime", "", "endTime", "", "lockStatus", 1);
                table("accounts").add(acc);
            }
            return o("accountId", n(acc, "accountId"));
        });
        post("app/lock/addIdCardMessage", r -> {                           // GET_ADD_IDCARD_MESSAGE
            JsonObject a = ownAuth(r, r.p("authId"));
            return bt("addCard", s(lockOf(contract(r, s(a, "contractId"))), "seriesNo") + ":" + s(a, "authId"));
        });
        post("app/lock/deleteIdCardMessage", r -> {                        // GET_DELECT_AUTH_MESSAGE
            JsonObject c = contract(r, r.p("contractId"));
            r.p("type");
            JsonObject b = bt("delCard", s(lockOf(c), "seriesNo") + ":" + r.p("delId"));
            b.addProperty("data", "");
            return b;
        });
        post("app/bluetooth/secretKey", r -> {                             // GET_SECRET_KEY
            JsonObject c = contract(r, r.p("contractId"));
            String mac = s(lockOf(c), "bluetoothMAC");
            JsonObject open = bt("auth", mac), secret = bt("secret", mac);
            return o("authConnect", open.get("reportData"), "authSuccess", open.get("successReport"),
                    "updateSecret", n(c, "secretUpdated") == 1 ? new JsonArray() : secret.get("reportData"));
        });
        post("app/bluetooth/updateSecretKeyStatus", r -> {                 // UPDATE_SECRETKEY_STATUS（roomId 传的是 contractId）
            r.p("reportData");
            contract(r, r.p("roomId")).addProperty("secretUpdated", 1);
            return null;
        });

        // ---- 账号 / 授权
        get("app/account/list", r -> {                                     // GET_LOCK_USER_AUTH_LIST_URL
            JsonObject c = contract(r, r.p("contractId"));
            JsonArray list = new JsonArray();
            for (JsonObject a : where("auths", "contractId", n(c, "contractId"))) {
                JsonObject b = pick(a, "userStatus", "phone", "nickName", "grade", "passwordAuth", "appAuth", "authId", "status", "accountId");
                b.addProperty("cardAuth", cardAuth(a));
                b.addProperty("overTimeFlag", expired(s(a, "endTime")) ? 0 : 1);
                list.add(b);
            }
            return list;
        });
        post("app/account/delete", r -> {                                  // DELETE_AUTH_ACCOUNT_URL
            JsonObject c = contract(r, r.p("contractId"));
            for (JsonElement e : JsonParser.parseString(r.p("ds")).getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject a = need("auths", "授权", "contractId", n(c, "contractId"), "authId", n(d, "authId"), "accountId", n(d, "accountId"));
                if (n(a, "status") == 0) throw new Fail(FROZEN, "管理员账号不能删除");
                table("auths").remove(a);
            }
            return null;
        });
        get("app/account/passwordStatus", r -> {                           // GET_LOCK_ACCOUNT_MANAGE_URL
            String accountId = r.p("accountId");
            JsonObject a = accountId.isEmpty() || accountId.equals("0") ? ownAuth(r, r.p("authId"))
                    : need("auths", "授权", "accountId", accountId);
            contract(r, s(a, "contractId"));
            boolean owner = n(a, "grade") == 1;
            return o("cardStatus", cardAuth(a), "appStatus", n(a, "appAuth"), "passwordStatus", n(a, "passwordAuth"),
                    "edidNickName", owner ? 0 : 1, "editPassword", 1, "nickName", s(a, "nickName"), "password", s(a, "password"),
                    "beginTime", s(a, "beginTime"), "endTime", s(a, "endTime"), "overTimeFlag", expired(s(a, "endTime")) ? 0 : 1);
        });
        post("app/account/updatePassword", r -> {                          // UPDATE_PASSWORD_URL
            JsonObject c = contract(r, r.p("contractId"));
            JsonObject a = need("auths", "授权", "authId", r.p("authId"), "contractId", n(c, "contractId"));
            String pwd = r.p("password"), old = r.p("oldpassword");
            if (!s(a, "password").isEmpty() && !old.isEmpty() && !old.equals(s(a, "password"))) throw new Fail(FAIL, "原密码错误");
            if (!pwd.isEmpty() && !pwd.matches("\\d{6,8}")) throw new Fail(FAIL, "密码须为6-8位数字");
            a.addProperty("password", pwd);
            a.addProperty("passwordAuth", pwd.isEmpty() ? 0 : 1);
            return null;
        });
        post("app/account/updateNickName", r -> {                          // UPDATE_NICK_NAME
            contract(r, r.p("contractId"));
            String accountId = r.p("accountId"), name = r.p("nickName");
            JsonObject a = accountId.isEmpty() || accountId.equals("0") ? ownAuth(r, r.p("authId")) : need("auths", "授权", "accountId", accountId);
            contract(r, s(a, "contractId"));
            if (name.isEmpty() || name.length() > 15) throw new Fail(FAIL, "昵称须为1-15个字");
            a.addProperty("nickName", name);
            return null;
        });
        post("app/account/addTempAuth", r -> {                             // ADD_TEMP_AUTH
            JsonObject c = contract(r, r.p("contractId"));
            String pwd = r.p("password"), begin = r.p("startTime"), end = r.p("endTime");
            if (!pwd.matches("\\d{6,8}")) throw new Fail(FAIL, "密码须为6-8位数字");
            if (begin.compareTo(end) >= 0) throw new Fail(FAIL, "结束时间须晚于开始时间");
            table("auths").add(o("authId", nextId("auths", "authId", 5000), "contractId", n(c, "contractId"), "accountId", nextAccountId(),
                    "phone", "", "nickName", r.p("nickName"), "grade", 2, "status", 1, "appAuth", 0, "passwordAuth", 1, "cardAuth", 0,
                    "userStatus", 1, "password", pwd, "beginTime", begin, "endTime", end));
            return null;
        });

        // ---- 密码管理
        get("app/pwdManager/list", r -> {                                  // GET_USER_LOCKLIST
            JsonObject c = contract(r, r.p("contractId"));
            JsonArray list = new JsonArray();
            for (JsonObject m : where("pwdManager", "contractId", n(c, "contractId"), "lockMode", r.i("lockMode"))) list.add(m);
            return list;
        });
        post("app/pwdManager/add", r -> {                                  // ADD_AUTHORIZATION
            JsonObject c = contract(r, r.p("contractId"));
            String pwd = r.p("password");
            if (r.i("lockMode") == 0 && !pwd.matches("\\d{6,8}")) throw new Fail(FAIL, "密码须为6-8位数字");
            JsonObject m = o("lmId", nextId("pwdManager", "lmId", 4000), "contractId", n(c, "contractId"), "lockMode", r.i("lockMode"),
                    "nickName", r.p("nickName"), "phone", r.p("phone"), "password", pwd, "lockStatus", 1, "status", 1);
            table("pwdManager").add(m);
            return m;
        });
        post("app/pwdManager/operate", r -> {                              // OPERATION_PWD
            JsonObject c = contract(r, r.p("contractId"));
            need("pwdManager", "密码", "lmId", r.p("lmId"), "contractId", n(c, "contractId")).addProperty("lockStatus", r.i("lockStatus"));
            return null;
        });
        post("app/pwdManager/update", r -> {                               // UPDATE_PASSWORD
            JsonObject m = pwdEntry(r);
            String pwd = r.p("password");
            if (!pwd.matches("\\d{6,8}")) throw new Fail(FAIL, "密码须为6-8位数字");
            m.addProperty("password", pwd);
            return m;
        });
        post("app/pwdManager/delete", r -> { table("pwdManager").remove(pwdEntry(r)); return null; }); // DELETE_PASSWORD

        // ---- 门禁卫士
        get("app/rke/list", r -> {                                         // SMART_GUARD_LIST
            JsonArray list = new JsonArray();
            for (JsonObject g : guards(r)) {
                JsonObject c = first("contracts", "contractId", n(g, "contractId"));
                list.add(o("buildName", s(c, "buildName"), "rkeName", s(g, "rkeName"), "supplier", s(g, "supplier"), "rkeId", n(g, "rkeId"),
                        "zgRoomId", s(g, "zgRoomId"), "buildId", n(c, "buildId"), "noPwd", guardPwd(g, 0) == null ? 1 : 0));
            }
            return list;
        });
        get("app/rke/info", r -> {                                         // GET_RKE_INFO
            JsonObject g = guard(r, r.p("rkeId")), pwd = guardPwd(g, 0), face = guardPwd(g, 2);
            JsonArray temp = new JsonArray();
            for (JsonObject t : where("guardPwds", "rkeId", n(g, "rkeId"), "lockMode", 101))
                temp.add(o("tempName", s(t, "nickName"), "tempStatus", guardStatus(t), "tempManageId", n(t, "manageId")));
            return o("rkeId", n(g, "rkeId"), "supplier", n(g, "supplier"), "seriesNo", s(g, "seriesNo"), "grade", n(g, "grade"),
                    "tempUpd", n(g, "tempUpd"), "tempList", temp,
                    "manage", o("app", 1, "appUpd", 1, "appManageId", n(g, "appManageId"), "pwd", pwd == null ? 0 : 1, "pwdUpd", 1,
                            "pwdManageId", n(pwd, "manageId"), "face", face == null ? 0 : 1, "faceUpd", 1, "faceManageId", n(face, "manageId")));
        });
        post("app/rke/deleteTempPwd", r -> {                               // DELETE_SMALL_GUARD_TEMP_PWD
            JsonObject g = guard(r, r.p("rkeId"));
            table("guardPwds").remove(need("guardPwds", "临时密码", "rkeId", n(g, "rkeId"), "manageId", r.p("manageId"), "lockMode", 101));
            return null;
        });
        get("app/rke/pwdDetail", r -> {                                    // GET_RKE_PWD_DETAIL_INFO
            JsonObject p = need("guardPwds", "密码", "manageId", r.p("manageId"), "lockMode", r.i("lockMode"));
            guard(r, s(p, "rkeId"));
            return guardPwdBean(p);
        });
        post("app/rke/setLongPwd", r -> {                                  // SET_SMALL_GUARD_LONG_PWD
            JsonObject g = guard(r, r.p("rkeId"));
            return addGuardPwd(g, 0, digits(6), now(), s(first("contracts", "contractId", n(g, "contractId")), "endTime") + " 23:59:59", "");
        });
        post("app/rke/setTempPwd", r -> {                                  // SET_SMALL_SMART_GUARD_TEMP_PWD
            JsonObject g = guard(r, r.p("rkeId"));
            String begin = r.p("beginTime"), end = r.p("endTime"), name = r.p("nickName");
            if (begin.compareTo(end) >= 0) throw new Fail(FAIL, "结束时间须晚于开始时间");
            return addGuardPwd(g, 101, digits(6), begin, end, name);
        });
        post("app/rke/close", r -> {                                       // DELETE_BIG_SMART_GUARD（关闭人脸）
            JsonObject g = guard(r, r.p("rkeId"));
            r.p("manageId");
            JsonObject face = guardPwd(g, 2);
            if (face == null) throw new Fail(FAIL, "人脸开门未开启");
            table("guardPwds").remove(face);
            return null;
        });
        get("app/rke/roomUid", r -> {                                      // GET_USER_ROOM_UID
            String buildId = r.p("buildId");
            for (JsonObject g : guards(r))
                if (s(first("contracts", "contractId", n(g, "contractId")), "buildId").equals(buildId)) return o("uid", s(g, "roomUid"));
            throw new Fail(FAIL, "未找到该楼栋的房间");
        });
        post("app/rke/uploadPermissions", r -> {                           // UPLOAD_RKE_PERMISSIONS
            JsonObject g = guard(r, r.p("rkeId"));
            int mode = r.i("authType");
            String pwd = r.p("pwd"), begin = r.p("beginTime"), end = r.p("endTime"), name = r.p("nickName");
            if (mode != 2 && pwd.isEmpty()) throw new Fail(FAIL, "密码不能为空");
            if (mode != 0 && mode != 2 && mode != 101) throw new Fail(BAD_PARAM, "参数错误 authType");
            return addGuardPwd(g, mode, pwd, begin, end, name);
        });

        // ---- 同住人 / 入住信息
        get("app/coResident/list", r -> {                                  // GET_CORES_INDENTLIST_URL
            JsonObject c = contract(r, r.p("contractId"));
            JsonArray list = new JsonArray();
            for (JsonObject a : where("auths", "contractId", n(c, "contractId"), "grade", 2, "accountId", 0)) list.add(resident(a));
            return o("supplier", n(obj(c, "lock"), "supplier"), "limit", n(c, "limit"), "signUser", n(c, "signed"), "coResidentList", list);
        });
        post("app/coResident/add", r -> {                                  // ADD_LONG_AUTH
            JsonObject c = contract(r, r.p("contractId"));
            String phone = r.p("phone"), name = r.p("nickName");
            if (!phone.matches("1\\d{10}")) throw new Fail(FAIL, "手机号格式错误");
            if (first("auths", "contractId", n(c, "contractId"), "phone", phone) != null) throw new Fail(FAIL, "该手机号已授权");
            if (where("auths", "contractId", n(c, "contractId"), "grade", 2, "accountId", 0).size() >= n(c, "limit")) throw new Fail(FAIL, "同住人已达上限");
            table("auths").add(o("authId", nextId("auths", "authId", 5000), "contractId", n(c, "contractId"), "accountId", 0, "phone", phone,
                    "nickName", name.isEmpty() ? phone : name, "grade", 2, "status", 1, "appAuth", 1, "passwordAuth", 0, "cardAuth", 0,
                    "userStatus", 1, "password", "", "beginTime", "", "endTime", ""));
            return null;
        });
        get("app/coResident/detail", r -> resident(ownAuth(r, r.p("authId")))); // GET_CO_RESIDENT_DETAILS
        get("app/stay/myInfo", r -> {                                      // GET_CONTRACT_INFO_URL
            JsonObject c = contract(r, r.p("contractId"));
            JsonArray cost = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("feeList")) {
                JsonObject f = e.getAsJsonObject();
                cost.add(o("name", s(f, "title"), "cfgValue", s(f, "unitsFee"), "units", s(f, "unitsName")));
            }
            return o("realName", s(r.user, "realName"), "phone", s(r.user, "phone"), "identityCard", s(r.user, "identityCard"),
                    "sex", n(r.user, "sex"), "address", s(c, "address"), "beginTime", s(c, "beginTime"), "endTime", s(c, "endTime"),
                    "rentFee", s(c, "rentFee"), "antecedentMoney", s(c, "antecedentMoney"), "costList", cost, "payDate", s(c, "payDate"));
        });
        get("app/stay/landlordInfo", r -> {                                // GET_OPERATOR_INFO_URL
            contract(r, r.p("contractId"));
            return pick(obj(db, "operator"), "realName", "phone");
        });

        // ---- 合同
        get("app/contract/list", r -> {                                    // GET_CONTRACT_LIST
            int page = Math.max(1, r.i("page")), size = Math.max(1, r.i("pageSize"));
            List<JsonObject> all = contracts(r);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject c = all.get(i);
                JsonObject b = pick(c, "contractNo", "roomName", "address", "beginTime", "endTime", "status", "noCheck");
                b.addProperty("contractId", s(c, "contractId"));
                b.addProperty("paySecond", paySecond(c));
                list.add(b);
            }
            return o("list", list, "total", all.size(), "page", page, "pageSize", size);
        });
        get("app/contract/detail", r -> {                                  // GET_CONTRACT_INFO_DETAILED
            JsonObject c = contract(r, r.p("contractId"));
            JsonObject b = pick(c, "contractNo", "pledgeNum", "antecedentMoney", "roomId", "payNum", "contractName", "beginTime", "address",
                    "rentFee", "contractId", "endTime", "payDate", "status", "feeList", "roomName", "effectTime", "remark", "firstBillTime",
                    "subsidiary", "freeRentTime", "noCheck", "signType", "callPhone", "userSignTime", "quitTime");
            JsonObject op = obj(db, "operator"), bill = first("bills", "contractId", n(c, "contractId"), "first", 1);
            b.add("id", c.get("contractId"));
            b.addProperty("recRentFee", d(c, "rentFee"));
            b.addProperty("billId", bill == null ? "" : s(bill, "billId"));
            b.addProperty("userSignName", n(c, "signed") == 1 ? s(r.user, "realName") : "");
            b.addProperty("userSignStatus", n(c, "signed"));
            b.addProperty("userAuth", n(r.user, "authFlag"));
            b.addProperty("userPhone", s(r.user, "phone"));
            b.addProperty("phone", s(r.user, "phone"));
            b.addProperty("name", s(r.user, "realName"));
            b.addProperty("identityCard", s(r.user, "identityCard"));
            b.addProperty("sex", n(r.user, "sex"));
            b.addProperty("operatorSignName", s(op, "name"));
            b.addProperty("operatorSignStatus", 1);
            b.addProperty("operatorAuth", 1);
            b.addProperty("operatorPhone", s(op, "phone"));
            b.addProperty("createBy", s(op, "realName"));
            b.addProperty("paySecond", paySecond(c));
            b.addProperty("lastContractId", 0);
            b.addProperty("configIsChange", 0);
            return b;
        });
        get("app/contract/electronicUrl", r -> o("url", root() + "/php/h5/contract?contractId=" + s(contract(r, r.p("contractId")), "contractId"))); // GET_CONTRACT_URL
        post("app/contract/cancel", r -> {                                 // CANCEL_CONTRACT
            JsonObject c = contract(r, r.p("contractId"));
            int st = n(c, "status");
            if (st != 0 && st != 5 && st != 6) throw new Fail(FAIL, "该合同不能取消");
            c.addProperty("status", 4);
            c.addProperty("quitTime", now());
            return null;
        });
        post("app/contract/sendCode", r -> {                               // SEND_CONTRACT_CODE
            JsonObject c = contract(r, r.p("contractId"));
            if (n(c, "status") != 0) throw new Fail(FAIL, "该合同无需签署");
            sms("contract" + s(c, "contractId"), s(r.user, "phone"));
            return null;
        });
        post("app/contract/sign", r -> {                                   // SIGN_CONTRACT
            JsonObject c = contract(r, r.p("contractId"));
            if (n(c, "status") != 0 || n(c, "signed") == 1) throw new Fail(FAIL, "该合同无需签署");
            if (n(r.user, "authFlag") != 1) throw new Fail(FAIL, "请先完成实名认证");
            checkSms("contract" + s(c, "contractId"), s(r.user, "phone"), r.p("code"));
            c.addProperty("signed", 1);
            c.addProperty("userSignTime", now());
            double deposit = d(c, "antecedentMoney") * Math.max(1, n(c, "pledgeNum")), rent = d(c, "rentFee") * Math.max(1, n(c, "payNum"));
            if (deposit + rent <= 0) return o("billId", "0");
            String billId = String.valueOf(nextId("bills", "billId", 9000));
            String begin = s(c, "beginTime");
            JsonArray terms = new JsonArray();
            terms.add(o("name", "押金", "amount", deposit, "termStr", "", "changeStr", "", "oldAmount", String.format("%.2f", deposit)));
            terms.add(o("name", "房租", "amount", rent, "termStr", begin, "changeStr", "", "oldAmount", String.format("%.2f", rent)));
            table("bills").add(o("billId", billId, "userId", r.uid(), "contractId", n(c, "contractId"), "billMonth", begin.replace("-", "").substring(0, 6),
                    "beginDate", begin, "endDate", s(c, "endTime"), "payDate", now().substring(0, 10), "result", 0, "isOverTime", 0, "payType", 0,
                    "payTime", "", "createTime", now(), "payAuth", 0, "remark", "首期账单", "terms", terms, "first", 1));
            c.addProperty("status", 5);
            c.addProperty("payDeadline", System.currentTimeMillis() + 30 * 60 * 1000L);
            return o("billId", billId);
        });
        post("app/contract/success", r -> {                                // CONTRACT_SUCCESS
            JsonObject c = contract(r, r.p("contractId"));
            if (n(c, "signed") != 1) throw new Fail(FAIL, "合同尚未签署");
            if (n(c, "status") == 0) effective(c);
            return "success";
        });

        // ---- 账单 / 支付
        get("app/bill/list", r -> {                                        // GET_BILL_LIST_URL
            int page = Math.max(1, r.i("page")), size = Math.max(1, r.i("pageSize"));
            String contractId = r.p("contractId");
            List<JsonObject> all = contractId.isEmpty() ? where("bills", "userId", r.uid()) : where("bills", "userId", r.uid(), "contractId", contractId);
            all.sort((a, b) -> s(b, "billMonth").compareTo(s(a, "billMonth")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject b = all.get(i);
                JsonObject x = pick(b, "billId", "billMonth", "beginDate", "endDate", "result", "isOverTime", "payDate");
                x.addProperty("address", s(first("contracts", "contractId", n(b, "contractId")), "address"));
                x.addProperty("realityTotalFee", billTotal(b));
                list.add(x);
            }
            return o("list", list, "total", all.size());
        });
        get("app/bill/detail", r -> {                                      // GET_BILL_DETAIL_URL_NEW
            JsonObject b = bill(r, r.p("billId")), c = first("contracts", "contractId", n(b, "contractId"));
            JsonObject x = pick(b, "billId", "billMonth", "beginDate", "endDate", "payType", "result", "isOverTime", "payAuth", "remark");
            x.add("baseInfo", o("contractId", s(c, "contractId"), "address", s(c, "address"), "createTime", s(b, "createTime"),
                    "payTime", s(b, "payTime"), "quitTime", s(c, "quitTime")));
            x.addProperty("realityTotalFee", billTotal(b));
            x.addProperty("oldRealityTotalFee", String.format("%.2f", billTotal(b)));
            x.addProperty("noCheckContract", n(c, "noCheck"));
            x.addProperty("operatorPhone", s(obj(db, "operator"), "phone"));
            x.add("termList", b.get("terms"));
            return x;
        });
        post("app/bill/contract", r -> {                                   // CONTRACT_URL
            contract(r, r.p("contractId")).addProperty("linked", r.i("type"));
            return null;
        });
        post("order/ccbPay", r -> {                                        // CCB_PAY（PAY）
            JsonObject o = order(r, 3);
            return o("cshdkUrl", root() + "/php/h5/ccbPay?outTradeNo=" + s(o, "outTradeNo"), "pyOrdrNo", "PY" + s(o, "outTradeNo"),
                    "outTradeNo", s(o, "outTradeNo"));
        });
        post("order/wxPay", r -> {                                         // PAY_BILL_URL（PAY）
            String no = s(order(r, 1), "outTradeNo"), nonce = md5(no).substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + no;
            return o("outTradeNo", no, "appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", prepay, "noncestr", nonce,
                    "timestamp", ts, "wxpackage", "Sign=WXPay", "sign", md5(prepay + nonce + ts).toUpperCase());
        });
        post("order/aliPay", r -> {                                        // ALI_PAY_URL（PAY）
            JsonObject o = order(r, 2);
            String biz = gson.toJson(o("out_trade_no", s(o, "outTradeNo"), "total_amount", s(o, "totalFee"), "subject", "房租账单"));
            try {
                return o("outTradeNo", s(o, "outTradeNo"), "bodyString", "app_id=2019000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=" + md5(biz));
            } catch (IOException e) { throw new IllegalStateException(e); }
        });
        get("order/query", r -> {                                          // QUERY_ORDER（PAY）
            JsonObject o = orders.get(r.p("outTradeNo"));
            if (o == null || !s(o, "userId").equals(r.uid())) throw new Fail(FAIL, "订单不存在");
            JsonObject x = pick(o, "outTradeNo", "type", "totalFee", "state", "contractId", "billId");
            x.addProperty("operatorName", s(obj(db, "operator"), "name"));
            return x;
        });

        // ---- 报修 / 意见 / 埋点
        post("app/repair/rooms", r -> {                                    // QUERY_REPAIR_ROOM_LIST
            JsonArray list = new JsonArray();
            for (JsonObject c : rooms(r))
                list.add(o("buildId", n(c, "buildId"), "buildName", s(c, "buildName"), "roomId", n(c, "roomId"), "roomName", s(c, "roomName"),
                        "repairTypes", db.get("repairTypes")));
            return o("list", list);
        });
        post("app/repair/uploadPhoto", r -> o("photoUrl", store("repair-" + r.uid(), r.p("photoData")))); // UPLPAD_PHOTO
        post("app/repair/submit", r -> {                                   // SUBMIT_REPAIR
            JsonObject c = null;
            for (JsonObject x : rooms(r)) if (s(x, "roomId").equals(r.p("roomId"))) c = x;
            if (c == null) throw new Fail(FAIL, "房间不存在");
            if (first("repairTypes", "key", r.p("repairType")) == null) throw new Fail(FAIL, "报修类型错误");
            if (r.p("repairDescription").trim().length() < 5) throw new Fail(FAIL, "问题描述至少5个字");
            JsonObject rep = o("repairId", log("repair").size() + 1, "userId", r.uid(), "buildId", r.p("buildId"), "buildName", r.p("buildName"),
                    "roomId", r.p("roomId"), "roomName", r.p("roomName"), "repairType", r.p("repairType"),
                    "repairDescription", r.p("repairDescription"), "photos", r.p("photos"));
            log("repair", rep);
            return o("repairId", n(rep, "repairId"));
        });
        post("app/opinion/submit", r -> {                                  // SUGGESTION_URL
            if (r.p("content").trim().isEmpty()) throw new Fail(FAIL, "请填写反馈内容");
            log("opinion", o("userId", r.uid(), "type", r.p("type"), "content", r.p("content")));
            return null;
        });
        post("app/record/data", r -> {                                     // DATA_RECORD
            log("record", o("userId", r.uid(), "timeStamp", r.p("timeStamp"), "type", r.p("type"), "data", r.p("data")));
            return null;
        });
        post("app/record/gps", r -> {                                      // GPS_LOCATION
            log("gps", o("userId", r.uid(), "timeStamp", r.p("timeStamp"), "type", r.p("type"), "longitude", r.p("longitude"), "latitude", r.p("latitude")));
            return null;
        });
    }

    // ---------------------------------------------------------------- 路由用到的小段

    Object setLoginPwd(Req r) {
        String pwd = r.p("pwd");
        if (!pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}")) throw new Fail(FAIL, "密码须为8-16位字母和数字组合");
        r.user.addProperty("pwdMd5", md5(pwd));
        r.user.addProperty("pwd", 1);
        return null;
    }

    /** 实名通过：姓名和身份证号取证件上的 */
    void passAuth(JsonObject u) {
        u.addProperty("authFlag", 1);
        if (s(u, "realName").isEmpty()) u.addProperty("realName", s(u, "cardName"));
        if (s(u, "identityCard").isEmpty()) u.addProperty("identityCard", s(u, "cardNo"));
    }

    JsonObject roomBean(JsonObject c) {
        JsonObject l = obj(c, "lock"), a = ownerAuth(c), pwd = longPwd(a);
        JsonArray mj = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("mjList")) mj.add(pick(e.getAsJsonObject(), "mjName", "mjNo", "supplier"));
        return o("seriesNo", s(l, "seriesNo"), "contractId", n(c, "contractId"), "roomUserId", s(c, "userId"), "roomName", s(c, "roomName"),
                "imgUrl", s(c, "imgUrl"), "grade", n(a, "grade"), "name", s(c, "buildName") + s(c, "roomName"), "buildId", n(c, "buildId"),
                "lock_pw", s(pwd, "pwd"), "battery", n(l, "battery"), "battery_status", n(l, "battery_status"), "mjList", mj,
                "authId", n(a, "authId"), "freeze", n(l, "freeze"), "bluetoothMAC", s(l, "bluetoothMAC"), "supplier", n(l, "supplier"),
                "bluetoothAlert", n(c, "bluetoothAlert"));
    }

    Object backlog(Req r) {
        r.p("contractId");
        int bills = where("bills", "userId", r.uid(), "result", 0).size(), sign = 0, over = 0, noPwdRoom = 0, noPwdRke = 0;
        for (JsonObject c : contracts(r)) { if (n(c, "status") == 0) sign++; if (n(c, "status") == 3) over++; }
        JsonArray frozen = new JsonArray();
        for (JsonObject c : rooms(r)) {
            if (obj(c, "lock") != null && longPwd(ownerAuth(c)) == null) noPwdRoom++;
            if (n(obj(c, "lock"), "freeze") == 1) frozen.add(o("buildName", s(c, "buildName"), "roomName", s(c, "roomName")));
        }
        for (JsonObject g : guards(r)) if (guardPwd(g, 0) == null) noPwdRke++;
        return o("billNotPay", bills, "contractNotSign", sign, "noPwdRoom", noPwdRoom, "noPwdRke", noPwdRke, "overTimeContractNum", over,
                "noContractUserInfo", n(r.user, "haveUserInfo") == 1 ? 0 : 1, "conntOpenDoorList", frozen,
                "androidVersionCode", Integer.parseInt(s(obj(db, "version"), "versionCode")),
                "authInfo", o("authAlert", n(r.user, "authFlag") == 1 ? 0 : 1));
    }

    /** 房间的门禁（mjNo） */
    JsonObject mj(Req r, JsonObject c, String mjNo) {
        if (n(c, "status") != 1 && n(c, "status") != 6) throw new Fail(NO_RIGHT, "没有权限");
        for (JsonElement e : c.getAsJsonArray("mjList")) if (s(e.getAsJsonObject(), "mjNo").equals(mjNo)) return e.getAsJsonObject();
        throw new Fail(NO_RIGHT, "您没有该门禁的开门权限");
    }

    JsonObject resident(JsonObject a) {
        JsonObject u = first("users", "phone", s(a, "phone"));
        String name = u != null ? s(u, "realName") : s(a, "realName");
        int flag = u != null ? n(u, "authFlag") : n(a, "authFlag");
        return o("authId", n(a, "authId"), "phone", s(a, "phone"), "realName", name, "authFlag", flag, "nickName", s(a, "nickName"));
    }

    JsonObject pwdEntry(Req r) {
        JsonObject m = need("pwdManager", "密码", "lmId", r.p("lmId"));
        contract(r, s(m, "contractId"));
        return m;
    }

    long paySecond(JsonObject c) {
        if (n(c, "status") != 5 || !c.has("payDeadline")) return 0;
        return Math.max(0, (c.get("payDeadline").getAsLong() - System.currentTimeMillis()) / 1000);
    }
}
