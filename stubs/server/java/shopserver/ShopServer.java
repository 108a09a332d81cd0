// A stand-in for the shop's server, which can't be had here. It is a small working replacement
// that the app talks to in tests and runs: the JDK's HTTP server on 127.0.0.1, the data read from
// stubs/server/seed.json at start, and every change kept in memory only.
// BASE is "http://127.0.0.1:<port>/api/": the app's paths are answered below it (a doubled slash
// is the same path), any other GET path ending in .htm gets a small HTML page and any other GET
// path an image (an uploaded one, else a plain placeholder PNG).
// Replies are {"code":200,"msg":...,"data":...}; -200 refuses a request, -201 asks for a login.
// The paths live in their own files, each a register(ShopServer) that calls route(...).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {

    /** The answer of one path: the reply's data (null for none), or a thrown Refused. */
    public interface Route {
        Object answer(Call call);
    }

    /** A refused request: -200 with its message, or -201 when a user path has no valid token. */
    public static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An HTML page in place of a JSON reply. */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final String SEED = "stubs/server/seed.json";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    /** The seed's tables, changed in memory as requests arrive. */
    public final JsonObject data;
    /** token -> user id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone or e-mail -> the last code sent to it */
    public final Map<String, String> codes = new HashMap<>();
    /** phones and e-mails whose code was checked, so that a new password may be set for them */
    final Set<String> verified = new HashSet<>();
    /** uploaded files by path */
    final Map<String, byte[]> files = new HashMap<>();

    private ShopServer(int port, String seedPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        OpenPaths.register(this);
        UserPaths.register(this);
        OrderPaths.register(this);
        MoneyPaths.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port, SEED);
    }

    public static ShopServer start(int port, String seedPath) throws IOException {
        return new ShopServer(port, seedPath);
    }

    /** Arguments: [port, default 8080; 0 picks a free one] [seed file, default stubs/server/seed.json]. */
    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : SEED);
        System.out.println("Shop server stand-in: BASE http://127.0.0.1:" + server.port() + "/api/");
    }

    /** The bound port. */
    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Answers the path given as the app names it, e.g. "mobile/api/user/open/userLogin.htm". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- requests and replies

    /** One request: its parameters (query, form or multipart), its uploaded files and the reply's msg. */
    public class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public String msg = "success";

        Call(String path) {
            this.path = path;
        }

        public ShopServer server() {
            return ShopServer.this;
        }

        /** The parameter, trimmed, or "" when absent. */
        public String str(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        /** The parameter, refused with msg when empty. */
        public String need(String name, String msg) {
            String value = str(name);
            if (value.isEmpty()) {
                throw fail(msg);
            }
            return value;
        }

        public int num(String name, int orElse) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        public double dbl(String name, double orElse) {
            try {
                return Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        /** The user that the token names (and user_id, when sent), else -201. */
        public JsonObject user() {
            Integer id = tokens.get(str("token"));
            if (id == null || !str("user_id").isEmpty() && !str("user_id").equals(String.valueOf(id))) {
                throw new Refused(-201, "请先登录");
            }
            return find("users", "id", id);
        }
    }

    public static Refused fail(String msg) {
        return new Refused(-200, msg);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
        if (path.startsWith("api/")) {
            path = path.substring(4);
        }
        Call call = new Call(path);
        try {
            readParams(exchange, call);
            Route route = routes.get(path);
            if (route == null && "GET".equals(exchange.getRequestMethod())) {
                byte[] file = files.get("/" + path);
                if (path.endsWith(".htm") || path.endsWith(".html")) {
                    send(exchange, 200, "text/html;charset=utf-8", OpenPaths.page(call).text.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", file != null ? file : placeholderPng(path));
                }
                return;
            }
            if (route == null) {
                System.out.println("Shop server stand-in: no path " + path);
                send(exchange, 404, "application/json;charset=utf-8", reply(-200, "no such path: " + path, null));
                return;
            }
            Object result;
            int code = 200;
            synchronized (this) {
                try {
                    result = route.answer(call);
                } catch (Refused refused) {
                    code = refused.code;
                    call.msg = refused.getMessage();
                    result = null;
                }
            }
            if (result instanceof Html) {
                send(exchange, 200, "text/html;charset=utf-8", ((Html) result).text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=utf-8", reply(code, call.msg, result));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json;charset=utf-8", reply(-300, "server error: " + e, null));
        }
    }

    private static byte[] reply(int code, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(HttpExchange exchange, Call call) throws IOException {
        readForm(exchange.getRequestURI().getRawQuery(), call.params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            readMultipart(new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1), boundary.group(1), call);
        } else {
            readForm(buffer.toString("UTF-8"), call.params);
        }
    }

    private static void readForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The body is read as ISO-8859-1 so that each char is one byte of a part. */
    private static void readMultipart(String body, String boundary, Call call) {
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(head < 0 ? "" : part.substring(0, head));
            if (!n.find()) {
                continue;
            }
            String value = part.substring(head + 4).replaceFirst("\r\n$", "");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            Matcher f = fileName.matcher(part.substring(0, head));
            if (f.find()) {
                call.files.put(n.group(1), bytes);
                call.fileNames.put(n.group(1), f.group(1));
            } else {
                call.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- data

    /** A table of the data, made when first asked for. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The records of a table whose field, as text, equals value. */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (text(row.getAsJsonObject(), field).equals(String.valueOf(value))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The first record of a table whose field equals value, or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a record with the next free id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonElement old : table(table)) {
            id = Math.max(id, number(old.getAsJsonObject(), "id"));
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    /** A field as text, "" when absent or null. */
    public static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A field as a whole number, 0 when absent. */
    public static int number(JsonObject row, String field) {
        try {
            return (int) Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of rows as the app's paged lists read it: {"result":[...], ...}; page counts from 1. */
    public static JsonObject page(List<? extends JsonElement> rows, Call call) {
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            result.add(rows.get(i));
        }
        JsonObject json = new JsonObject();
        json.add("result", result);
        json.addProperty("page", page);
        json.addProperty("pageSize", size);
        json.addProperty("total", rows.size());
        json.addProperty("totalPage", (rows.size() + size - 1) / size);
        return json;
    }

    // ---------------------------------------------------------------- sessions and codes

    /** Logs a user in: a new token that names the user, and the session the app keeps. */
    public JsonObject session(JsonObject user) {
        String token = user.get("id") + "-" + Long.toHexString(random.nextLong());
        tokens.put(token, number(user, "id"));
        return sessionOf(user, token);
    }

    /** The session of a user under a given token: {"user":{...},"token":...}. */
    public static JsonObject sessionOf(JsonObject user, String token) {
        JsonObject session = new JsonObject();
        session.add("user", user);
        session.addProperty("token", token);
        return session;
    }

    /** The SMS and e-mail gateway stand-in: makes a code, keeps it and prints it. */
    public void sendCode(String to) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(to, code);
        System.out.println("Shop server stand-in: code for " + to + " is " + code);
    }

    /** Refuses a code that is not the last one sent to that phone or address; a good code is used up. */
    public void checkCode(String to, String code) {
        if (code.isEmpty() || !code.equals(codes.get(to))) {
            throw fail("验证码错误");
        }
        codes.remove(to);
    }

    // ---------------------------------------------------------------- images

    /** Keeps an uploaded file, answered later at its path. */
    public void keepFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** A plain 16x16 PNG of one colour, the colour taken from the path so images tell apart. */
    static byte[] placeholderPng(String path) throws IOException {
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] zipped = new byte[4096];
        int zippedLength = deflater.deflate(zipped);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", java.util.Arrays.copyOf(zipped, zippedLength));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
