/*
 * Stand-in for the app's API server (https://api.example) and its file storage: a small HTTP server
 * on 127.0.0.1 (JDK com.sun.net.httpserver) that keeps everything in memory. It reads the form that
 * ApiBaseRequest posts (user_uuid, sign, time, version, data), checks the sign once the user has a
 * token, and answers {code, msg, data}. Each area registers its own endpoints (see register()).
 */
package api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblatec.note.App;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    /** One API endpoint: returns the answer's data (sent as JSON), or throws ApiError. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** One posted form: the decoded fields, its data as JSON, and the signed user (null for a guest call). */
    public static final class Call {
        public final ApiServer server;
        public final String path;
        public final Map<String, String> form;
        public final JSONObject data;
        public final JSONObject user;

        Call(ApiServer server, String path, Map<String, String> form, JSONObject data, JSONObject user) {
            this.server = server;
            this.path = path;
            this.form = form;
            this.data = data;
            this.user = user;
        }
    }

    /** An answer with a code other than 200. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Users by user_uuid; each holds at least user_uuid and token. */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final HttpServer http;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        register();
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 and points the app's API address at it. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        App.apiHost = server.base();
        return server;
    }

    private void register() {
        UserEndpoints.register(this);
        NoteEndpoints.register(this);
        AccountEndpoints.register(this);
        FeedbackEndpoints.register(this);
        PointsEndpoints.register(this);
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Serves paths that are not form posts (file uploads, stored files) with a plain handler. */
    public void raw(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** Makes a user with a fresh uuid and token. */
    public JSONObject newUser() {
        JSONObject user = new JSONObject();
        user.put("user_uuid", UUID.randomUUID().toString());
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        users.put(user.getString("user_uuid"), user);
        return user;
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = routes.get(path);
        if (endpoint == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject user = users.get(String.valueOf(form.get("user_uuid")));
            if (user != null && !md5("user_uuid=" + form.get("user_uuid") + "&time=" + form.get("time")
                    + "&version=" + form.get("version") + "&url=" + path + "&date=" + form.get("data")
                    + "&token=" + user.getString("token")).equals(form.get("sign"))) {
                throw new ApiError(401, "sign error");
            }
            String data = form.get("data");
            Call call = new Call(this, path, form, data == null ? new JSONObject() : JSON.parseObject(data), user);
            answer.put("data", endpoint.handle(call));
            answer.put("code", 200);
            answer.put("msg", "ok");
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (Exception e) {
            answer.put("code", 500);
            answer.put("msg", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }
}
