/*
 * Stand-in for the app's backend, which can't be had here.
 *
 * One small HTTP server on loopback that serves every REST call the app makes (CommonService,
 * the login Api, CalendarApi, UserServer, the full-path calls and the download URLs). It keeps
 * what the app writes in memory, starting from src/main/resources/seed.json, and computes what
 * the app reads from that. The app is pointed at it with the system property "aifs.server"
 * (for example -Daifs.server=http://127.0.0.1:PORT, no trailing slash).
 *
 * Run alone: mvn -q -f stubs/server/pom.xml package && java -jar stubs/server/target/stub-server-1.0.jar [port]
 */
package cn.welraria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String LOOPBACK = "127.0.0.1";
    /** Last SMS code issued per phone, over every server started in this JVM. */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    /** What a route does with a request; the returned object is sent as JSON (or a Reply as is). */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, boolean auth, Handler handler) {
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    final Store store;

    private StubServer(int port) throws IOException {
        store = new Store();
        new Accounts(this).register();
        new Sports(this).register();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(LOOPBACK), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server with a fresh store on the given port (0 picks a free one), loopback only. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + LOOPBACK + ":" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this phone, or null. */
    public static String lastCode(String phone) {
        return LAST_CODES.get(phone);
    }

    static void codeIssued(String phone, String code, int type) {
        LAST_CODES.put(phone, code);
        System.out.println("[stub-server] SMS code " + code + " for " + phone + " (type " + type + ")");
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[stub-server] listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String path, boolean auth, Handler h) {
        routes.put(path, new Route(method, auth, h));
    }

    private void serve(HttpExchange x) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = new Req(x, baseUrl());
            Route rt = routes.get(r.path);
            if (rt == null) {
                rt = prefixRoute(r.path);
            }
            if (rt == null) {
                throw new ApiError(404, 40400, "接口不存在: " + r.path);
            }
            if (!rt.method.equals(r.method) && !(rt.method.equals("GET") && r.method.equals("HEAD"))) {
                throw new ApiError(405, 40500, "请求方法不支持");
            }
            synchronized (store) {
                r.user = store.userOfToken(r.bearer());
                if (rt.auth && r.user == null) {
                    throw r.bearer() == null ? ApiError.raw(401, m("error", "unauthorized", "message", "请先登录"))
                            : ApiError.raw(401, m("error", "invalid_token", "message", "登录已失效，请重新登录"));
                }
                out = rt.handler.handle(r);
            }
        } catch (ApiError e) {
            status = e.status;
            out = e.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = m("code", 50000, "message", "服务器内部错误");
        }
        Reply reply = out instanceof Reply rp ? rp
                : new Reply("application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        if (Boolean.getBoolean("stub.log")) {
            System.out.println("[stub-server] " + x.getRequestMethod() + " " + x.getRequestURI() + " -> " + status);
        }
        x.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(status, head ? -1 : reply.bytes.length);
        if (!head) {
            try (OutputStream os = x.getResponseBody()) {
                os.write(reply.bytes);
            }
        }
        x.close();
    }

    private Route prefixRoute(String path) {
        int slash = path.lastIndexOf('/');
        Route r = slash < 0 ? null : routes.get(path.substring(0, slash + 1) + "*");
        if (r == null && path.startsWith("files/")) {
            r = routes.get("files/*");
        }
        return r;
    }

    // ---------------------------------------------------------------- replies and helpers

    /** Raw bytes with their content type (downloads). */
    record Reply(String type, byte[] bytes) {
    }

    /** An error reply: HTTP status plus a small flat JSON body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Object body;

        /**
         * Flat {code, message}. The app's login and calendar presenters read error bodies through
         * okio's preview (first 64 code points) and cut out the first "{...}", so the whole body
         * is kept within 64 code points.
         */
        ApiError(int status, int code, String message) {
            this(status, fit(code, message));
        }

        private ApiError(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }

        static ApiError raw(int status, Map<String, Object> body) {
            return new ApiError(status, body);
        }

        private static Map<String, Object> fit(int code, String message) {
            String msg = message;
            while (true) {
                Map<String, Object> body = m("code", code, "message", msg);
                String json = GSON.toJson(body);
                if (json.codePointCount(0, json.length()) <= 64 || msg.isEmpty()) {
                    return body;
                }
                msg = msg.substring(0, msg.offsetByCodePoints(0, msg.codePointCount(0, msg.length()) - 1));
            }
        }
    }

    static ApiError bad(int code, String message) {
        return new ApiError(400, code, message);
    }

    /** The usual envelope: {code: 0, data}; no message, as some callers show any message they get. */
    static Map<String, Object> ok(Object data) {
        return m("code", 0, "data", data);
    }

    /** An ordered map from key, value pairs; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                map.put((String) kv[i], kv[i + 1]);
            }
        }
        return map;
    }

    /** One request: method, normalized path, query, body, headers. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, String> query;
        final String body;
        private final HttpExchange x;
        Store.User user;
        private JsonObject json;

        Req(HttpExchange x, String fallbackBase) throws IOException {
            this.x = x;
            method = x.getRequestMethod();
            // Retrofit's {url} forms send "/" as %2F; getPath() decodes it back.
            path = x.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            query = parse(x.getRequestURI().getRawQuery());
            body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = x.getRequestHeaders().getFirst("Host");
            base = host == null ? fallbackBase : "http://" + host;
        }

        String header(String name) {
            return x.getRequestHeaders().getFirst(name);
        }

        /** The Bearer token, or null when there is no Authorization: Bearer header. */
        String bearer() {
            String a = header("Authorization");
            return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
        }

        String q(String k) {
            String v = query.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        Integer qi(String k) {
            String v = q(k);
            try {
                return v == null ? null : Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw bad(40001, "参数错误: " + k);
            }
        }

        Long ql(String k) {
            String v = q(k);
            try {
                return v == null ? null : Long.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw bad(40001, "参数错误: " + k);
            }
        }

        String need(String k) {
            String v = q(k);
            if (v == null) {
                throw bad(40001, "缺少参数: " + k);
            }
            return v;
        }

        /** The last path segment (for "prefix/*" routes). */
        String tail() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw bad(40002, "请求体不是JSON");
                }
            }
            return json;
        }

        <T> T body(Class<T> type) {
            try {
                T t = GSON.fromJson(body.isBlank() ? "{}" : body, type);
                if (t == null) {
                    throw bad(40002, "请求体为空");
                }
                return t;
            } catch (com.google.gson.JsonParseException e) {
                throw bad(40002, "请求体格式错误");
            }
        }

        Map<String, String> form() {
            return parse(body);
        }

        private static Map<String, String> parse(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }
    }

    // ---------------------------------------------------------------- JSON readers

    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && !e.isJsonNull()) {
                String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!s.isEmpty() && !s.equals("null")) {
                    return s;
                }
            }
        }
        return null;
    }

    static Integer num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw bad(40001, "参数错误: " + key);
        }
    }

    static Double dbl(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            throw bad(40001, "参数错误: " + key);
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
}
