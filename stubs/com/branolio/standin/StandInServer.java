// Stand-in for the app's API server (https://api.foodapp.example/v3/), which is not part of the project:
// a small HTTP server on the JDK's com.sun.net.httpserver that answers the endpoints the code calls from
// its own data file and state (FoodEndpoints: /v3/food/*, AccountEndpoints: /v3/v1/*). Every reply is
// computed from the data and the request. Runs stand-alone (main, port argument, default 8080) or
// in-process for tests (start(port) / stop(); port 0 = any free port). The data file is the file named
// by -Dstandin.data, else the class path resource com/branolio/standin/standin-data.json, else
// stubs/com/branolio/standin/standin-data.json under the working directory.
//
// Routes: /v3/<path> -> the Endpoint registered for <path> (e.g. "food/get-index-data"), answered as the
// envelope {"code":1,"msg":"ok","data":...} with HTTP 200 (a refused request gets another code and a
// message, still HTTP 200); an unknown path gets HTTP 404. Parameters come from the query string and,
// for POST, from an application/x-www-form-urlencoded body. /static/img/<name>.png answers a small
// generated PNG (colour derived from the name), so image URLs in the data point at the server itself.
// Any other PUT stores its body as an object under its path (the OSS uploads, with -Doss.endpoint set to
// this server) and a GET of that path answers it back.
package com.branolio.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInServer {
    /** Code of a successful reply (LzyResponse.BASECODE_OK). */
    public static final int CODE_OK = 1;
    /** Code of a request with a missing or malformed parameter. */
    public static final int CODE_BAD_REQUEST = 400;
    /** Code of a request naming something that does not exist. */
    public static final int CODE_NOT_FOUND = 404;

    public static final String API_PREFIX = "/v3/";
    public static final String STATIC_PREFIX = "/static/";
    /** System property naming the data file (overrides the class path and the default file). */
    public static final String DATA_PROPERTY = "standin.data";
    /** Class path resource of the data file. */
    public static final String DATA_RESOURCE = "com/branolio/standin/standin-data.json";
    /** Data file relative to the project root (used when neither of the above is found). */
    public static final String DATA_FILE = "stubs/com/branolio/standin/standin-data.json";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Handles one API call; returns the reply put into the envelope. */
    public interface Endpoint {
        Reply handle(Call call);
    }

    /** The request as an endpoint sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        /** "http://host:port/" as the client addressed the server; used to make absolute URLs. */
        public final String origin;

        Call(String method, String path, Map<String, String> params, String origin) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
            this.origin = origin;
        }

        /** The parameter, or null when absent. */
        public String param(String name) {
            return params.get(name);
        }

        /** The parameter trimmed, or "" when absent. */
        public String text(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** A server-relative path ("static/img/x.png") as an absolute URL on this server. */
        public String url(String relative) {
            if (relative == null || relative.isEmpty() || relative.contains("://")) return relative;
            return origin + (relative.startsWith("/") ? relative.substring(1) : relative);
        }
    }

    /** Envelope of every API reply. */
    public static final class Reply {
        public final int code;
        public final String msg;
        public final Object data;
        /** When set, the body is data itself (for the few endpoints without the envelope). */
        transient boolean raw;

        public Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        /** A reply whose body is the given object as it is, without the envelope. */
        public static Reply raw(Object body) {
            Reply r = new Reply(CODE_OK, "ok", body);
            r.raw = true;
            return r;
        }

        public static Reply ok(Object data) {
            return new Reply(CODE_OK, "ok", data);
        }

        public static Reply ok(String msg, Object data) {
            return new Reply(CODE_OK, msg, data);
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Call> lastCalls = new ConcurrentHashMap<>();
    private final FoodStore food;
    private final AccountStore account;
    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean verbose;

    public StandInServer(String json) {
        this.food = FoodStore.load(json);
        this.account = AccountStore.load(json);
        FoodEndpoints.register(this, food);
        AccountEndpoints.register(this, account);
    }

    /** Starts a server with the default data on the port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(readData());
        s.listen(port);
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = start(port);
        s.verbose = true;
        System.out.println("stand-in server on " + s.baseUrl() + " (-Dapi.base.url=" + s.baseUrl()
                + " -Doss.endpoint=" + s.ossEndpoint() + ")");
    }

    /** Adds (or replaces) the endpoint answering /v3/<path>. */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint answering /v3/<path>, or null (a test hook: a test that replaces one puts it back). */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public FoodStore getFoodStore() {
        return food;
    }

    /** The account's state (balance, backpack, orders, sign-in, red packets, follows). */
    public AccountStore getAccountStore() {
        return account;
    }

    /** The last call received for an API path (e.g. "food/get-index-data"), or null (a test hook). */
    public Call lastCall(String path) {
        return lastCalls.get(path);
    }

    /** The objects PUT so far, by path (e.g. "/Uploads/1/a.jpg", the OSS object key). */
    public Map<String, byte[]> getObjects() {
        return Collections.unmodifiableMap(objects);
    }

    /** The value for -Doss.endpoint, e.g. "http://127.0.0.1:8080"; objects arrive as PUT //<object key>. */
    public String ossEndpoint() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void listen(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for -Dapi.base.url, e.g. "http://127.0.0.1:8080/v3/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + API_PREFIX;
    }

    /** The data: system property standin.data (a file), else the class path resource, else stubs/... */
    static String readData() throws IOException {
        String file = System.getProperty(DATA_PROPERTY);
        if (file != null && !file.isEmpty()) {
            return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(DATA_RESOURCE);
        if (in != null) {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[8192];
                int n;
                while ((n = reader.read(buf)) > 0) sb.append(buf, 0, n);
                return sb.toString();
            }
        }
        return new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = requestPath(exchange);
            if (path.startsWith(API_PREFIX)) {
                serveApi(exchange, path.substring(API_PREFIX.length()));
            } else if (path.startsWith(STATIC_PREFIX + "img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path));
            } else if ("PUT".equalsIgnoreCase(exchange.getRequestMethod())) {
                byte[] body = readAll(exchange.getRequestBody());
                objects.put(path, body);
                if (verbose) System.out.println("PUT " + path + " (" + body.length + " bytes)");
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
                send(exchange, 200, "application/xml", new byte[0]);
            } else if (objects.containsKey(path)) {
                send(exchange, 200, "application/octet-stream", objects.get(path));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * The decoded path of the request. A target starting with "//" (the OSS SDK writes
     * "http://host//key" for an IP endpoint) is a path here, not an authority.
     */
    static String requestPath(HttpExchange exchange) {
        String raw = exchange.getRequestURI().toString();
        int q = raw.indexOf('?');
        if (q >= 0) raw = raw.substring(0, q);
        if (raw.startsWith("//")) raw = raw.replaceFirst("^/+", "/");
        try {
            return java.net.URI.create("http://h" + raw).getPath();
        } catch (IllegalArgumentException e) {
            return raw;
        }
    }

    private void serveApi(HttpExchange exchange, String path) throws IOException {
        // "…/v3//v1/x" (a path written with a leading slash) is the same endpoint as "…/v3/v1/x"
        while (path.startsWith("/")) path = path.substring(1);
        Endpoint endpoint = endpoints.get(path);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
        }
        if (verbose) System.out.println(exchange.getRequestMethod() + " " + path + " " + params);
        if (endpoint == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + getPort();
        Call call = new Call(exchange.getRequestMethod(), path, params, "http://" + host + "/");
        lastCalls.put(path, call);
        Reply reply = endpoint.handle(call);
        String json = reply.raw ? GSON.toJson(reply.data) : GSON.toJson(reply);
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Adds k=v pairs of a query string or form body; the first value of a name wins. */
    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!into.containsKey(k)) into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // -1 = no body (0 would mean a chunked body of unknown length)
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 160x120 PNG of one colour derived from the path (same path, same colour). */
    static byte[] png(String path) throws IOException {
        int w = 160, h = 120;
        int hash = path.hashCode();
        // Mid-range channels, so text over the image stays readable.
        int r = 64 + ((hash >>> 16) & 0x7f), g = 64 + ((hash >>> 8) & 0x7f), b = 64 + (hash & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
