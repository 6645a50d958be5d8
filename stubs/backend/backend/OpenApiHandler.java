package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Replacement for the door-access "openapi" (com.fenlanor.mclient), mounted at /openapi/ of BackendServer.
 * Answers {code,msg,data} with HTTP 200; code 200 is success, 1006 makes the client log in again.
 * Holds in memory: the OAuth clients and the tokens it issued, the users by phone, the rooms (with the phones
 * living there and the door units, guids, each room opens), the login tokens, temporary passwords.
 * Seeded from the "openapi" section of seed.json: clients [{app_id, app_secret}], users [{uid, user_phone,
 * user_realname, user_nickname}], rooms [{uid, project_name, ur_identity, ur_default_room, ur_dnd,
 * ur_transfer_phone, phones [...], guids [...]}].
 * Login: the client always sends code "1234"; any 4-6 digit code is accepted for a seeded phone.
 * The MQTT broker handed out at login is 127.0.0.1 and broker.port(); an accepted open-door is reported
 * over it as {"t":phone,"f":guid,"c":"openDoorSuccess","m":{...}} on topic "/" + phone.
 */
public class OpenApiHandler implements HttpHandler {
    static final int OK = 200, BAD_CLIENT = 1001, NO_USER = 1002, BAD_CODE = 1003, NO_RIGHT = 1004,
            BAD_OAUTH = 1005, RELOGIN = 1006, NOT_FOUND = 404;
    private static final long OAUTH_SECONDS = 7200;

    private final Broker broker;
    private final Map<String, String> clients = new HashMap<>();          // app_id -> app_secret
    private final Map<String, Long> oauthTokens = new HashMap<>();        // access_token -> expires (s)
    private final Map<String, JSONObject> users = new LinkedHashMap<>();  // phone -> user
    private final JSONArray rooms;
    private final Map<String, String> loginTokens = new HashMap<>();      // token -> phone
    private final Map<String, JSONObject> tempPasswords = new HashMap<>();// room uid -> last temp password
    private final Random random = new Random();

    public OpenApiHandler(Broker broker) throws IOException {
        this(broker, "stubs/backend/seed.json");
    }

    public OpenApiHandler(Broker broker, String seedPath) throws IOException {
        this.broker = broker;
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8))
                .getJSONObject("openapi");
        for (Object c : seed.getJSONArray("clients")) {
            clients.put(((JSONObject) c).getString("app_id"), ((JSONObject) c).getString("app_secret"));
        }
        for (Object u : seed.getJSONArray("users")) {
            users.put(((JSONObject) u).getString("user_phone"), (JSONObject) u);
        }
        rooms = seed.getJSONArray("rooms");
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/openapi/v1", "");
        Map<String, String> p = params(ex);
        JSONObject answer;
        if (path.equals("/oauth/token")) {
            answer = oauth(ex, p);
        } else if (!oauthValid(ex)) {
            answer = envelope(BAD_OAUTH, "授权无效", null);
        } else if (path.equals("/user/login")) {
            answer = login(p);
        } else {
            String phone = loginTokens.get(bearer(ex.getRequestHeaders().getFirst("authorization")));
            answer = phone == null ? envelope(RELOGIN, "登录已失效，请重新登录", null) : user(ex.getRequestMethod(), path, p, phone);
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** POST /v1/oauth/token grant_type=client_credentials, app_id, app_secret. */
    private JSONObject oauth(HttpExchange ex, Map<String, String> p) {
        String secret = clients.get(p.get("app_id"));
        if (!"client_credentials".equals(p.get("grant_type")) || secret == null || !secret.equals(p.get("app_secret"))) {
            return envelope(BAD_CLIENT, "app_id 或 app_secret 错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        long expires = System.currentTimeMillis() / 1000 + OAUTH_SECONDS;
        oauthTokens.put(token, expires);
        JSONObject data = new JSONObject();
        data.put("access_token", token);
        data.put("expires", expires);
        data.put("host", "http://" + ex.getRequestHeaders().getFirst("Host") + "/openapi/v1");
        return envelope(OK, "OK", data);
    }

    private boolean oauthValid(HttpExchange ex) {
        Long expires = oauthTokens.get(bearer(ex.getRequestHeaders().getFirst("authorization-open")));
        return expires != null && System.currentTimeMillis() / 1000 < expires;
    }

    /** POST /v1/user/login phone, code (+ client_* device fields). */
    private JSONObject login(Map<String, String> p) {
        String phone = p.get("phone");
        JSONObject u = phone == null ? null : users.get(phone);
        if (u == null) {
            return envelope(NO_USER, "用户不存在", null);
        }
        if (p.get("code") == null || !p.get("code").matches("\\d{4,6}")) {
            return envelope(BAD_CODE, "验证码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        loginTokens.put(token, phone);
        JSONObject mqtt = new JSONObject();
        mqtt.put("ip", "127.0.0.1");
        mqtt.put("port", String.valueOf(broker.port()));
        mqtt.put("username", phone);
        mqtt.put("password", token);
        JSONObject sip = new JSONObject();
        sip.put("ip", "127.0.0.1");
        sip.put("port", "5060");
        sip.put("password", token.substring(0, 8));
        JSONObject data = new JSONObject();
        data.put("user", u);
        data.put("token", token);
        data.put("mqtt", mqtt);
        data.put("sip", sip);
        return envelope(OK, "OK", data);
    }

    /** The calls made with a login token. */
    private JSONObject user(String method, String path, Map<String, String> p, String phone) {
        if (method.equals("GET") && (path.equals("/usergate/all") || path.equals("/usergate/normal"))) {
            return envelope(OK, "OK", keys(phone));
        }
        if (method.equals("GET") && path.equals("/api/fresh_data")) {
            JSONObject data = new JSONObject();
            JSONArray all = new JSONArray();
            JSONObject def = null;
            for (JSONObject r : roomsOf(phone)) {
                all.addAll(r.getJSONArray("guids"));
                if ("Y".equals(r.getString("ur_default_room"))) {
                    def = roomInfo(r);
                }
            }
            data.put("normal", keys(phone));
            data.put("set_face", users.get(phone).getIntValue("set_face"));
            data.put("room", def);
            data.put("all", all);
            return envelope(OK, "OK", data);
        }
        if (method.equals("POST") && path.equals("/usergate/open")) {
            String guid = p.get("guid");
            if (guid == null || !keysOf(phone).contains(guid)) {
                return envelope(NO_RIGHT, "无开门权限", null);
            }
            JSONObject msg = new JSONObject();
            msg.put("t", phone);
            msg.put("f", guid);
            msg.put("c", "openDoorSuccess");
            msg.put("m", new JSONObject(Map.of("guid", guid, "timestamp", String.valueOf(System.currentTimeMillis() / 1000))));
            Thread t = new Thread(() -> {
                try {
                    Thread.sleep(300); // the door unit answers a moment after the request
                } catch (InterruptedException ignored) {
                }
                broker.publish("/" + phone, msg.toJSONString());
            });
            t.setDaemon(true);
            t.start();
            return envelope(OK, "OK", null);
        }
        if (method.equals("GET") && path.startsWith("/usergate/password/")) {
            String uid = path.substring("/usergate/password/".length());
            if (room(phone, uid) == null) {
                return envelope(NO_RIGHT, "无权限", null);
            }
            JSONObject key = new JSONObject();
            key.put("pwd_value", String.format("%06d", random.nextInt(1000000)));
            key.put("pwd_expired", System.currentTimeMillis() / 1000 + 24 * 3600); // seconds
            key.put("pwd_limit", "10");
            tempPasswords.put(uid, key);
            return envelope(OK, "OK", key);
        }
        if (method.equals("GET") && path.equals("/user/room")) {
            JSONArray list = new JSONArray();
            for (JSONObject r : roomsOf(phone)) {
                list.add(roomInfo(r));
            }
            JSONObject data = new JSONObject();
            data.put("data", list);
            data.put("total", list.size());
            return envelope(OK, "OK", data);
        }
        if (method.equals("PUT") && path.startsWith("/user/defroom/")) {
            String uid = path.substring("/user/defroom/".length());
            if (room(phone, uid) == null) {
                return envelope(NO_RIGHT, "无权限", null);
            }
            for (JSONObject r : roomsOf(phone)) {
                r.put("ur_default_room", r.getString("uid").equals(uid) ? "Y" : "N");
            }
            return envelope(OK, "OK", null);
        }
        if (method.equals("PUT") && path.startsWith("/user/transfer/")) {
            String[] parts = path.substring("/user/transfer/".length()).split("/");
            JSONObject r = parts.length == 2 ? room(phone, parts[0]) : null;
            if (r == null) {
                return envelope(NO_RIGHT, "无权限", null);
            }
            r.put("ur_transfer_phone", parts[1]);
            return envelope(OK, "OK", null);
        }
        return envelope(NOT_FOUND, "接口不存在: " + method + " " + path, null);
    }

    private List<JSONObject> roomsOf(String phone) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : rooms) {
            if (((JSONObject) o).getJSONArray("phones").contains(phone)) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private JSONObject room(String phone, String uid) {
        for (JSONObject r : roomsOf(phone)) {
            if (r.getString("uid").equals(uid)) {
                return r;
            }
        }
        return null;
    }

    private List<Object> keysOf(String phone) {
        JSONArray guids = new JSONArray();
        for (JSONObject r : roomsOf(phone)) {
            guids.addAll(r.getJSONArray("guids"));
        }
        return guids;
    }

    /** The user's keys: one per door unit of each of the user's rooms. */
    private JSONArray keys(String phone) {
        JSONArray list = new JSONArray();
        for (JSONObject r : roomsOf(phone)) {
            for (Object guid : r.getJSONArray("guids")) {
                JSONObject k = new JSONObject();
                k.put("uid", guid);
                k.put("guid", guid);
                k.put("room_uid", r.getString("uid"));
                k.put("project_name", r.getString("project_name"));
                list.add(k);
            }
        }
        return list;
    }

    /** A room as the client's RoomInfo sees it (without phones and guids). */
    private static JSONObject roomInfo(JSONObject r) {
        JSONObject info = new JSONObject(new LinkedHashMap<>(r));
        info.remove("phones");
        info.remove("guids");
        return info;
    }

    private static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static String bearer(String header) {
        return header == null ? null : header.replaceFirst("^Bearer\\s*", "");
    }

    /** Query string plus form body (POST/PUT/DELETE). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
