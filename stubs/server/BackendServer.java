/*
 * Stand-in for the app's backend: the server behind Constants.IP_PORT_DEFAULT /
 * IP_PORT_DEFAULT_PICTURE (API root /umer/webService/), which can't be had. It is a small working
 * replacement on 127.0.0.1 that answers every path the app's screens post to through HomeLogic,
 * OrderLogic, ProjectLogic, StaffLogic and UserLogic, in the envelope the app's parsers read
 * ({"result":1,"message":..,"data":..,"propertise":{"data":..}}; result 0 = refused), computed from
 * in-memory data seeded from /server/seed.json (see Backend). It calls no other host.
 *
 * Start:  java -cp <classes>:fastjson-1.2.83.jar:core-3.5.4.jar (ZXing) server.BackendServer [port]
 *         (port = args[0], else system property backend.port, else 18734; 0 picks a free port;
 *         seed.json is read from the class path, e.g. the Maven build's classes folder, else from
 *         -Dbackend.seed=<file>, else from stubs/server/seed.json under the working directory)
 *         or in-process: server.BackendServer.start(18734) (once per class loader; returns the port).
 * Point the app at it with -Dgarmeno.server=http://127.0.0.1:<port>.
 *
 * Transport: POST (GET works too) with a JSON body, an urlencoded body or a multipart body (file
 * parts named "files"); the query string is merged in. X-Token identifies the user when no
 * customerId is sent. Every reply is HTTP 200.
 * Images: GET of any *.png/.jpg/.jpeg/.gif/.webp path returns a generated solid-colour PNG
 * (placeholders for /images/...); uploads are stored under /upload/comment/.. and /upload/header/..
 * and served back; /qr/<orderNo>.png is the pay-QR picture; /share/<kind>/<id> are small HTML
 * pages (kind = shop, project, personnel, redpacket, banner).
 *
 * Seed user: phone 13800000000, password 123456 — stored as the app sends it, rot2(md5):
 * the 32 hex MD5 with its first two characters moved to the end
 * ("0adc3949ba59abbe56e057f20f883ee1"; compared case-insensitively). User id "1". Orders:
 * state "2" (yesterday, can be evaluated), "3" (evaluated), "4" (cancelled), "1" (tomorrow, paid
 * at the shop). Red packets: every new user (and the seed user) gets two valid and one expired.
 * Newly registered users have oneOrder "1" (first order of a project priced <= 300 is free).
 *
 * Time rules use the JVM clock: an unpaid order ("0") older than 15 minutes becomes "4"; a paid
 * order ("1") becomes "2" once its booked time has ended. authPhone logs the verification code
 * it sends on stdout.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final String API_ROOT = "/umer/webService";
    private static HttpServer server;
    private static int boundPort;
    static Backend backend;

    private BackendServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : Integer.getInteger("backend.port", 18734);
        port = start(port);
        System.out.println("BackendServer: http://127.0.0.1:" + port + API_ROOT + "/");
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per class loader and returns its port. When the port is already
     * bound (another class loader's copy started it), the BindException is ignored.
     */
    public static synchronized int start(int port) {
        if (server != null) {
            return boundPort;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            int actual = s.getAddress().getPort();
            backend = new Backend("http://127.0.0.1:" + actual);
            s.createContext("/", BackendServer::handle);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it:
            // start it from a daemon thread so an in-process server never keeps a test JVM alive
            // (main() keeps its own JVM alive by joining).
            Thread starter = new Thread(s::start, "backend-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            boundPort = actual;
            return actual;
        } catch (BindException e) {
            return port;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replace("+", "%2B");
            try {
                path = URLDecoder.decode(path, "UTF-8").trim();
            } catch (IllegalArgumentException e) {
                path = path.trim();
            }
            while (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1).trim();
            }
            String method = ex.getRequestMethod().toUpperCase();
            if (path.startsWith(API_ROOT + "/") || path.startsWith("/debug/")) {
                String route = path.startsWith(API_ROOT) ? path.substring(API_ROOT.length()) : path;
                Backend.Reply reply;
                try {
                    reply = backend.call(route, readRequest(ex));
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    reply = Backend.Reply.fail("服务器异常：" + e);
                }
                send(ex, "application/json; charset=utf-8", envelope(reply).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") || method.equals("HEAD")) {
                drain(ex.getRequestBody());
                Backend.Resource res = backend.resource(path);
                if (res == null) {
                    byte[] body = "Not found".getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                    ex.sendResponseHeaders(404, method.equals("HEAD") ? -1 : body.length);
                    if (!method.equals("HEAD")) {
                        ex.getResponseBody().write(body);
                    }
                } else if (method.equals("HEAD")) {
                    ex.getResponseHeaders().set("Content-Type", res.type);
                    ex.sendResponseHeaders(200, -1);
                } else {
                    send(ex, res.type, res.bytes);
                }
            } else {
                drain(ex.getRequestBody());
                send(ex, "application/json; charset=utf-8",
                        envelope(Backend.Reply.fail("未知接口：" + path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static String envelope(Backend.Reply r) {
        JSONObject env = new JSONObject(true);
        env.put("result", r.result);
        env.put("message", r.message);
        env.put("desc", r.message);
        Object data = r.data == null ? "" : r.data;
        env.put("data", data);
        JSONObject prop = new JSONObject(true);
        prop.put("data", data);
        env.put("propertise", prop);
        return JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] drain(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Req readRequest(HttpExchange ex) throws IOException {
        Req req = new Req();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            parseUrlEncoded(rawQuery, req.params);
        }
        Headers h = ex.getRequestHeaders();
        req.token = h.getFirst("X-Token");
        String type = h.getFirst("Content-Type");
        type = type == null ? "" : type;
        byte[] body = drain(ex.getRequestBody());
        if (type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, req);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return req;
            }
            JSONObject o = null;
            if (text.startsWith("{")) {
                try {
                    o = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    o = null;
                }
            }
            if (o != null) {
                for (Map.Entry<String, Object> e : o.entrySet()) {
                    if (e.getValue() != null) {
                        req.params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            } else {
                parseUrlEncoded(text, req.params);
            }
        }
        return req;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k.trim(), v);
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[end - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                addPart(head, content, req);
            }
            pos = next;
        }
    }

    private static void addPart(String head, byte[] content, Req req) {
        String name = null, fileName = null, partType = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                fileName = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                partType = line.substring(13).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            Upload u = new Upload();
            u.field = name;
            u.fileName = fileName;
            u.type = partType == null ? "application/octet-stream" : partType;
            u.bytes = content;
            req.files.add(u);
        } else {
            req.params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ request model

    /** One uploaded file part. */
    static final class Upload {
        String field;
        String fileName;
        String type;
        byte[] bytes;
    }

    /** The merged parameters of one request (all strings), its files and its X-Token. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        String token;

        /** The first given value among the keys; missing, "" and "null" count as not given. */
        String get(String... keys) {
            for (String k : keys) {
                String v = params.get(k);
                if (v != null) {
                    v = v.trim();
                    if (!v.isEmpty() && !v.equalsIgnoreCase("null")) {
                        return v;
                    }
                }
            }
            return "";
        }

        int getInt(String key, int def) {
            String v = get(key);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A number, or NaN when not given or not numeric ("1.0E-4" is read as a number). */
        double getDouble(String key) {
            String v = get(key);
            try {
                return v.isEmpty() ? Double.NaN : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }
}
