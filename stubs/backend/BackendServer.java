// Backend stand-in: a small HTTP server on 127.0.0.1 that answers the app's REST calls from
// in-memory state (BackendState, seeded from seed.json). It stands in for the app's remote server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paths: base + "club/v1/" + the Retrofit path answers the app's envelope; a multipart POST to
 * base + "upload/" + name stores the file under name; GET base + "files/" + key (or "upload/" + key)
 * answers a stored file. start sets the system properties the app's base URLs read:
 * club.api.base (RetrofitFactory, UpLoadImgService) and club.upload.base (app/upload/RetrofitClient).
 * It also answers the OSS SDK's object uploads (PUT bucket/key, read back with GET): club.oss.endpoint
 * (application/Constants) points the SDK at it.
 */
public final class BackendServer {
    public static final String API_PATH = "club/v1/";
    public static final String UPLOAD_PATH = "upload/";
    public static final String FILES_PATH = "files/";

    private static final Gson GSON = new GsonBuilder().create();
    private static HttpServer server;
    private static Router router;
    private static volatile BackendState state;
    private static String base;

    private BackendServer() {
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port) and answers its base URL, e.g.
     * "http://127.0.0.1:40123/". While it runs, a second call answers the same URL.
     */
    public static synchronized String start(int port) {
        if (server != null) {
            return base;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        router = new Router();
        for (String name : AllRoutes.API_INTERFACES) {
            try {
                router.scan(Class.forName(name));
            } catch (ClassNotFoundException | LinkageError e) {
                // that interface is not in this build
            }
        }
        for (Routes routes : AllRoutes.ALL) {
            routes.register(router);
        }
        state = BackendState.load(base);
        server.createContext("/", BackendServer::serve);
        // One thread answers every request, so handlers never run at the same time.
        server.setExecutor(null);
        server.start();
        System.setProperty("club.api.base", base + API_PATH);
        System.setProperty("club.upload.base", base + UPLOAD_PATH);
        System.setProperty("club.oss.endpoint", base.substring(0, base.length() - 1));
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("club.api.base");
            System.clearProperty("club.upload.base");
            System.clearProperty("club.oss.endpoint");
        }
    }

    /** The running server's state (null before start). */
    public static BackendState state() {
        return state;
    }

    /** Drops every change: the state is read again from the seed. */
    public static synchronized void reset() {
        state = BackendState.load(base);
    }

    public static String base() {
        return base;
    }

    /** The base URL the app's Retrofit services use, base + "club/v1/". */
    public static String apiBase() {
        return base == null ? null : base + API_PATH;
    }

    private static void serve(HttpExchange ex) throws IOException {
        boolean live = false;
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String full = Router.normalize(ex.getRequestURI().getPath());
            BackendState st = state;
            boolean object = !full.startsWith(API_PATH) && !full.startsWith(FILES_PATH) && !full.startsWith(UPLOAD_PATH);
            if (object && method.equals("PUT")) {
                // the OSS SDK's PutObject, path-style (bucket/key) since the endpoint is an IP
                String objectType = ex.getRequestHeaders().getFirst("Content-Type");
                st.store(full, new Request.Upload("file", full, objectType, readAll(ex.getRequestBody())));
                // The ETag here is the hex hash code of the object's path, so every content stored
                // under one key gets the same tag; real OSS answers the MD5 of the uploaded
                // content for a PutObject, so a client that compares the ETag with its own content
                // hash will find no match.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(full.hashCode()) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", String.valueOf(st.nextId()));
                write(ex, 200, "application/xml", new byte[0]);
                return;
            }
            if ((full.startsWith(FILES_PATH) || full.startsWith(UPLOAD_PATH) || object) && method.equals("GET")) {
                Request.Upload file = st.files.get(object ? full : full.substring(full.indexOf('/') + 1));
                // A missing file or object answers 404 with a plain-text body; real OSS answers a
                // missing object with an XML error body (code NoSuchKey), which this stub never
                // sends.
                if (file == null) {
                    write(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    write(ex, 200, file.contentType, file.bytes);
                }
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            Map<String, Request.Upload> files = new LinkedHashMap<>();
            JsonElement json = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            }
            String path = full.startsWith(API_PATH) ? full.substring(API_PATH.length()) : full;
            boolean upload = full.startsWith(UPLOAD_PATH);
            Object data;
            synchronized (st) {
                int n = 0;
                for (Request.Upload file : files.values()) {
                    String key = upload ? path.substring(UPLOAD_PATH.length()) + (n++ == 0 ? "" : "-" + n)
                            : st.nextId() + "-" + (file.fileName == null ? file.name : file.fileName);
                    st.store(key, file);
                }
                Request req = new Request(method, path, params, json, files,
                        ex.getRequestHeaders().getFirst("token"), st);
                Router.Route route = router.find(method, path);
                live = router.isLive(route);
                if (route != null && route.handler != null) {
                    data = route.handler.handle(req);
                } else if (!files.isEmpty()) {
                    // an upload with no handler answers the URL of its (first) file
                    data = upload ? singleton("url", files.values().iterator().next().url)
                            : files.values().iterator().next().url;
                } else {
                    data = route != null ? route.empty.deepCopy() : JsonNull.INSTANCE;
                }
            }
            answer(ex, live, live ? 0 : 1, "ok", data);
        } catch (ApiError e) {
            answer(ex, live, e.code != null ? e.code : live ? -1 : 0, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            write(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject singleton(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    /** The app's envelope {code, msg, data}, or the live module's {code, message, data}. */
    private static void answer(HttpExchange ex, boolean live, int code, String msg, Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty(live ? "message" : "msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        write(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Text parts go to params, parts with a file name to files (by part name). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params,
                                       Map<String, Request.Upload> files) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // the CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart > body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    contentType = line.substring("content-type:".length()).trim();
                }
            }
            if (fileName != null) {
                files.put(name, new Request.Upload(name, fileName, contentType, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
