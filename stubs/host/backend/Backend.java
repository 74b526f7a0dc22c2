// Stand-in for the app's server (the /v1/... API and the upload host): an in-memory HTTP server on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server the app's Retrofit services talk to. Each area of the API lives in a class
 * backend.&lt;Area&gt;Api with a static routes(Backend) method, and its seed data in
 * seed/&lt;area&gt;.json; both are found by the names in AREAS, so a new area adds its two files
 * and edits nothing here. Requests run one at a time on the server's thread.
 * <p>
 * Replies are {"code":200,"message":...,"data":...}; errors keep HTTP 200 and carry code 300
 * (failure), 301 (login expired), 302 (form errors: the message is a JSON object of field to
 * messages) or 402 (toast). A path with no route answers HTTP 404.
 */
public class Backend {
    static final String[] AREAS = {"User", "Event", "Notice", "Activity", "Me", "Admin", "Circle", "Village", "Upload"};
    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    /** The media host that the app puts before uploaded paths (GlideHelps, MediaDetail). */
    private static final String MEDIA_HOST = "img.example";
    private static final ProxySelector DIRECT = ProxySelector.getDefault();
    private static final Pattern CONTENT_KEY = Pattern.compile("content\\[(\\d+)]\\[(type|value)](?:\\[(\\d+)])?(?:\\[(\\w+)])?.*");

    /** Returns the reply's data (any Gson value, null for none), a Reply, or a Raw body. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public final Store store = new Store();
    /** Uploaded files by the path they are served under. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> fallbacks = new HashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        for (String area : AREAS) {
            try {
                Class.forName("backend." + area + "Api").getDeclaredMethod("routes", Backend.class).invoke(null, backend);
            } catch (ClassNotFoundException e) {
                // That area has no endpoints yet.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        backend.server.start();
        backend.serveMedia();
        LOG.info("backend listening at " + backend.baseUrl());
        return backend;
    }

    /** Sends this JVM's requests for the media host here, where the uploaded files are served by path. */
    private void serveMedia() {
        final Proxy self = new Proxy(Proxy.Type.HTTP, server.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return MEDIA_HOST.equals(uri.getHost()) ? Collections.singletonList(self) : DIRECT.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                DIRECT.connectFailed(uri, address, e);
            }
        });
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code issued for a mobile and not yet used, or null. */
    public String codeFor(String mobile) {
        JsonObject row = store.find("codes", "mobile", mobile);
        return row == null ? null : Store.str(row, "code");
    }

    public void route(String method, String path, Handler handler) {
        if (routes.put(method + " " + path, handler) != null) {
            throw new IllegalStateException("two handlers for " + method + " " + path);
        }
    }

    /** Takes the requests of a method that no route matches; a null result answers HTTP 404. */
    public void fallback(String method, Handler handler) {
        fallbacks.put(method, handler);
    }

    /** Starts alone: java backend.Backend [port]. Serves until killed. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + backend.baseUrl());
        for (JsonObject c : backend.store.table("customers")) {
            StringBuilder roles = new StringBuilder();
            for (JsonObject m : backend.store.where("members", "customer_id", Store.str(c, "customer_id"))) {
                roles.append("  village ").append(Store.str(m, "village_id")).append(" role ").append(Store.str(m, "role"));
            }
            System.out.println(Store.str(c, "mobile") + " / " + (Store.str(c, "password").isEmpty() ? "(no password: SMS code)" : Store.str(c, "password"))
                    + "  " + Store.str(c, "fullname") + roles);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object out;
        try {
            Req req = new Req(this, exchange);
            Handler handler = routes.get(req.method + " " + req.path);
            if (handler != null) {
                out = handler.handle(req);
                if (!(out instanceof Reply) && !(out instanceof Raw)) out = reply(200, "success", out);
            } else {
                handler = fallbacks.get(req.method);
                out = handler == null ? null : handler.handle(req);
                if (out == null) {
                    LOG.warning("no route for " + req.method + " " + req.path);
                    out = new Raw(404, "application/json", "{\"code\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Reply reply) {
            out = reply;
        } catch (Exception e) {
            LOG.log(Level.WARNING, exchange.getRequestURI().toString(), e);
            out = new Raw(500, "application/json", "{\"code\":500,\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", ((Reply) out).body.toString().getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(raw.body);
        }
    }

    /** A whole reply. Thrown for errors, returned for a success with its own message. */
    public static final class Reply extends RuntimeException {
        final JsonObject body;

        Reply(int code, String message, Object data) {
            super(message, null, false, false);
            body = obj("code", code, "message", message, "data", data);
        }
    }

    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static Reply reply(int code, String message, Object data) {
        return new Reply(code, message, data);
    }

    public static Reply fail(String message) {
        return reply(300, message, null);
    }

    public static Reply expired() {
        return reply(301, "登录信息已过期，请重新登录", null);
    }

    public static Reply form(String field, String message) {
        return reply(302, obj(field, Arrays.asList(message)).toString(), null);
    }

    public static Reply toast(String message) {
        return reply(402, message, null);
    }

    /** A JSON object from name, value pairs; values go through Gson. */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    /** One page of rows, as the app's page models read it: current_page, last_page, total and the rows under key. */
    public static JsonObject page(Req req, List<JsonObject> rows, String key) {
        int size = req.perPage(), page = req.page(), total = rows.size();
        int from = (int) Math.min(total, (long) (page - 1) * size);
        List<JsonObject> part = rows.subList(from, (int) Math.min(total, (long) from + size));
        return obj("current_page", page, "last_page", Math.max(1, (total + size - 1) / size), "per_page", size, "total", total, key, part);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Epoch milliseconds of "yyyy-MM-dd HH:mm[:ss]", or 0. */
    public static long time(String s) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern).parse(s.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /** The number a value holds, or 0. */
    public static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The whole number a value holds, or otherwise. */
    public static int whole(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The rows with the highest ids first, in a new list. */
    public static List<JsonObject> newestFirst(List<JsonObject> rows, String idField) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble((JsonObject row) -> -number(Store.str(row, idField))));
        return out;
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    /** A request: its parameters from the query, a urlencoded or multipart form, or a JSON body's top level. */
    public static final class Req {
        public final Backend backend;
        public final Store store;
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();
        /** The JSON body, or null. */
        public JsonObject json;
        private String cookieToken;
        private JsonObject tokenRow;
        private JsonObject customer;

        Req(Backend backend, HttpExchange exchange) throws IOException {
            this.backend = backend;
            store = backend.store;
            method = exchange.getRequestMethod();
            // One ManageService path ends with a space, which arrives encoded.
            path = exchange.getRequestURI().getPath().trim();
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.contains("json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                        if (entry.getValue().isJsonPrimitive()) params.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            } else if (type.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (m.find()) multipart(body, m.group(1));
            }
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("customer_token")) cookieToken = kv[1];
                }
            }
        }

        /** The parameter, or "" when it is missing. */
        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public boolean has(String name) {
            return !get(name).trim().isEmpty();
        }

        /** A list parameter: a JSON array, or the form fields name[0], name[1], ... */
        public List<String> list(String name) {
            List<String> out = new ArrayList<>();
            if (json != null && json.has(name) && json.get(name).isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray(name)) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            } else {
                for (int i = 0; params.containsKey(name + "[" + i + "]"); i++) out.add(params.get(name + "[" + i + "]"));
            }
            return out;
        }

        public int page() {
            return Math.max(1, whole(get("page"), 1));
        }

        public int perPage() {
            return Math.min(Integer.MAX_VALUE / 2, Math.max(1, whole(get("per_page"), 10)));
        }

        /**
         * The content areas ({type, value}) of a JSON body's content, or of a form's fields
         * content[a][type], content[a][value], content[a][value][i] and content[a][value][i][key].
         */
        public JsonArray content() {
            if (json != null) return json.has("content") && json.get("content").isJsonArray() ? json.getAsJsonArray("content") : new JsonArray();
            TreeMap<Integer, JsonObject> areas = new TreeMap<>();
            for (Map.Entry<String, String> field : params.entrySet()) {
                Matcher m = CONTENT_KEY.matcher(field.getKey());
                if (!m.matches()) continue;
                JsonObject area = areas.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new JsonObject());
                if (m.group(2).equals("type") || m.group(3) == null) {
                    area.addProperty(m.group(2), field.getValue());
                    continue;
                }
                if (!area.has("value") || !area.get("value").isJsonArray()) area.add("value", new JsonArray());
                JsonArray values = area.getAsJsonArray("value");
                int i = Integer.parseInt(m.group(3));
                while (values.size() <= i) values.add(JsonNull.INSTANCE);
                if (m.group(4) == null) {
                    values.set(i, new JsonPrimitive(field.getValue()));
                } else {
                    if (!values.get(i).isJsonObject()) values.set(i, new JsonObject());
                    values.get(i).getAsJsonObject().addProperty(m.group(4), field.getValue());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject area : areas.values()) if (area.has("type") && area.has("value")) out.add(area);
            return out;
        }

        /** The token's row in the tokens table, or null when the request carries no known token. */
        public JsonObject tokenRow() {
            if (tokenRow == null) {
                String token = has("token") ? get("token") : cookieToken;
                tokenRow = token == null ? null : store.find("tokens", "token", token);
            }
            return tokenRow;
        }

        /** The logged-in customer; throws 301 without a known token. */
        public JsonObject user() {
            if (customer == null) {
                JsonObject row = tokenRow();
                customer = row == null ? null : store.find("customers", "customer_id", Store.str(row, "customer_id"));
                if (customer == null) throw expired();
            }
            return customer;
        }

        public String userId() {
            return Store.str(user(), "customer_id");
        }

        /**
         * The village the request is about: its village_id parameter when given, else the token's
         * current village. A given village the user has joined becomes the token's current one.
         */
        public String villageId() {
            String given = get("village_id");
            if (given.isEmpty()) return Store.str(tokenRow(), "village_id");
            if (tokenRow() != null && store.find("members", "customer_id", Store.str(tokenRow, "customer_id"), "village_id", given, "status", "1") != null) {
                tokenRow.addProperty("village_id", given);
            }
            return given;
        }

        /** The user's membership in villageId(), or null. */
        public JsonObject member() {
            return store.find("members", "customer_id", userId(), "village_id", villageId());
        }

        private void parse(String raw) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        /** Percent escapes only: a '+' stays a plus, since the app's interceptor puts values into GET queries unencoded. */
        private static String decode(String s) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                    out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                    i += 2;
                } else {
                    byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                    out.write(b, 0, b.length);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static int hex(char c) {
            return Character.digit(c, 16);
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length] != '-') {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, blank, start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) return;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                String name = attribute(headers, "name"), filename = attribute(headers, "filename");
                if (filename != null) files.put(name, new Part(filename, content));
                else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
                at = next;
            }
        }

        private static String attribute(String headers, String name) {
            Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = from; i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** An uploaded file of a multipart form. */
    public static final class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }
}
